/*
 * Sets up a cloche-garden tile with fixed sizes and a configured speed, and works out its name
 * once, when the class loads. The static block fills an integer table, takes an encoded text and
 * its key from the source file name recorded for this class, and XOR-decodes them into
 * decodedStrings, which func_145825_b returns. If the recorded name ends in ".java", no pieces are
 * found and the name stays null.
 */
package com.braterix.aeadvanced.common.tile.tileMechanisms;

import com.braterix.aeadvanced.AeAdvancedConfig;
import com.braterix.aeadvanced.client.gui.guiMechanisms.GuiGardenEden;
import com.braterix.aeadvanced.common.container.ContainerClocheGarden;
import com.braterix.aeadvanced.common.tile.tileCommon.TileEntityClocheGarden;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import ic2.core.upgrade.UpgradableProperty;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.EnumSet;
import java.util.Set;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;

public class TileEntityGardenEden extends TileEntityClocheGarden {

    private static String[] encodedParts;
    private static int[] intConstants;
    private static String[] decodedStrings;

    static {initIntConstants4();loadEncodedParts();decodeDisplayName();}



    private static void decodeDisplayName() {
        // One slot, allocated before the null check, so func_145825_b can read slot 0 even when
        // nothing was decoded.
        decodedStrings = new String[intConstants[4]];
        if (encodedParts == null) return;
        // Slot 0 gets piece 0 decoded with piece 1 as key.
        decodedStrings[intConstants[3]] = xorDecode(encodedParts[intConstants[3]], encodedParts[intConstants[4]]);
        encodedParts = null;
    }

    private static void initIntConstants4() {
        intConstants = new int[5];
        intConstants[0] = 128;
        intConstants[1] = 24;
        intConstants[2] = 6;
        // Works out to 0: the left side is 112 ^ 34 = 82, the right side is 122 ^ ~1 = -124, and
        // 82 & -124 is 0.
        intConstants[3] = (16 ^ 96 ^ (29 ^ 63)) & (153 ^ 147 ^ (217 ^ 169) ^ ~(" ".length()));
        intConstants[4] = " ".length();
    }

    /**
     * Base64-decodes the text into a UTF-8 string, then XORs each char with the key char at its
     * position modulo the key length; with a 3-char key, char 4 uses key char 1.
     */
    private static String xorDecode(String encryptedText, String key) {
        encryptedText = new String(
                Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8);
        StringBuilder decodedText = new StringBuilder();
        char[] keyArray = key.toCharArray();
        int keyIndex = intConstants[3];

        for (char c : encryptedText.toCharArray()) {
            // An empty key makes the modulo divide by zero and throw ArithmeticException.
            decodedText.append((char) (c ^ keyArray[keyIndex % keyArray.length]));
            keyIndex++;
        }

        return decodedText.toString();
    }

    @SideOnly(Side.CLIENT)
    public GuiScreen getGui(EntityPlayer entityPlayer,boolean isAdmin){
        // Wraps a cloche-garden container for the opening player and this tile in the client
        // screen.
        return new GuiGardenEden(new ContainerClocheGarden<>(entityPlayer,this));
    }

    public TileEntityGardenEden(){
        // The base receives 128, the configured speed, 24 and 6.
        super(intConstants[0],AeAdvancedConfig.SPEED_GARDEN_EDEN,
                intConstants[1],intConstants[2]);
    }

    public float getWrenchDropRate(){
        return 0.85f;
    }

    public Set<UpgradableProperty> getUpgradableProperties() {
        return EnumSet.of(UpgradableProperty.Processing, UpgradableProperty.Transformer,
                UpgradableProperty.EnergyStorage, UpgradableProperty.ItemConsuming, UpgradableProperty.ItemProducing);
    }

    public void onNetworkEvent(int event) {

    }

    // the encoded strings and their keys are stored in the source file name
    private static void loadEncodedParts() {
        // Frame 0 is this method, so the name is the one recorded for this class.
        String fileName = new Exception().getStackTrace()[intConstants[3]].getFileName();
        // A plain ".java" name yields no pieces.
        if (fileName.endsWith(".java")) return;
        // Text between the first "ä" and the last "ü".
        fileName = fileName.substring(fileName.indexOf("ä") + intConstants[4], fileName.lastIndexOf("ü"));
        // For a name shaped like "XäAöBüY", the kept text "AöB" splits into ["A", "B"], text then
        // key.
        encodedParts = fileName.split("ö");
    }

    @Override
    public String func_145825_b() {
        return decodedStrings[intConstants[3]];
    }
}
