/*
 * Defines a sieve machine tile that passes settings from an int table, plus a list of four
 * chance-based bonus dusts, to the shared sieve base class. A static initializer runs in a fixed
 * order. It fills the int table that every other member indexes, then splits cipher texts and keys
 * out of the class's recorded source file name. It decrypts a display name with DES and a sound
 * file name with Blowfish, and finally builds the product list. The name and sound accessors read
 * those decrypted strings back, and the client-only GUI method opens the matching sieve screen.
 */
package com.braterix.aeadvanced.common.tile.tileMechanisms;

import com.braterix.aeadvanced.AeAdvancedConfig;
import com.braterix.aeadvanced.client.gui.guiMechanisms.GuiNeutronSieves;
import com.braterix.aeadvanced.common.container.ContainerSieves;
import com.braterix.aeadvanced.common.item.ItemMods;
import com.braterix.aeadvanced.common.product.ExtraProduct;
import com.braterix.aeadvanced.common.tile.tileCommon.TileEntitySieves;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import ic2.core.upgrade.UpgradableProperty;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public class TileEntityNeutronSieve extends TileEntitySieves {

    /**
     * A fixed-size list backed by the array built below, so the product order follows the
     * intConstants slot indices; each dust's chance is read from AeAdvancedConfig once, when the
     * class loads.
     */
    public static final List<ExtraProduct> EXTRA_PRODUCTS;
    private static String[] decodedStrings;
    private static String[] encodedParts;
    private static int[] intConstants;
    static {
        // intConstants must be filled first, because every later step reads from it, including the
        // array sizes and slot indices.
        initIntConstants();
        loadEncodedParts();
        initDecodedStrings();
        ExtraProduct[] products = new ExtraProduct[intConstants[9]];
        products[intConstants[8]] = new ExtraProduct(new ItemStack(ItemMods.cadmium_dust), AeAdvancedConfig.CHANCE_GETTING_CADMIUM_DUST);
        products[intConstants[7]] = new ExtraProduct(new ItemStack(ItemMods.neodymium_dust), AeAdvancedConfig.CHANCE_GETTING_NEODYMIUM_DUST);
        products[intConstants[4]] = new ExtraProduct(new ItemStack(ItemMods.osmium_dust), AeAdvancedConfig.CHANCE_GETTING_OSMIUM_DUST);
        products[intConstants[10]] = new ExtraProduct(new ItemStack(ItemMods.palladium_dust), AeAdvancedConfig.CHANCE_GETTING_PALLADIUM_DUST);
        EXTRA_PRODUCTS = Arrays.asList(products);
    }

    @Override
    public Set<UpgradableProperty> getUpgradableProperties() {
        // A new EnumSet is built on each call, listing the IC2 upgrade kinds this machine accepts.
        return EnumSet.of(
                UpgradableProperty.Processing,
                UpgradableProperty.Transformer,
                UpgradableProperty.EnergyStorage,
                UpgradableProperty.ItemConsuming,
                UpgradableProperty.ItemProducing
        );
    }

    public TileEntityNeutronSieve() {
        // Class initialization has already run by the time any instance exists, so intConstants
        // and EXTRA_PRODUCTS are set when they are passed here.
        super(intConstants[0], intConstants[1], intConstants[2], intConstants[3], intConstants[4], intConstants[5], EXTRA_PRODUCTS, intConstants[6], intConstants[7]);
    }

    private static void initDecodedStrings() {
        decodedStrings = new String[intConstants[4]];
        // When the file name ends in ".java", encodedParts stays null, both slots stay null, and
        // the name and sound accessors return null.
        if (encodedParts == null) return;
        decodedStrings[intConstants[8]] = decryptDes(encodedParts[intConstants[8]], encodedParts[intConstants[7]]);
        decodedStrings[intConstants[7]] = decryptBlowfish(encodedParts[intConstants[4]], encodedParts[intConstants[10]]);
        // The parts are dropped after decoding, since only the decrypted results are read later.
        encodedParts = null;
    }

    public String func_145825_b() {
        return decodedStrings[intConstants[8]];
    }

    private static String decryptBlowfish(final String encryptedText, final String key) {
        try {
            // The whole 16-byte MD5 digest of the key becomes the Blowfish key, with no
            // truncation.
            final SecretKeySpec keySpec = new SecretKeySpec(
                    MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)),
                    "Blowfish");
            final Cipher cipher = Cipher.getInstance("Blowfish");
            // The mode is "  ".length(), which is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(intConstants[4], keySpec);
            return new String(
                    cipher.doFinal(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8
            );
        } catch (Exception e) {
            // Any failure, such as bad Base64, a wrong key or bad padding, is printed and yields
            // null, which is then stored as the decoded string.
            e.printStackTrace();
            return null;
        }
    }

    // The encoded parts are taken from the source file name recorded in the stack trace.
    private static void loadEncodedParts() {
        final Exception exception = new Exception();
        String fileName = exception.getStackTrace()[intConstants[8]].getFileName();
        if (fileName.endsWith(".java")) return;
        // A name with a table has "ä" before the parts and "ü" after them. Parts are split on
        // "ö", and too few parts makes initDecodedStrings throw.
        int startIndex = fileName.indexOf("ä") + intConstants[7];
        // If "ü" is absent, lastIndexOf gives -1 and substring throws, so the static initializer
        // fails and the class cannot load.
        int endIndex = fileName.lastIndexOf("ü");
        // For a name "XäAöBöCöDü.class", the slice is "AöBöCöD", which splits into parts A, B, C
        // and D; slots intConstants[8] and [7] feed DES, and slots [4] and [10] feed Blowfish.
        encodedParts = fileName.substring(startIndex, endIndex).split("ö");
    }

    @SideOnly(Side.CLIENT)
    public GuiScreen getGui(final EntityPlayer player, final boolean isAdmin) {
        return new GuiNeutronSieves(new ContainerSieves<>(player, this));
    }

    public String getInterruptSoundFile() {
        return decodedStrings[intConstants[7]];
    }

    private static String decryptDes(final String encryptedText, final String key) {
        try {
            final MessageDigest md5 = MessageDigest.getInstance("MD5");
            final byte[] digest = md5.digest(key.getBytes(StandardCharsets.UTF_8));
            // DES takes only the leading intConstants[11] bytes of the 16-byte MD5 digest as its
            // key.
            final SecretKeySpec secret = new SecretKeySpec(Arrays.copyOf(digest, intConstants[11]), "DES");
            // With the default JCE provider, the bare name "DES" selects ECB mode with PKCS5
            // padding, so the Base64 text must decode to whole blocks.
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[4], secret);
            return new String(
                    cipher.doFinal(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8
            );
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void initIntConstants() {
        // The table size must cover the highest index read anywhere in the class, which is
        // intConstants[11].
        intConstants = new int[12];
        intConstants[0] = -(~0x3149 & 0x7F5D) & (~0x1028 & 0x5F7B);
        intConstants[1] = 69 + 49 - 46 + 128;
        intConstants[2] = (0xF1 ^ 0xC7) ^ (0x32 ^ 0x1C);
        intConstants[3] = (0x6B ^ 0x60) ^ "  ".length();
        intConstants[4] = "  ".length();
        intConstants[5] = (0x71 ^ 0x77);
        intConstants[6] = ~0x101D & 0x4C5B5D;
        intConstants[7] = " ".length();
        intConstants[8] = (0x87 ^ 0xA0) & ~(0x6C ^ 0x4B);
        intConstants[9] = (0xC7 ^ 0xC3);
        intConstants[10] = "   ".length();
        intConstants[11] = (0xAE ^ 0xA6);
    }

    public float getWrenchDropRate() {
        // The rate is fixed in code, not read from AeAdvancedConfig.
        return 0.85f;
    }

}
