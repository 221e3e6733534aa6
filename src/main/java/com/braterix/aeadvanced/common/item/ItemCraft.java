/*
 * An item whose icon name is built from a decrypted prefix plus part of the string func_77658_a()
 * returns. A static block fills a small constant table, then reads a string table from the class's
 * recorded file name and decrypts one entry. The order matters because the later steps index
 * through constants. Every metadata value gets the same icon.
 */
package com.braterix.aeadvanced.common.item;

import com.braterix.aeadvanced.CreativeTab;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.item.Item;
import net.minecraft.util.IIcon;

public class ItemCraft extends Item {
    private static String[] encodedStrings;
    private static String[] decodedStrings;
    /**
     * Holds 0, 5, 1 (" ".length()) and 2 ("  ".length()), used as indices, the substring offset
     * and the cipher mode.
     */
    private static int[] constants;

    static {
        initConstants();
        loadEncodedStrings();
        initStrings();
    }

    private static String decryptBlowfish(String data, String keyString) {
        try {
            final byte[] digest = MessageDigest.getInstance("MD5").digest(keyString.getBytes(StandardCharsets.UTF_8));
            final SecretKeySpec key = new SecretKeySpec(digest, "Blowfish");
            final Cipher c = Cipher.getInstance("Blowfish");
            // Mode 2 is Cipher.DECRYPT_MODE.
            c.init(constants[3], key);
            final byte[] decode = Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8));
            final byte[] decrypted = c.doFinal(decode);
            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void initConstants() {
        constants = new int[4];
        constants[0] = 0;
        constants[1] = 5;
        constants[2] = " ".length();
        constants[3] = "  ".length();
    }

    private static void initStrings() {
        // One entry, because constants[2] is 1.
        decodedStrings = new String[constants[2]];
        if (encodedStrings == null) return;
        // Table entry 0 is the data and entry 1 is its key. A failed decryption leaves a null
        // prefix.
        decodedStrings[constants[0]] = decryptBlowfish(encodedStrings[constants[0]], encodedStrings[constants[2]]);
        encodedStrings = null;
    }

    private static void loadEncodedStrings() {
        // The encoded string table is carried in the source file name between the marker characters
        final String filename = new Exception().getStackTrace()[constants[0]].getFileName();
        if (filename.endsWith(".java")) return;
        // Adding 1 skips the ä marker itself.
        final String treated = filename.substring(
                filename.indexOf("ä") + constants[2],
                filename.lastIndexOf("ü"));
        encodedStrings = treated.split("ö");
    }

    private IIcon icon;

    public ItemCraft(String name) {
        super();
        this.func_77655_b(name);
        this.func_77637_a(CreativeTab.INSTANCE);
    }

    @Override
    public void func_94581_a(IIconRegister register) {
        // The first five chars are dropped: "abcdefghi" leaves "fghi". Shorter strings throw, and
        // a null prefix is joined as the text "null".
        this.icon = register.func_94245_a(decodedStrings[constants[0]] + func_77658_a().substring(constants[1]));
    }

    @Override
    public IIcon func_77617_a(int meta) {
        return icon;
    }
}
