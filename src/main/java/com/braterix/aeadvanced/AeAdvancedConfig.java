/*
 * Reads eight float chance settings for dust items and three integer speed settings from a Forge
 * Configuration file into public static fields. When the class loads, a static initializer fills
 * an integer table and splits the source file name taken from a stack trace into parts. It then
 * turns those parts, and some literal arguments, into category, key and comment strings using
 * three routines: a hashed-key cipher, DES, and repeating-key XOR over Base64. Calling init(File)
 * later creates the Configuration and runs loadConfig. Both string tables are indexed through the
 * integer table, so all three must stay in step.
 */
package com.braterix.aeadvanced;

import com.braterix.aeadvanced.common.item.ItemMods;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.util.StatCollector;
import net.minecraftforge.common.config.Configuration;

public class AeAdvancedConfig {

    /**
     * Assigned only by init; loadConfig dereferences it, so loadConfig must not run before init.
     */
    private static Configuration config;
    /**
     * Decoded category, key and comment strings, filled once during class loading; any failed or
     * skipped decode leaves a null entry.
     */
    private static String[] configStrings;
    /**
     * Small integers used as array indexes, cipher mode, key length and numeric defaults; the
     * other initializers read it, so it is filled first.
     */
    private static int[] intConstants;
    /**
     * Pieces of the stack-trace file name consumed by initConfigStrings, then cleared.
     */
    private static String[] fileNameParts;

    static {
        // The order matters: the next two initializers index through intConstants, and
        // initConfigStrings needs fileNameParts to be set already.
        initIntConstants();
        initFileNameParts();
        initConfigStrings();
    }

