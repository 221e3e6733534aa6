/*
 * Sets up a sieve tile with fixed settings and four configured extra dust products, and works out
 * two strings once, when the class loads. The static block fills an integer table, splits four
 * pieces out of the source file name recorded for this class, and XOR-decodes two text-and-key
 * pairs into decodedStrings. It then builds EXTRA_PRODUCTS from the table's indexes. func_145825_b
 * returns slot 0 and getInterruptSoundFile returns slot 1; both stay null if the recorded name
 * ends in ".java". The constructor hands the table values and the product list to the sieve base.
 */
package com.braterix.aeadvanced.common.tile.tileMechanisms;

import com.braterix.aeadvanced.AeAdvancedConfig;
import com.braterix.aeadvanced.client.gui.guiMechanisms.GuiIridiumSieves;
import com.braterix.aeadvanced.common.container.ContainerSieves;
import com.braterix.aeadvanced.common.item.ItemMods;
import com.braterix.aeadvanced.common.product.ExtraProduct;
import com.braterix.aeadvanced.common.tile.tileCommon.TileEntitySieves;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import ic2.core.upgrade.UpgradableProperty;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public class TileEntityIridiumSieve extends TileEntitySieves {

    /**
     * Four pieces: text, key, text, key.
     */
    private static String[] encodedParts;
    private static int[] intConstants;
    /**
     * Four products, one dust each, each paired with its configured chance.
     */
    public static final List<ExtraProduct> EXTRA_PRODUCTS;

    static {
        // The table must be filled before part loading, decoding and the product array, since all
        // of them index into it.
        initIntConstants();
        loadEncodedParts();
        decodeStrings();
        // intConstants[8] is 4.
        final ExtraProduct[] products = new ExtraProduct[intConstants[8]];

        // The indexes map as [7]=0, [6]=1, [4]=2 and [9]=3, so barium, bismuth, niobium and
        // stellite fill indexes 0 to 3; intConstants[6] = 1 is the stack size.
        products[intConstants[7]] = new ExtraProduct(new ItemStack(ItemMods.barium_dust,intConstants[6]),
                AeAdvancedConfig.CHANCE_GETTING_BARIUM_DUST);
        products[intConstants[6]] = new ExtraProduct(new ItemStack(ItemMods.bismuth_dust,intConstants[6]),AeAdvancedConfig.CHANCE_GETTING_BISMUTH_DUST);
        products[intConstants[4]] = new ExtraProduct(new ItemStack(ItemMods.niobium_dust,intConstants[6]),
                AeAdvancedConfig.CHANCE_GETTING_NIOBIUM_DUST);
        products[intConstants[9]] = new ExtraProduct(new ItemStack(ItemMods.stellite_dust,intConstants[6]),
                AeAdvancedConfig.CHANCE_GETTING_STELLITE_DUST);

        // Every index is filled above, so the fixed-size list holds no nulls.
        EXTRA_PRODUCTS = Arrays.asList(products);

    }

    /**
     * Two slots: 0 holds the name text and 1 the sound file text.
     */
    private static String[] decodedStrings;
    @Override
    public String getInterruptSoundFile() {
        // Decoded slot 1, or null.
        return decodedStrings[intConstants[6]];
    }

    private static void decodeStrings() {
        // intConstants[4] is 2 slots, allocated before the null check so both getters can index
        // them.
        decodedStrings = new String[intConstants[4]];
        if (encodedParts == null) return;

        // Slot 0 comes from piece 0, with piece 1 as the key.
        decodedStrings[intConstants[7]] = xorDecode(encodedParts[intConstants[7]], encodedParts[intConstants[6]]);
        // Slot 1 comes from piece 2, with piece 3 as the key; fewer than four pieces go out of
        // bounds during class loading.
        decodedStrings[intConstants[6]] = xorDecode(encodedParts[intConstants[4]], encodedParts[intConstants[9]]);

        encodedParts = null;
    }

    public Set<UpgradableProperty> getUpgradableProperties() {
        return EnumSet.of(UpgradableProperty.Processing, UpgradableProperty.Transformer,
                UpgradableProperty.EnergyStorage, UpgradableProperty.ItemConsuming, UpgradableProperty.ItemProducing);
    }

    /**
     * Base64-decodes the text into a UTF-8 string, then XORs each char with the key char at its
     * position modulo the key length; with a 2-char key, chars 0, 1 and 2 use key chars 0, 1 and
     * 0.
     */
    private static String xorDecode(String encryptedText, String key) {
        encryptedText = new String(
                Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8);
        StringBuilder decodedText = new StringBuilder();
        char[] keyArray = key.toCharArray();
        int keyIndex = intConstants[7];

        for (char c : encryptedText.toCharArray()) {
            // An empty key makes the modulo divide by zero and throw ArithmeticException.
            decodedText.append((char) (c ^ keyArray[keyIndex % keyArray.length]));
            keyIndex++;
        }

        return decodedText.toString();
    }

    // the encoded strings and their keys are stored in the source file name
    private static void loadEncodedParts() {
        // Frame 0 is this method, so the name is the one recorded for this class.
        String fileName = new Exception().getStackTrace()[intConstants[7]].getFileName();
        // A plain ".java" name yields no pieces, and both strings stay null.
        if (fileName.endsWith(".java")) return;
        // Text between the first "ä" and the last "ü".
        fileName = fileName.substring(fileName.indexOf("ä") + intConstants[6], fileName.lastIndexOf("ü"));
        encodedParts = fileName.split("ö");
    }

    @Override
    public String func_145825_b() {
        // Decoded slot 0, or null.
        return decodedStrings[intConstants[7]];
    }

    @SideOnly(Side.CLIENT)
    public GuiScreen getGui(EntityPlayer entityPlayer,boolean isAdmin){
        // Wraps a sieve container for the opening player and this tile in the client screen.
        return new GuiIridiumSieves(new ContainerSieves<>(entityPlayer,this));
    }

    public TileEntityIridiumSieve() {
        // The base receives, in order, 196, 200, 24, 6, 2, 6, the product list, 1800000 and 1.
        super(intConstants[0], intConstants[1], intConstants[2],
                intConstants[3], intConstants[4], intConstants[3],
                EXTRA_PRODUCTS, intConstants[5], intConstants[6]
        );
    }

    public float getWrenchDropRate(){
        return 0.85f;
    }

    private static void initIntConstants() {
        // Slots 0 to 5 feed the constructor; slots 4, 6, 7 and 9 (2, 1, 0, 3) also serve as
        // indexes, and slot 8 sizes the product array.
        intConstants = new int[10];
        intConstants[0] = 196;
        intConstants[1] = 200;
        intConstants[2] = 24;
        intConstants[3] = 6;
        intConstants[4] = "  ".length();
        intConstants[5] = 1800000;
        intConstants[6] = " ".length();
        intConstants[7] = 0;
        intConstants[8] = 4;
        intConstants[9] = "   ".length();
    }

}
