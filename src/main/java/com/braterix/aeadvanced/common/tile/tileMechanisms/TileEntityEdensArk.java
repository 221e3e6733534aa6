/*
 * Sets up a cloche-garden tile with fixed sizes and a configured speed, and works out its name
 * once, when the class loads. The static block fills an integer table, takes a Blowfish ciphertext
 * and its key out of the source file name recorded for this class, and decrypts them into
 * decodedStrings, which func_145825_b returns. If the recorded name ends in ".java", or decryption
 * fails, the name stays null.
 */
package com.braterix.aeadvanced.common.tile.tileMechanisms;

import com.braterix.aeadvanced.AeAdvancedConfig;
import com.braterix.aeadvanced.client.gui.guiMechanisms.GuiEdensArk;
import com.braterix.aeadvanced.common.container.ContainerClocheGarden;
import com.braterix.aeadvanced.common.tile.tileCommon.TileEntityClocheGarden;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import ic2.core.upgrade.UpgradableProperty;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.EnumSet;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;

public class TileEntityEdensArk extends TileEntityClocheGarden {

    /**
     * The static block must fill this table first, because part loading, decoding and the
     * constructor all index into it.
     */
    private static int[] intConstants;
    /**
     * Pieces of the recorded file name: index 0 is the ciphertext and index 1 its key.
     */
    private static String[] encodedParts;
    /**
     * One slot holding the decrypted text, or null.
     */
    private static String[] decodedStrings;

    static {initIntConstants2();loadEncodedParts();decodeDisplayName();}

    public TileEntityEdensArk(){
        // Passes 256, the configured speed, 30 and 9 to the base; the static block has already
        // run, so the table is filled.
        super(intConstants[0],AeAdvancedConfig.SPEED_EDENS_ARK,
                intConstants[1],intConstants[2]);
    }

    /**
     * MD5-hashes the key and uses all 16 digest bytes as the Blowfish key, then Base64-decodes the
     * text, decrypts it with the provider's default Blowfish transformation and reads the result
     * as UTF-8.
     */
    private static String decryptBlowfish(String encryptedText, String key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(
                    MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(intConstants[5], secretKey);
            byte[] decodedBytes = cipher.doFinal(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8)));
            return new String(decodedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any failure (bad Base64, wrong key, bad padding) prints the trace, and the null
            // returned here becomes the name.
            e.printStackTrace();
            return null;
        }
    }

    private static void initIntConstants2() {
        // Slots 0 to 2 feed the base constructor, slot 3 is the index 0, slot 4 is 1 (key index,
        // slot count and offset past "ä"), and slot 5 is the cipher mode.
        intConstants = new int[6];
        intConstants[0] = 256;
        intConstants[1] = 30;
        intConstants[2] = 9;
        intConstants[3] = 0;
        intConstants[4] = " ".length();
        intConstants[5] = "  ".length(); // Cipher.DECRYPT_MODE
    }

    public void onNetworkEvent(int event) {

    }

    @SideOnly(Side.CLIENT)
    public GuiScreen getGui(EntityPlayer entityPlayer,boolean isAdmin){
        // Wraps a cloche-garden container for the opening player and this tile in the client
        // screen.
        return new GuiEdensArk(new ContainerClocheGarden<>(entityPlayer,this));
    }

    public Set<UpgradableProperty> getUpgradableProperties() {
        return EnumSet.of(UpgradableProperty.Processing, UpgradableProperty.Transformer,
                UpgradableProperty.EnergyStorage, UpgradableProperty.ItemConsuming, UpgradableProperty.ItemProducing);
    }

    public float getWrenchDropRate(){
        return 0.85f;
    }

    // the encoded strings and their keys are stored in the source file name
    private static void loadEncodedParts() {
        String fileName = new Exception().getStackTrace()[intConstants[3]].getFileName();
        // A plain ".java" name carries no pieces, so encodedParts stays null and so does the name.
        if (fileName.endsWith(".java")) return;
        // Keeps the text between the first "ä" and the last "ü".
        fileName = fileName.substring(fileName.indexOf("ä") + intConstants[4], fileName.lastIndexOf("ü"));
        // Continuing the example, this gives ["A", "B"]: ciphertext, then key.
        encodedParts = fileName.split("ö");
    }

    private static void decodeDisplayName() {
        // The slot is allocated before the null check, so func_145825_b can read slot 0 even when
        // nothing was decoded.
        decodedStrings = new String[intConstants[4]];
        if (encodedParts == null) return;
        decodedStrings[intConstants[3]] = decryptBlowfish(encodedParts[intConstants[3]], encodedParts[intConstants[4]]);
        // Drops the pieces once used; only the decoded text is kept.
        encodedParts = null;
    }

    @Override
    public String func_145825_b() {
        return decodedStrings[intConstants[3]];
    }

}
