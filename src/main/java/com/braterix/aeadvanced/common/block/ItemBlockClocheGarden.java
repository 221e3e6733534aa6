/*
 * Builds the item's name from a prefix string that is decoded once in the static initializer,
 * followed by the block's own name from its sixth character on. The static block must run
 * initConstants first, because both later steps index the constants array. loadEncodedParts cuts
 * two pieces out of the source file name recorded for this class. decryptStrings then decrypts the
 * first piece with a key derived from the second and drops the pieces.
 */
package com.braterix.aeadvanced.common.block;

import com.braterix.aeadvanced.CreativeTab;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.block.Block;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;

public class ItemBlockClocheGarden extends ItemBlock {
    private static void decryptStrings() {
        // The array of length constants[0] (1) is allocated before the null check. So
        // decodedStrings itself is never null afterwards; only its single slot can be.
        decodedStrings = new String[constants[0]];
        if (encodedParts == null) return;
        // With constants[1] = 0 and constants[0] = 1, piece 0 is the Base64 ciphertext and piece 1
        // the key text.
        decodedStrings[constants[1]] = decryptString(encodedParts[constants[1]], encodedParts[constants[0]]);
        encodedParts = null;
    }

    private static String decryptString(String encryptedString, String keyString) {
        try {
            // DES takes an 8-byte key, so the key is the first 8 bytes of the MD5 digest of the
            // key text in UTF-8.
            final SecretKeySpec key = new SecretKeySpec(
                    Arrays.copyOf(
                            MessageDigest.getInstance("MD5").digest(keyString.getBytes(StandardCharsets.UTF_8)),
                            8
                    ),
                    "DES"
            );
            final Cipher cipher = Cipher.getInstance("DES");
            // constants[4] is 2, the value of Cipher.DECRYPT_MODE. Any failure prints the stack
            // trace and returns null.
            cipher.init(constants[4], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedString.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public String func_77667_c(ItemStack itemStack) {
        // substring(5) drops the block name's first five characters, so the block name must be at
        // least five characters long.
        return decodedStrings[constants[1]] + this.field_150939_a.func_149739_a().substring(constants[2]);
    }

    private static int[] constants;

    // Encoded string parts are read from the source file name of this class
    private static void loadEncodedParts() {
        final Exception exception = new Exception();
        final StackTraceElement[] stackTraceElements = exception.getStackTrace();
        // constants[1] evaluates to 0, so this reads the frame of loadEncodedParts itself, giving
        // this class's recorded source file name. If that name ends in ".java", nothing is loaded
        // and the prefix slot stays null.
        final String fileName = stackTraceElements[constants[1]].getFileName();
        if (fileName.endsWith(".java")) return;
        final int start = fileName.indexOf("\u00e4");
        final int end = fileName.lastIndexOf("\u00fc");
        // Adding constants[0] (1) skips the opening marker character. The pieces lie between the
        // first marker and the last closing marker and are split on the separator.
        final String between = fileName.substring(start + constants[0], end);
        final String separator = "\u00f6";
        encodedParts = between.split(separator);
    }

    private static String[] decodedStrings;

    static {
        initConstants();
        loadEncodedParts();
        decryptStrings();
    }

    private static void initConstants() {
        constants = new int[5];
        constants[0] = " ".length();
        constants[1] = (0x1C ^ 0x9) & ~(0x43 ^ 0x56);
        constants[2] = 5;
        constants[3] = (0xE6 ^ 0xBC) & ~(0xBD ^ 0xEF);
        constants[4] = "  ".length();
    }

    private static String[] encodedParts;

    public ItemBlockClocheGarden(Block block) {
        super(block);
        // constants[0] is 1, so true is passed in both calls; constants[1] is 0.
        this.func_77627_a(constants[0] != 0);
        this.func_77656_e(constants[1]);
        this.func_77627_a(constants[0] != 0);
        this.func_77637_a(CreativeTab.INSTANCE);
    }
}