    /**
     * Hashes the key text with a MessageDigest and uses the digest bytes as the secret key. It
     * then Base64-decodes the input, decrypts it and returns the plaintext as UTF-8. Any exception
     * is printed and null is returned, so callers may store null.
     */
    private static String decryptWithHashedKey(String encryptedBase64, String key) {
        try {
            MessageDigest sha = MessageDigest.getInstance("");
            byte[] keyBytes = sha.digest(key.getBytes(StandardCharsets.UTF_8));
            Key keySpec = new SecretKeySpec(keyBytes, "");
            Cipher cipher = Cipher.getInstance("");
            // The mode comes from intConstants[2], the same entry decryptDes passes.
            cipher.init(intConstants[2], keySpec);
            byte[] encrypted = Base64.getDecoder().decode(encryptedBase64.getBytes(StandardCharsets.UTF_8));
            return new String(cipher.doFinal(encrypted), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Works like decryptWithHashedKey but builds a DES key from the digest after resizing it.
     * Failures print a stack trace and return null.
     */
    private static String decryptDes(String encryptedBase64, String keyStr) {
        try {
            MessageDigest sha = MessageDigest.getInstance("");
            byte[] keyBytes = sha.digest(keyStr.getBytes(StandardCharsets.UTF_8));
            // Arrays.copyOf cuts the digest to intConstants[8] bytes, or pads it with zero bytes
            // if the digest is shorter.
            keyBytes = Arrays.copyOf(keyBytes, intConstants[8]);
            Key key = new SecretKeySpec(keyBytes, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[2], key);
            byte[] encrypted = Base64.getDecoder().decode(encryptedBase64.getBytes(StandardCharsets.UTF_8));
            return new String(cipher.doFinal(encrypted), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Base64-decodes the input to UTF-8 text, then XORs each character with a key character,
     * cycling through the key. It has no catch, so bad Base64 or a zero-length key throws to the
     * caller, where the cipher routines would return null.
     */
    private static String xorDecode(String input, String key) {
        input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        // Key position starts at intConstants[0] and advances once per input character.
        int keyIndex = intConstants[0];
        for (char c : input.toCharArray()) {
            // The modulo wraps the key: with a two-character key and start index k, the third
            // input character uses key character (k + 2) % 2.
            result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return result.toString();
    }

    /**
     * Entry 44 sizes configStrings. Entries 34, 38 and 42 are integer defaults in loadConfig, and
     * the rest are indexes or cipher parameters.
     */
    private static void initIntConstants() {
        intConstants = new int[45];
        intConstants[0] = (0xba ^ 0x91) & ~(0xb4 ^ 0x9f);
        intConstants[1] = " ".length();
        intConstants[2] = "  ".length();
        intConstants[3] = "   ".length();
        intConstants[4] = 0xa9 ^ 0xad;
        intConstants[5] = 142 + 116 - 184 + 83 ^ 128 + 82 - 132 + 74;
        intConstants[6] = 0x68 ^ 0x6e;
        intConstants[7] = 0x19 ^ 0x61 ^ 119 + 0 - 15 + 23;
        intConstants[8] = 0x6b ^ 0x63;
        intConstants[9] = 0x2c ^ 0x25;
        intConstants[10] = 0x5a ^ 0x50;
        intConstants[11] = 0xef ^ 0xbf ^ (0xc9 ^ 0x92);
        intConstants[12] = 0x25 ^ 0x72 ^ (0x35 ^ 0x6e);
        intConstants[13] = 0x2a ^ 0x27;
        intConstants[14] = 174 + 26 - 184 + 185 ^ 72 + 44 - -61 + 22;
        intConstants[15] = 136 + 69 - 111 + 94 ^ 173 + 14 - 12 + 4;
        intConstants[16] = 0x7c ^ 0x6c;
        intConstants[17] = 0x68 ^ 0x79;
        intConstants[18] = 0xb ^ 0x19;
        intConstants[19] = "  ".length() ^ (0xa9 ^ 0xb8);
        intConstants[20] = 0x22 ^ 0x36;
        intConstants[21] = 0x86 ^ 0x9a ^ (0x51 ^ 0x58);
        intConstants[22] = 0x26 ^ 0x30;
        intConstants[23] = 0x9c ^ 0x8b;
        intConstants[24] = 0x88 ^ 0x90;
        intConstants[25] = 39 + 45 - -51 + 56 ^ 158 + 61 - 82 + 29;
        intConstants[26] = 57 + 123 - 21 + 26 ^ 72 + 133 - 83 + 41;
        intConstants[27] = 32 + 12 - -67 + 17 ^ 117 + 121 - 141 + 58;
        intConstants[28] = 76 + 168 - 226 + 201 ^ 99 + 95 - 34 + 39;
        intConstants[29] = 0x3a ^ 0x27;
        intConstants[30] = 0xea ^ 0xc4 ^ (0x8f ^ 0xbf);
        intConstants[31] = 0x91 ^ 0x8e;
        intConstants[32] = 0xa8 ^ 0x88;
        intConstants[33] = 0x66 ^ 0x76 ^ (0x8c ^ 0xbd);
        intConstants[34] = (0x20 ^ 0x5c) + (0xaa ^ 0xa6) - (2 ^ 0x28) + (0x44 ^ 0x7c);
        intConstants[35] = 0x5b ^ 0x6f ^ (0x1d ^ 0xb);
        intConstants[36] = 0x66 ^ 0x45;
        intConstants[37] = 0xbd ^ 0x99;
        intConstants[38] = 0x7f ^ 7;
        intConstants[39] = 0xd5 ^ 0xad ^ (0x42 ^ 0x1f);
        intConstants[40] = 0xa ^ 0x1f ^ (0x4a ^ 0x79);
        intConstants[41] = 0x13 ^ 0x34;
        intConstants[42] = 0xc1 ^ 0xa5;
        intConstants[43] = 0xc7 ^ 0x86 ^ (0x4e ^ 0x27);
        intConstants[44] = 0x60 ^ 0x59 ^ (0x2b ^ 0x3b);
    }

    // Splits the source file name recorded in the stack trace into encoded parts
    private static void initFileNameParts() {
        // Picks a stack frame by the index in intConstants[0] and takes its recorded source file
        // name.
        String fileName = (new Exception()).getStackTrace()[intConstants[0]].getFileName();
        // Returning here leaves fileNameParts null, so initConfigStrings stops right after
        // allocating its array and every string stays null.
        if (fileName.endsWith(".java")) return;
        // Keeps the text between the two marker positions, starting intConstants[1] characters
        // past the first marker.
        fileName = fileName.substring(fileName.indexOf("") + intConstants[1], fileName.lastIndexOf(""));
        // String.split treats its argument as a regular expression; the resulting parts are used
        // in ciphertext and key pairs.
        fileNameParts = fileName.split("");
    }

    private static void initConfigStrings() {
        // Positions not assigned below stay null; those at intConstants[34], [38] and [42] are
        // never assigned, because loadConfig uses those entries only as numeric defaults.
        configStrings = new String[intConstants[44]];
        if (fileNameParts == null) return;

        // Each call takes two file-name parts by intConstants index, the first as ciphertext and
        // the second as key, and uses the routine written on that line.
        configStrings[intConstants[0]] = decryptDes(fileNameParts[intConstants[0]], fileNameParts[intConstants[1]]);
        configStrings[intConstants[1]] = decryptWithHashedKey(fileNameParts[intConstants[2]], fileNameParts[intConstants[3]]);
        configStrings[intConstants[2]] = xorDecode(fileNameParts[intConstants[4]], fileNameParts[intConstants[5]]);
        configStrings[intConstants[3]] = xorDecode(fileNameParts[intConstants[6]], fileNameParts[intConstants[7]]);
        configStrings[intConstants[4]] = xorDecode(fileNameParts[intConstants[8]], fileNameParts[intConstants[9]]);
        configStrings[intConstants[5]] = decryptDes(fileNameParts[intConstants[10]], fileNameParts[intConstants[11]]);
        configStrings[intConstants[6]] = decryptWithHashedKey(fileNameParts[intConstants[12]], fileNameParts[intConstants[13]]);
        configStrings[intConstants[7]] = decryptDes(fileNameParts[intConstants[14]], fileNameParts[intConstants[15]]);
        configStrings[intConstants[8]] = xorDecode(fileNameParts[intConstants[16]], fileNameParts[intConstants[17]]);
        configStrings[intConstants[9]] = decryptDes(fileNameParts[intConstants[18]], fileNameParts[intConstants[19]]);
        configStrings[intConstants[10]] = decryptWithHashedKey(fileNameParts[intConstants[20]], fileNameParts[intConstants[21]]);
        configStrings[intConstants[11]] = decryptDes(fileNameParts[intConstants[22]], fileNameParts[intConstants[23]]);

        // From here on the arguments are literals, not file-name parts; each result is stored even
        // when it is null.
        configStrings[intConstants[12]] = decryptWithHashedKey("", "");
        configStrings[intConstants[13]] = decryptWithHashedKey("", "");
        configStrings[intConstants[14]] = decryptWithHashedKey("", "");
        configStrings[intConstants[15]] = decryptDes("", "");
        configStrings[intConstants[16]] = decryptDes("", "");
        configStrings[intConstants[17]] = decryptDes("", "");
        configStrings[intConstants[18]] = decryptDes("", "");
        configStrings[intConstants[19]] = decryptDes("", "");
        configStrings[intConstants[20]] = decryptDes("", "");
        configStrings[intConstants[21]] = decryptDes("", "");
        configStrings[intConstants[22]] = xorDecode("", "");
        configStrings[intConstants[23]] = xorDecode("", "");
        configStrings[intConstants[24]] = decryptDes("", "");
        configStrings[intConstants[25]] = decryptWithHashedKey("", "");
        configStrings[intConstants[26]] = xorDecode("", "");
        configStrings[intConstants[27]] = decryptDes("", "");
        configStrings[intConstants[28]] = decryptDes("", "");
        configStrings[intConstants[29]] = xorDecode("", "");
        configStrings[intConstants[30]] = decryptDes("", "");

        configStrings[intConstants[31]] = xorDecode("", "");
        configStrings[intConstants[32]] = xorDecode("", "");
        configStrings[intConstants[33]] = decryptWithHashedKey("", "");
        configStrings[intConstants[35]] = xorDecode("", "");
        configStrings[intConstants[36]] = xorDecode("", "");
        configStrings[intConstants[37]] = xorDecode("", "");
        configStrings[intConstants[39]] = decryptWithHashedKey("", "");
        configStrings[intConstants[40]] = decryptDes("", "");
        configStrings[intConstants[41]] = decryptWithHashedKey("", "");
        configStrings[intConstants[43]] = decryptDes("", "");

        // Drops the parts once decoding is done, so they are not kept for the life of the class.
        fileNameParts = null;
    }

    /**
     * Each config.get(category, key, default, comment) returns the Property, adding it with the
     * default if it is missing. getDouble or getInt then read its value, falling back to the
     * passed default.
     */
    private static void loadConfig() {

        // Each chance setting uses four consecutive strings: category, key prefix, key suffix and
        // comment. The key is the prefix plus StatCollector.func_74838_a applied to the item's
        // func_77658_a value joined with the suffix. The double is narrowed to float.
        CHANCE_GETTING_BARIUM_DUST = (float) config.get(
                        configStrings[intConstants[0]],
                        configStrings[intConstants[1]] + StatCollector.func_74838_a(ItemMods.barium_dust.func_77658_a() + configStrings[intConstants[2]]),
                        .01,
                        configStrings[intConstants[3]])
                .getDouble(.01);
        CHANCE_GETTING_BISMUTH_DUST = (float) config.get(
                        configStrings[intConstants[4]],
                        configStrings[intConstants[5]] + StatCollector.func_74838_a(ItemMods.bismuth_dust.func_77658_a() + configStrings[intConstants[6]]),
                        .01,
                        configStrings[intConstants[7]])
                .getDouble(.01);
        CHANCE_GETTING_NIOBIUM_DUST = (float) config.get(
                        configStrings[intConstants[8]],
                        configStrings[intConstants[9]] + StatCollector.func_74838_a(ItemMods.niobium_dust.func_77658_a() + configStrings[intConstants[10]]),
                        .01,
                        configStrings[intConstants[11]])
                .getDouble(.01);
        CHANCE_GETTING_STELLITE_DUST = (float) config.get(
                        configStrings[intConstants[12]],
                        configStrings[intConstants[13]] + StatCollector.func_74838_a(ItemMods.stellite_dust.func_77658_a() + configStrings[intConstants[14]]),
                        .01,
                        configStrings[intConstants[15]])
                .getDouble(.01);
        CHANCE_GETTING_CADMIUM_DUST = (float) config.get(
                        configStrings[intConstants[16]],
                        configStrings[intConstants[17]] + StatCollector.func_74838_a(ItemMods.cadmium_dust.func_77658_a() + configStrings[intConstants[18]]),
                        .01,
                        configStrings[intConstants[19]])
                .getDouble(.01);
        CHANCE_GETTING_NEODYMIUM_DUST = (float) config.get(
                        configStrings[intConstants[20]],
                        configStrings[intConstants[21]] + StatCollector.func_74838_a(ItemMods.neodymium_dust.func_77658_a() + configStrings[intConstants[22]]),
                        .01,
                        configStrings[intConstants[23]])
                .getDouble(.01);
        CHANCE_GETTING_OSMIUM_DUST = (float) config.get(
                        configStrings[intConstants[24]],
                        configStrings[intConstants[25]] + StatCollector.func_74838_a(ItemMods.osmium_dust.func_77658_a() + configStrings[intConstants[26]]),
                        .01,
                        configStrings[intConstants[27]])
                .getDouble(.01);
        CHANCE_GETTING_PALLADIUM_DUST = (float) config.get(
                        configStrings[intConstants[28]],
                        configStrings[intConstants[29]] + StatCollector.func_74838_a(ItemMods.palladium_dust.func_77658_a() + configStrings[intConstants[30]]),
                        .01,
                        configStrings[intConstants[31]])
                .getDouble(.01);

        // Each speed setting uses three strings (category, key, comment) and an int default taken
        // from intConstants, which is passed both to get and to getInt.
        SPEED_FARM_WORLD = config.get(
                        configStrings[intConstants[32]],
                        configStrings[intConstants[33]],
                        intConstants[34],
                        configStrings[intConstants[35]])
                .getInt(intConstants[34]);
        SPEED_GARDEN_EDEN = config.get(
                        configStrings[intConstants[36]],
                        configStrings[intConstants[37]],
                        intConstants[38],
                        configStrings[intConstants[39]])
                .getInt(intConstants[38]);
        SPEED_EDENS_ARK = config.get(
                        configStrings[intConstants[40]],
                        configStrings[intConstants[41]],
                        intConstants[42],
                        configStrings[intConstants[43]])
                .getInt(intConstants[42]);

        // Writes the file only when something changed, for example when a missing property was
        // just added with its default.
        if (config.hasChanged()) {
            config.save();
        }
    }

    /**
     * Must be called before the public fields are read; until then they keep their Java default of
     * zero.
     */
    public static void init(File file) {
        config = new Configuration(file);
        loadConfig();
    }

    /**
     * Speed settings are ints read with getInt; the chance settings below are floats narrowed from
     * doubles.
     */
    public static int SPEED_GARDEN_EDEN;


    public static float CHANCE_GETTING_PALLADIUM_DUST;

    public static float CHANCE_GETTING_NEODYMIUM_DUST;

    public static int SPEED_FARM_WORLD;

    public static float CHANCE_GETTING_NIOBIUM_DUST;

    public static float CHANCE_GETTING_BARIUM_DUST;

    public static float CHANCE_GETTING_BISMUTH_DUST;

    public static float CHANCE_GETTING_CADMIUM_DUST;

    public static float CHANCE_GETTING_STELLITE_DUST;

    public static int SPEED_EDENS_ARK;

    public static float CHANCE_GETTING_OSMIUM_DUST;
}
