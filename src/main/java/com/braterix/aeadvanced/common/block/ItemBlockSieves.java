/*
 * Gives this item block a name made of a prefix decoded once at class load, followed by the
 * block's own name from its sixth character on. The static block runs initConstants,
 * loadEncodedParts and decryptStrings in that order, because the later two index the constants
 * array. The pieces come from the source file name recorded for this class. Piece 0 is Base64
 * ciphertext decrypted as Blowfish with the full MD5 digest of piece 1 as the key. The constructor
 * passes only one flag to its super class setup.
 */
package com.braterix.aeadvanced.common.block;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.block.Block;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;

public class ItemBlockSieves extends ItemBlock {
    private static void decryptStrings() {
        decodedStrings = new String[constants[0]];
        if (encodedParts == null) return;
        // Piece 0 is decrypted with piece 1 as the key. The pieces are then released, and the
        // result stays in the single slot.
        decodedStrings[constants[1]] = decryptString(encodedParts[constants[1]], encodedParts[constants[0]]);
        encodedParts = null;
    }

    public ItemBlockSieves(Block block) {
        super(block);
        this.func_77627_a(constants[0] != 0);
    }

    private static void initConstants() {
        constants = new int[4];
        constants[0] = " ".length();
        // This evaluates to 0. The left operand is 0x20. The low byte of the right operand is
        // 0x46, since its shifted terms only touch bit 25 and above. 0x20 & 0x46 is 0.
        constants[1] = (0x72 ^ 0x6D ^ (0x72 ^ 0x4D)) & (" ".length() ^ 0x6E ^ (0x90 ^ 0xB9) ^ ((0x4E ^ 0x37) << (0x99 ^ 0x80) << " ".length()) ^ (-" ".length() ^ 0x33 ^ (0x24 ^ 0x53)) << (0x32 ^ 0x2B));
        constants[2] = 5;
        constants[3] = "  ".length();
    }

    public String func_77667_c(ItemStack itemStack) {
        // Drops the block name's first five characters. An unreadable or missing prefix leaves the
        // slot null.
        return decodedStrings[constants[1]] + this.field_150939_a.func_149739_a().substring(constants[2]);
    }

    private static String[] decodedStrings;

    private static String[] encodedParts;
    private static int[] constants;

    private static String decryptString(String encryptedString, String keyString) {
        try {
            // The whole 16-byte MD5 digest of the key text is used as the Blowfish key.
            final SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(keyString.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            final Cipher cipher = Cipher.getInstance("Blowfish");
            // constants[3] is 2, the value of Cipher.DECRYPT_MODE. Any exception is printed and
            // null is returned.
            cipher.init(constants[3], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedString.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (final Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // Encoded string parts are read from the source file name of this class
    private static void loadEncodedParts() {
        final Exception exception = new Exception();
        final StackTraceElement[] stackTraceElements = exception.getStackTrace();
        // Frame 0 is this method, so this reads this class's own recorded source file name. A name
        // ending in ".java" leaves encodedParts null.
        final String fileName = stackTraceElements[constants[1]].getFileName();
        if (fileName.endsWith(".java")) return;
        final int start = fileName.indexOf("\u00e4");
        final int end = fileName.lastIndexOf("\u00fc");
        // If the opening marker is absent, indexOf gives -1 and adding 1 starts the cut at index
        // 0.
        final String between = fileName.substring(start + constants[0], end);
        final String separator = "\u00f6";
        encodedParts = between.split(separator);
    }
    
    static {
        // Reordering these calls would make the later two index a constants array that has not yet
        // been set.
        initConstants();
        loadEncodedParts();
        decryptStrings();
    }
}
