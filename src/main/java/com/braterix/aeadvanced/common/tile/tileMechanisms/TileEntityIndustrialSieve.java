/*
 * Sets up a sieve tile with fixed settings and no extra products, and works out two strings once,
 * when the class loads. The static block fills an integer table, splits four pieces out of the
 * source file name recorded for this class, and DES-decrypts two text-and-key pairs into
 * decodedStrings. func_145825_b returns slot 0 and getInterruptSoundFile returns slot 1; both are
 * null if the recorded name ends in ".java" or decryption fails. The constructor passes table
 * values straight to the sieve base.
 */
package com.braterix.aeadvanced.common.tile.tileMechanisms;

import com.braterix.aeadvanced.client.gui.guiMechanisms.GuiIndustrialSieves;
import com.braterix.aeadvanced.common.container.ContainerSieves;
import com.braterix.aeadvanced.common.product.ExtraProduct;
import com.braterix.aeadvanced.common.tile.tileCommon.TileEntitySieves;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import ic2.core.upgrade.UpgradableProperty;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;

public class TileEntityIndustrialSieve extends TileEntitySieves {

    /**
     * Four pieces from the recorded file name: text, key, text, key.
     */
    private static String[] encodedParts;
    private static int[] intConstants;
    /**
     * Kept empty, so this sieve hands the base no extra products.
     */
    private static final List<ExtraProduct> EXTRA_PRODUCTS;

    static {
        // Order matters: the table first, then encoded parts, then decoding, since each step uses the
        // previous one.
        initIntConstants();
        loadEncodedParts();
        decodeStrings();
        EXTRA_PRODUCTS = Collections.emptyList();
    }
    /**
     * Two slots: 0 holds the name text and 1 the sound file text.
     */
    private static String[] decodedStrings;
    private static void decodeStrings() {
        // intConstants[3] is 2, the number of slots.
        decodedStrings = new String[intConstants[3]];
        if (encodedParts == null) return;

        // Slot 0 comes from piece 0, with piece 1 as the key.
        decodedStrings[intConstants[4]] = decryptDes(encodedParts[intConstants[4]], encodedParts[intConstants[6]]);
        // Slot 1 comes from piece 2, with piece 3 as the key; fewer than four pieces make this
        // index go out of bounds during class loading.
        decodedStrings[intConstants[6]] = decryptDes(encodedParts[intConstants[3]], encodedParts[intConstants[7]]);

        encodedParts = null;
    }

    @Override
    public String getInterruptSoundFile() {
        // Decrypted slot 1, or null.
        return decodedStrings[intConstants[6]];
    }

    @Override
    public String func_145825_b() {
        // Decrypted slot 0, or null.
        return decodedStrings[intConstants[4]];
    }

    public Set<UpgradableProperty> getUpgradableProperties() {
        return EnumSet.of(UpgradableProperty.Processing, UpgradableProperty.Transformer,
                UpgradableProperty.EnergyStorage, UpgradableProperty.ItemConsuming, UpgradableProperty.ItemProducing);
    }

    // the encoded strings and their keys are stored in the source file name
    private static void loadEncodedParts() {
        // intConstants[4] is 0, and frame 0 is this method, so the name is the one recorded for
        // this class.
        String fileName = new Exception().getStackTrace()[intConstants[4]].getFileName();
        if (fileName.endsWith(".java")) return;
        // Text between the first "ä" and the last "ü".
        fileName = fileName.substring(fileName.indexOf("ä") + intConstants[6], fileName.lastIndexOf("ü"));
        encodedParts = fileName.split("ö");
    }

    private static void initIntConstants() {
        // (63 ^ 48) & ~(41 ^ 54) is 15 & ~31 = 0; slot 3 (2) is both the slot count and the cipher
        // mode, slot 6 is 1, slot 7 is 3, and slot 8 is the DES key length.
        intConstants = new int[9];
        intConstants[0] = 32;
        intConstants[1] = 200;
        intConstants[2] = 18;
        intConstants[3] = "  ".length();
        intConstants[4] = (63 ^ 48) & ~(41 ^ 54);
        intConstants[5] = 320000;
        intConstants[6] = " ".length();
        intConstants[7] = "   ".length();
        intConstants[8] = 8;
    }

    public float getWrenchDropRate(){
        return 0.85f;
    }

    @SideOnly(Side.CLIENT)
    public GuiScreen getGui(EntityPlayer entityPlayer,boolean isAdmin){
        return new GuiIndustrialSieves(new ContainerSieves<>(entityPlayer,this));
    }

    private static String decryptDes(String encryptedText, String key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(
                    Arrays.copyOf(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[8]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            // 2 equals Cipher.DECRYPT_MODE.
            cipher.init(intConstants[3], secretKey);
            byte[] decodedBytes = cipher.doFinal(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8)));
            return new String(decodedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any failure prints the trace and leaves null in that slot.
            e.printStackTrace();
            return null;
        }
    }

    public TileEntityIndustrialSieve() {
        // The base receives, in order, 32, 200, 18, 2, 2, 0, the empty list, 320000 and 1.
        super(intConstants[0], intConstants[1], intConstants[2],
                intConstants[3], intConstants[3], intConstants[4],
                EXTRA_PRODUCTS, intConstants[5], intConstants[6]
        );
    }

}
