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

    private static Configuration config;
    private static String[] configStrings;
    private static int[] i;
    private static String[] fileNameParts;

    static {
        initIntConstants();
        initFileNameParts();
        initConfigStrings();
    }

    private static String decryptWithHashedKey(String encryptedBase64, String key) {
        try {
            MessageDigest sha = MessageDigest.getInstance("");
            byte[] keyBytes = sha.digest(key.getBytes(StandardCharsets.UTF_8));
            Key keySpec = new SecretKeySpec(keyBytes, "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(i[2], keySpec);
            byte[] encrypted = Base64.getDecoder().decode(encryptedBase64.getBytes(StandardCharsets.UTF_8));
            return new String(cipher.doFinal(encrypted), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptDes(String encryptedBase64, String keyStr) {
        try {
            MessageDigest sha = MessageDigest.getInstance("");
            byte[] keyBytes = sha.digest(keyStr.getBytes(StandardCharsets.UTF_8));
            keyBytes = Arrays.copyOf(keyBytes, i[8]);
            Key key = new SecretKeySpec(keyBytes, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(i[2], key);
            byte[] encrypted = Base64.getDecoder().decode(encryptedBase64.getBytes(StandardCharsets.UTF_8));
            return new String(cipher.doFinal(encrypted), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String xorDecode(String input, String key) {
        input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = i[0];
        for (char c : input.toCharArray()) {
            result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return result.toString();
    }

    private static void initIntConstants() {
        i = new int[45];
        i[0] = (0xba ^ 0x91) & ~(0xb4 ^ 0x9f);
        i[1] = " ".length();
        i[2] = "  ".length();
        i[3] = "   ".length();
        i[4] = 0xa9 ^ 0xad;
        i[5] = 142 + 116 - 184 + 83 ^ 128 + 82 - 132 + 74;
        i[6] = 0x68 ^ 0x6e;
        i[7] = 0x19 ^ 0x61 ^ 119 + 0 - 15 + 23;
        i[8] = 0x6b ^ 0x63;
        i[9] = 0x2c ^ 0x25;
        i[10] = 0x5a ^ 0x50;
        i[11] = 0xef ^ 0xbf ^ (0xc9 ^ 0x92);
        i[12] = 0x25 ^ 0x72 ^ (0x35 ^ 0x6e);
        i[13] = 0x2a ^ 0x27;
        i[14] = 174 + 26 - 184 + 185 ^ 72 + 44 - -61 + 22;
        i[15] = 136 + 69 - 111 + 94 ^ 173 + 14 - 12 + 4;
        i[16] = 0x7c ^ 0x6c;
        i[17] = 0x68 ^ 0x79;
        i[18] = 0xb ^ 0x19;
        i[19] = "  ".length() ^ (0xa9 ^ 0xb8);
        i[20] = 0x22 ^ 0x36;
        i[21] = 0x86 ^ 0x9a ^ (0x51 ^ 0x58);
        i[22] = 0x26 ^ 0x30;
        i[23] = 0x9c ^ 0x8b;
        i[24] = 0x88 ^ 0x90;
        i[25] = 39 + 45 - -51 + 56 ^ 158 + 61 - 82 + 29;
        i[26] = 57 + 123 - 21 + 26 ^ 72 + 133 - 83 + 41;
        i[27] = 32 + 12 - -67 + 17 ^ 117 + 121 - 141 + 58;
        i[28] = 76 + 168 - 226 + 201 ^ 99 + 95 - 34 + 39;
        i[29] = 0x3a ^ 0x27;
        i[30] = 0xea ^ 0xc4 ^ (0x8f ^ 0xbf);
        i[31] = 0x91 ^ 0x8e;
        i[32] = 0xa8 ^ 0x88;
        i[33] = 0x66 ^ 0x76 ^ (0x8c ^ 0xbd);
        i[34] = (0x20 ^ 0x5c) + (0xaa ^ 0xa6) - (2 ^ 0x28) + (0x44 ^ 0x7c);
        i[35] = 0x5b ^ 0x6f ^ (0x1d ^ 0xb);
        i[36] = 0x66 ^ 0x45;
        i[37] = 0xbd ^ 0x99;
        i[38] = 0x7f ^ 7;
        i[39] = 0xd5 ^ 0xad ^ (0x42 ^ 0x1f);
        i[40] = 0xa ^ 0x1f ^ (0x4a ^ 0x79);
        i[41] = 0x13 ^ 0x34;
        i[42] = 0xc1 ^ 0xa5;
        i[43] = 0xc7 ^ 0x86 ^ (0x4e ^ 0x27);
        i[44] = 0x60 ^ 0x59 ^ (0x2b ^ 0x3b);
    }

    // Splits the source file name recorded in the stack trace into encoded parts
    private static void initFileNameParts() {
        String fileName = (new Exception()).getStackTrace()[i[0]].getFileName();
        if (fileName.endsWith(".java")) return;
        fileName = fileName.substring(fileName.indexOf("") + i[1], fileName.lastIndexOf(""));
        fileNameParts = fileName.split("");
    }

    private static void initConfigStrings() {
        configStrings = new String[i[44]];
        if (fileNameParts == null) return;

        configStrings[i[0]] = decryptDes(fileNameParts[i[0]], fileNameParts[i[1]]);
        configStrings[i[1]] = decryptWithHashedKey(fileNameParts[i[2]], fileNameParts[i[3]]);
        configStrings[i[2]] = xorDecode(fileNameParts[i[4]], fileNameParts[i[5]]);
        configStrings[i[3]] = xorDecode(fileNameParts[i[6]], fileNameParts[i[7]]);
        configStrings[i[4]] = xorDecode(fileNameParts[i[8]], fileNameParts[i[9]]);
        configStrings[i[5]] = decryptDes(fileNameParts[i[10]], fileNameParts[i[11]]);
        configStrings[i[6]] = decryptWithHashedKey(fileNameParts[i[12]], fileNameParts[i[13]]);
        configStrings[i[7]] = decryptDes(fileNameParts[i[14]], fileNameParts[i[15]]);
        configStrings[i[8]] = xorDecode(fileNameParts[i[16]], fileNameParts[i[17]]);
        configStrings[i[9]] = decryptDes(fileNameParts[i[18]], fileNameParts[i[19]]);
        configStrings[i[10]] = decryptWithHashedKey(fileNameParts[i[20]], fileNameParts[i[21]]);
        configStrings[i[11]] = decryptDes(fileNameParts[i[22]], fileNameParts[i[23]]);

        configStrings[i[12]] = decryptWithHashedKey("", "");
        configStrings[i[13]] = decryptWithHashedKey("", "");
        configStrings[i[14]] = decryptWithHashedKey("", "");
        configStrings[i[15]] = decryptDes("", "");
        configStrings[i[16]] = decryptDes("", "");
        configStrings[i[17]] = decryptDes("", "");
        configStrings[i[18]] = decryptDes("", "");
        configStrings[i[19]] = decryptDes("", "");
        configStrings[i[20]] = decryptDes("", "");
        configStrings[i[21]] = decryptDes("", "");
        configStrings[i[22]] = xorDecode("", "");
        configStrings[i[23]] = xorDecode("", "");
        configStrings[i[24]] = decryptDes("", "");
        configStrings[i[25]] = decryptWithHashedKey("", "");
        configStrings[i[26]] = xorDecode("", "");
        configStrings[i[27]] = decryptDes("", "");
        configStrings[i[28]] = decryptDes("", "");
        configStrings[i[29]] = xorDecode("", "");
        configStrings[i[30]] = decryptDes("", "");

        configStrings[i[31]] = xorDecode("", "");
        configStrings[i[32]] = xorDecode("", "");
        configStrings[i[33]] = decryptWithHashedKey("", "");
        configStrings[i[35]] = xorDecode("", "");
        configStrings[i[36]] = xorDecode("", "");
        configStrings[i[37]] = xorDecode("", "");
        configStrings[i[39]] = decryptWithHashedKey("", "");
        configStrings[i[40]] = decryptDes("", "");
        configStrings[i[41]] = decryptWithHashedKey("", "");
        configStrings[i[43]] = decryptDes("", "");

        fileNameParts = null;
    }

    private static void loadConfig() {

        CHANCE_GETTING_BARIUM_DUST = (float) config.get(
                        configStrings[i[0]],
                        configStrings[i[1]] + StatCollector.func_74838_a(ItemMods.barium_dust.func_77658_a() + configStrings[i[2]]),
                        .01,
                        configStrings[i[3]])
                .getDouble(.01);
        CHANCE_GETTING_BISMUTH_DUST = (float) config.get(
                        configStrings[i[4]],
                        configStrings[i[5]] + StatCollector.func_74838_a(ItemMods.bismuth_dust.func_77658_a() + configStrings[i[6]]),
                        .01,
                        configStrings[i[7]])
                .getDouble(.01);
        CHANCE_GETTING_NIOBIUM_DUST = (float) config.get(
                        configStrings[i[8]],
                        configStrings[i[9]] + StatCollector.func_74838_a(ItemMods.niobium_dust.func_77658_a() + configStrings[i[10]]),
                        .01,
                        configStrings[i[11]])
                .getDouble(.01);
        CHANCE_GETTING_STELLITE_DUST = (float) config.get(
                        configStrings[i[12]],
                        configStrings[i[13]] + StatCollector.func_74838_a(ItemMods.stellite_dust.func_77658_a() + configStrings[i[14]]),
                        .01,
                        configStrings[i[15]])
                .getDouble(.01);
        CHANCE_GETTING_CADMIUM_DUST = (float) config.get(
                        configStrings[i[16]],
                        configStrings[i[17]] + StatCollector.func_74838_a(ItemMods.cadmium_dust.func_77658_a() + configStrings[i[18]]),
                        .01,
                        configStrings[i[19]])
                .getDouble(.01);
        CHANCE_GETTING_NEODYMIUM_DUST = (float) config.get(
                        configStrings[i[20]],
                        configStrings[i[21]] + StatCollector.func_74838_a(ItemMods.neodymium_dust.func_77658_a() + configStrings[i[22]]),
                        .01,
                        configStrings[i[23]])
                .getDouble(.01);
        CHANCE_GETTING_OSMIUM_DUST = (float) config.get(
                        configStrings[i[24]],
                        configStrings[i[25]] + StatCollector.func_74838_a(ItemMods.osmium_dust.func_77658_a() + configStrings[i[26]]),
                        .01,
                        configStrings[i[27]])
                .getDouble(.01);
        CHANCE_GETTING_PALLADIUM_DUST = (float) config.get(
                        configStrings[i[28]],
                        configStrings[i[29]] + StatCollector.func_74838_a(ItemMods.palladium_dust.func_77658_a() + configStrings[i[30]]),
                        .01,
                        configStrings[i[31]])
                .getDouble(.01);

        SPEED_FARM_WORLD = config.get(
                        configStrings[i[32]],
                        configStrings[i[33]],
                        i[34],
                        configStrings[i[35]])
                .getInt(i[34]);
        SPEED_GARDEN_EDEN = config.get(
                        configStrings[i[36]],
                        configStrings[i[37]],
                        i[38],
                        configStrings[i[39]])
                .getInt(i[38]);
        SPEED_EDENS_ARK = config.get(
                        configStrings[i[40]],
                        configStrings[i[41]],
                        i[42],
                        configStrings[i[43]])
                .getInt(i[42]);

        if (config.hasChanged()) {
            config.save();
        }
    }

    public static void init(File file) {
        config = new Configuration(file);
        loadConfig();
    }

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
