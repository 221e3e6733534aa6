/*
 * Registers recipe and usage handlers for four sieve machines with the NEI API and attaches a GUI
 * overlay to each sieve screen. The overlay identifiers, and the reported name and version, come
 * from a string table built once in the static initializer. First the numeric indexes are computed
 * into constants. Then encoded pieces are read from the file name in this class's stack trace, and
 * each pair of pieces is decrypted with DES, Blowfish or a repeating XOR. Finally one decoded
 * entry is printed.
 */
package com.braterix.aeadvanced.integration;

import codechicken.nei.api.API;
import codechicken.nei.api.IConfigureNEI;

import com.braterix.aeadvanced.client.gui.guiMechanisms.GuiIndustrialSieves;
import com.braterix.aeadvanced.client.gui.guiMechanisms.GuiIridiumSieves;
import com.braterix.aeadvanced.client.gui.guiMechanisms.GuiNeutronSieves;
import com.braterix.aeadvanced.client.gui.guiMechanisms.GuiTitanSieves;
import com.braterix.aeadvanced.integration.nei.RecipeHandlerIndustrialSieve;
import com.braterix.aeadvanced.integration.nei.RecipeHandlerIridiumSieve;
import com.braterix.aeadvanced.integration.nei.RecipeHandlerNeutronSieve;
import com.braterix.aeadvanced.integration.nei.RecipeHandlerTitanSieve;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class NEIExAdvancedConfig implements IConfigureNEI {
    private static String[] decodedStrings;
    private static int[] constants;
    private static String[] encodedParts;



    @Override
    public String getName() {
        // Returns an entry filled by decodeStrings, or null if no pieces were read.
        return decodedStrings[constants[4]];
    }

    @Override
    public String getVersion() {
        return decodedStrings[constants[5]];
    }

    @Override
    public void loadConfig() {
        // Each sieve gets the same sequence: one handler object serves both recipe and usage
        // lookups, its transfer rectangles and recipe list are loaded, then its GUI class is tied
        // to an overlay identifier from the decoded table.
        RecipeHandlerIndustrialSieve industrialSieveHandler = new RecipeHandlerIndustrialSieve();
        API.registerRecipeHandler(industrialSieveHandler);
        API.registerUsageHandler(industrialSieveHandler);
        industrialSieveHandler.loadTransferRects();
        industrialSieveHandler.loadAllRecipes();
        API.registerGuiOverlay(GuiIndustrialSieves.class, decodedStrings[constants[0]], constants[0], constants[0]);

        RecipeHandlerTitanSieve titanSieveHandler = new RecipeHandlerTitanSieve();
        API.registerRecipeHandler(titanSieveHandler);
        API.registerUsageHandler(titanSieveHandler);
        titanSieveHandler.loadTransferRects();
        titanSieveHandler.loadAllRecipes();
        API.registerGuiOverlay(GuiTitanSieves.class, decodedStrings[constants[1]], constants[0], constants[0]);

        RecipeHandlerIridiumSieve iridiumSieveHandler = new RecipeHandlerIridiumSieve();
        API.registerRecipeHandler(iridiumSieveHandler);
        API.registerUsageHandler(iridiumSieveHandler);
        iridiumSieveHandler.loadTransferRects();
        iridiumSieveHandler.loadAllRecipes();
        API.registerGuiOverlay(GuiIridiumSieves.class, decodedStrings[constants[2]], constants[0], constants[0]);

        RecipeHandlerNeutronSieve neutronSieveHandler = new RecipeHandlerNeutronSieve();
        API.registerRecipeHandler(neutronSieveHandler);
        API.registerUsageHandler(neutronSieveHandler);
        neutronSieveHandler.loadTransferRects();
        neutronSieveHandler.loadAllRecipes();
        API.registerGuiOverlay(GuiNeutronSieves.class, decodedStrings[constants[3]], constants[0], constants[0]);
    }

    private static void initConstants()
    {
        // Every other member indexes its arrays through these entries, so this must run first in
        // the static initializer.
        constants = new int[14];
        constants[0] = "".length() & (((0x59 ^ 0x13) & ~(0xD3 ^ 0x99)) ^ -" ".length());
        constants[1] = " ".length();
        constants[2] = "  ".length();
        constants[3] = "   ".length();
        constants[4] = 0x92 ^ 0x96;
        constants[5] = 0x20 ^ 0x61 ^ (0x75 ^ 0x31);
        constants[6] = 19 + 56 - -49 + 38 ^ 141 + 91 - 143 + 75;
        constants[7] = 0x7C ^ 0x7B;
        constants[8] = 0x4D ^ 0x45;
        constants[9] = 0x6E ^ 0x67;
        constants[10] = 0x71 ^ 0x7B;
        constants[11] = 0x7E ^ 0x75;
        constants[12] = 61 + 137 - 196 + 203 ^ 159 + 48 - 184 + 170;
        constants[13] = 54 + 55 - 102 + 134 ^ 125 + 27 - 57 + 33;
    }

    private static String decryptDes(String encrypted, String key) {
        try {
            // The key is the MD5 digest of the key text, cut to the length held in constants[8].
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), constants[8]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            // The mode comes from constants[2]; the input is Base64 text read as UTF-8, and the
            // result is decoded as UTF-8.
            cipher.init(constants[2], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any failure in key setup, Base64 decoding or decryption is printed and yields null
            // instead of throwing, so the matching table entry stays null.
            e.printStackTrace();
        }
        return null;
    }

    // The encoded string table is carried in the source file name recorded in the stack trace.
    private static void readEncodedParts() {
        // The frame at index constants[0] of a fresh stack trace supplies the name; while it still
        // ends in ".java" no pieces are read and encodedParts stays null.
        String fileName = new Exception().getStackTrace()[constants[0]].getFileName();
        if (fileName.endsWith(".java")) return;
        // Takes the text between the first "ä" and the last "ü" and splits it on "ö".
        encodedParts = fileName.substring(fileName.indexOf("ä") + constants[1], fileName.lastIndexOf("ü")).split("ö");
    }

    private static String decryptBlowfish(String encrypted, String key) {
        try {
            // Unlike decryptDes, the whole 16-byte MD5 digest of the key text serves as the
            // Blowfish key.
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(constants[2], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static void decodeStrings() {
        // Pieces are consumed in pairs, ciphertext then key, each pair filling one slot; when no
        // pieces were read the array is left holding only nulls.
        decodedStrings = new String[constants[7]];
        if (encodedParts == null) return;
        decodedStrings[constants[0]] = decryptDes(encodedParts[constants[0]], encodedParts[constants[1]]);
        decodedStrings[constants[1]] = decryptBlowfish(encodedParts[constants[2]], encodedParts[constants[3]]);
        decodedStrings[constants[2]] = decodeXor(encodedParts[constants[4]], encodedParts[constants[5]]);
        decodedStrings[constants[3]] = decodeXor(encodedParts[constants[6]], encodedParts[constants[7]]);
        decodedStrings[constants[4]] = decodeXor(encodedParts[constants[8]], encodedParts[constants[9]]);
        decodedStrings[constants[5]] = decryptBlowfish(encodedParts[constants[10]], encodedParts[constants[11]]);
        decodedStrings[constants[6]] = decryptDes(encodedParts[constants[12]], encodedParts[constants[13]]);
        encodedParts = null;
    }

    static {
        // Order matters: indexes first, then the pieces, then decoding, since each step reads what
        // the one before it stored.
        initConstants();
        readEncodedParts();
        decodeStrings();
        System.out.println(decodedStrings[constants[6]]);
    }

    private static String decodeXor(String encoded, String key) {
        // The input is Base64 text, decoded to UTF-8 before the XOR step.
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decoded = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = constants[0];
        for (char character : encoded.toCharArray()) {
            // Key characters are reused in a cycle: with a three-character key, the fourth
            // character is XORed with the first key character again.
            decoded.append((char) (character ^ keyChars[keyIndex++ % keyChars.length]));
        }
        return decoded.toString();
    }
}
