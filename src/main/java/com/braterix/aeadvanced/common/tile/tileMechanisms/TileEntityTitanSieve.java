/*
 * Defines a sieve machine tile with no bonus products, which passes settings from an int table to
 * the shared sieve base class. Its static initializer fills the int table first and then splits
 * encoded parts out of the recorded source file name. It decrypts the display name with DES and
 * the sound file name with a repeating-key XOR, and only then sets the empty product list. The
 * decrypted strings stay in a static array read by the name and sound accessors, and the
 * client-only GUI method opens the matching sieve screen.
 */
package com.braterix.aeadvanced.common.tile.tileMechanisms;

import com.braterix.aeadvanced.client.gui.guiMechanisms.GuiTitanSieves;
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

public class TileEntityTitanSieve extends TileEntitySieves {

    private static final List<ExtraProduct> EXTRA_PRODUCTS;
    private static int[] intConstants;
    private static String[] encodedParts;
    private static String[] decodedStrings;
    static {
        initIntConstants();
        loadEncodedParts();
        initDecodedStrings();
        // Collections.emptyList is immutable, so the base class receives an empty list of extra
        // products.
        EXTRA_PRODUCTS = Collections.emptyList();
    }

    @Override
    public String func_145825_b() {
        // Returns null when the file name ended in ".java" or when DES decryption failed.
        return decodedStrings[intConstants[5]];
    }

    // The encoded parts are taken from the source file name recorded in the stack trace.
    private static void loadEncodedParts() {
        final Exception exception = new Exception();
        // getFileName may be null without source info. A null here makes the static block throw,
        // and the class cannot load.
        String fileName = exception.getStackTrace()[intConstants[5]].getFileName();
        // A name ending in ".java" leaves encodedParts null, so initDecodedStrings skips all
        // decoding.
        if (fileName.endsWith(".java")) return;
        int startIndex = fileName.indexOf("ä") + intConstants[7];
        int endIndex = fileName.lastIndexOf("ü");
        // Parts at intConstants[5] and [7] feed DES, and those at [4] and [3] feed the XOR, so a
        // name with too few parts makes initDecodedStrings throw.
        encodedParts = fileName.substring(startIndex, endIndex).split("ö");
    }

    private static void initIntConstants() {
        intConstants = new int[9];
        intConstants[0] = (0x12 ^ 0x52);
        intConstants[1] = 68 + 57 - -8 + 67;
        intConstants[2] = (0xDE ^ 0x8F) ^ (0x20 ^ 0x63);
        intConstants[3] = "   ".length();
        intConstants[4] = "  ".length();
        intConstants[5] = (0x7B ^ 0x70) & ~(0x34 ^ 0x3F);
        intConstants[6] = -(~0x3035 & 0x3B3F) & (~0x1020 & 0x9DF29);
        intConstants[7] = " ".length();
        intConstants[8] = (0x31 ^ 0x39);
    }

    private static void initDecodedStrings() {
        decodedStrings = new String[intConstants[4]];
        // Both slots stay null when there are no parts, and getInterruptSoundFile then returns
        // null.
        if (encodedParts == null) return;
        decodedStrings[intConstants[5]] = decryptDes(encodedParts[intConstants[5]], encodedParts[intConstants[7]]);
        decodedStrings[intConstants[7]] = decryptXor(encodedParts[intConstants[4]], encodedParts[intConstants[3]]);
        // The parts are cleared once used, since only the decoded strings are read afterwards.
        encodedParts = null;
    }

    @SideOnly(Side.CLIENT)
    public GuiScreen getGui(final EntityPlayer player, final boolean isAdmin) {
        return new GuiTitanSieves(new ContainerSieves<>(player, this));
    }

    private static String decryptDes(final String encryptedText, final String key) {
        try {
            final MessageDigest md5 = MessageDigest.getInstance("MD5");
            final byte[] digest = md5.digest(key.getBytes(StandardCharsets.UTF_8));
            // DES takes only the leading intConstants[8] bytes of the 16-byte MD5 digest as its
            // key.
            final SecretKeySpec secret = new SecretKeySpec(Arrays.copyOf(digest, intConstants[8]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            // "  ".length() is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(intConstants[4], secret);
            return new String(
                    cipher.doFinal(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8
            );
        } catch (Exception e) {
            // Errors are printed and turned into null, which is stored as the display name.
            e.printStackTrace();
            return null;
        }
    }

    public TileEntityTitanSieve() {
        // intConstants and EXTRA_PRODUCTS are already set, since class initialization completes
        // before the first instance is built.
        super(intConstants[0], intConstants[1], intConstants[2], intConstants[3], intConstants[4], intConstants[5], EXTRA_PRODUCTS, intConstants[6], intConstants[7]);
    }

    public String getInterruptSoundFile() {
        return decodedStrings[intConstants[7]];
    }

    @Override
    public Set<UpgradableProperty> getUpgradableProperties() {
        return EnumSet.of(UpgradableProperty.Processing, UpgradableProperty.Transformer, UpgradableProperty.EnergyStorage, UpgradableProperty.ItemConsuming, UpgradableProperty.ItemProducing);
    }

    public float getWrenchDropRate() {
        // The rate is a constant rather than a config value.
        return 0.85f;
    }

    private static String decryptXor(String encryptedText, String key) {
        // Unlike the cipher helpers, this method has no try block, so bad Base64, or an empty key
        // with non-empty text, throws out of the static initializer.
        encryptedText = new String(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decrypted = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = intConstants[5];

        for (char character : encryptedText.toCharArray()) {
            // Key characters repeat cyclically from position intConstants[5]. With key "ab", a
            // start of 0 and three text characters, they are XORed with a, b and a in turn.
            // Because XOR undoes itself, the key that encoded the text also restores it.
            int decryptedChar = character ^ keyChars[keyIndex % keyChars.length];
            decrypted.append((char) decryptedChar);
            keyIndex++;
        }

        return decrypted.toString();
    }
}
