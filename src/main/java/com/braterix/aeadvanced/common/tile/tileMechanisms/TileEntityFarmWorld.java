/*
 * Sets up a cloche-garden tile with fixed sizes and a configured speed, and works out its name
 * once, when the class loads. The static block fills an integer table, splits a ciphertext and key
 * out of the source file name recorded for this class, and DES-decrypts them into decodedStrings,
 * which func_145825_b returns. A recorded name ending in ".java", or a failed decryption, leaves
 * the name null. The GUI, upgrade set and wrench drop rate are fixed answers for the base.
 */
package com.braterix.aeadvanced.common.tile.tileMechanisms;

import com.braterix.aeadvanced.AeAdvancedConfig;
import com.braterix.aeadvanced.client.gui.guiMechanisms.GuiFarmWorld;
import com.braterix.aeadvanced.common.container.ContainerClocheGarden;
import com.braterix.aeadvanced.common.tile.tileCommon.TileEntityClocheGarden;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import ic2.core.upgrade.UpgradableProperty;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.EnumSet;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;

public class TileEntityFarmWorld extends TileEntityClocheGarden {

    /**
     * The static block fills intConstants before part loading and decoding, since both index into
     * it.
     */
    private static String[] decodedStrings;
    private static int[] intConstants;
    /**
     * Pieces of the recorded file name: index 0 is the ciphertext and index 1 its key.
     */
    private static String[] encodedParts;

    static {
        initIntConstants3();
        loadEncodedParts();
        decodeDisplayName();
    }

    private static String decryptDes(String encryptedText, String key) {
        try {
            // DES needs an 8-byte key, so only the first intConstants[5] = 8 bytes of the 16-byte
            // MD5 digest are kept.
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(
                    MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[5]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[6], secretKey);
            // The text is Base64-decoded before decryption, and the plaintext is read as UTF-8.
            byte[] decodedBytes = cipher.doFinal(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8)));
            return new String(decodedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            // On any failure the trace is printed, and null becomes the name.
            e.printStackTrace();
            return null;
        }
    }

    public void onNetworkEvent(int event) {

    }

    public Set<UpgradableProperty> getUpgradableProperties() {
        return EnumSet.of(UpgradableProperty.Processing, UpgradableProperty.Transformer,
                UpgradableProperty.EnergyStorage, UpgradableProperty.ItemConsuming, UpgradableProperty.ItemProducing);
    }

    private static void decodeDisplayName() {
        // One slot, allocated before the null check, so func_145825_b can read slot 0 even when
        // nothing was decoded.
        decodedStrings = new String[intConstants[4]];
        if (encodedParts == null) return;
        // Slot 0 gets piece 0 decrypted with piece 1 as key; with fewer than two pieces this index
        // is out of bounds.
        decodedStrings[intConstants[3]] = decryptDes(encodedParts[intConstants[3]], encodedParts[intConstants[4]]);
        // Drops the pieces once used.
        encodedParts = null;
    }

    @Override
    public String func_145825_b() {
        return decodedStrings[intConstants[3]];
    }

    @SideOnly(Side.CLIENT)
    public GuiScreen getGui(EntityPlayer entityPlayer,boolean isAdmin){
        // Wraps a cloche-garden container for the opening player and this tile in the client
        // screen.
        return new GuiFarmWorld(new ContainerClocheGarden<>(entityPlayer,this));
    }

    public float getWrenchDropRate(){
        return 0.85f;
    }

    public TileEntityFarmWorld() {
        // The base receives 64, the configured speed, 18 and 3 from the table.
        super(intConstants[0], AeAdvancedConfig.SPEED_FARM_WORLD, intConstants[1], intConstants[2]);
    }

    // the encoded strings and their keys are stored in the source file name
    private static void loadEncodedParts() {
        // Frame 0 is this method, so the name is the one recorded for this class.
        String fileName = new Exception().getStackTrace()[intConstants[3]].getFileName();
        // A plain ".java" name yields no pieces, and the name stays null.
        if (fileName.endsWith(".java")) return;
        // Text between the first "ä" and the last "ü".
        fileName = fileName.substring(fileName.indexOf("ä") + intConstants[4], fileName.lastIndexOf("ü"));
        // For a name shaped like "XäAöBüY", the kept text "AöB" splits into ["A", "B"].
        encodedParts = fileName.split("ö");
    }

    private static void initIntConstants3() {
        // 83 ^ 65 is 18 and 2 | 1 is 3; slot 3 is the index 0, slot 4 is 1 (key index, slot count,
        // offset past "ä"), slot 5 the DES key length, and slot 6 the cipher mode.
        intConstants = new int[7];
        intConstants[0] = 64;
        intConstants[1] = 83 ^ 65;
        intConstants[2] = 2 | 1;
        intConstants[3] = 0;
        intConstants[4] = " ".length();
        intConstants[5] = 8;
        intConstants[6] = "  ".length(); // Cipher.DECRYPT_MODE
    }

}
