/*
 * Builds seven blocks, four sieves and three cloche gardens, and registers each with its item
 * block class, using names decrypted from a string table. The static initializer runs in a fixed
 * order: it fills the index table, reads the encoded pieces from this class's recorded source file
 * name, and decrypts fourteen names into registryNames. It then builds each block from one of
 * slots 7 to 13. register() later passes slots 0 to 6 to GameRegistry as the registration names.
 * All three static arrays are shared state, and every other step reads intConstants, so it must be
 * filled first.
 */
package com.braterix.aeadvanced.common.block;

import cpw.mods.fml.common.registry.GameRegistry;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class ModBlocks {

    /**
     * Index table in which entry i holds the value i. Every array index and count in the class is
     * read from here.
     */
    private static int[] intConstants;
    /**
     * Fourteen decrypted names. Slots 0 to 6 are registration names and slots 7 to 13 are
     * constructor names. All slots stay null when no encoded table is found.
     */
    private static String[] registryNames;
    /**
     * Ciphertext/key pairs: piece 2i is the ciphertext for registryNames[i] and piece 2i+1 is its
     * key.
     */
    private static String[] encodedNames;

    public static final BlockSieves industrialSieve;
    public static final BlockSieves titanSieve;
    public static final BlockSieves iridiumSieve;
    public static final BlockSieves neutronSieve;
    public static final BlockClocheGarden gardenEden;
    public static final BlockClocheGarden farmWorld;
    public static final BlockClocheGarden edensArk;

    static {
        initIntConstants();

        loadEncodedNames();
        decodeRegistryNames();

        // The constructor name and the registration name come from different slots, so
        // industrialSieve is built with slot 7 but registered under slot 0.
        industrialSieve = new BlockSieves(registryNames[intConstants[7]]);
        titanSieve = new BlockSieves(registryNames[intConstants[8]]);
        iridiumSieve = new BlockSieves(registryNames[intConstants[9]]);
        neutronSieve = new BlockSieves(registryNames[intConstants[10]]);

        gardenEden = new BlockClocheGarden(registryNames[intConstants[11]]);
        farmWorld = new BlockClocheGarden(registryNames[intConstants[12]]);
        edensArk = new BlockClocheGarden(registryNames[intConstants[13]]);
    }

    private static void decodeRegistryNames() {

        // All fourteen slots are allocated before the null check. Without a table, the
        // constructors below receive null names instead of failing on a missing array.
        registryNames = new String[intConstants[14]];
        if (encodedNames == null) return;

        // Each slot uses its own cipher: DES, Blowfish or XOR. A slot whose decryption throws is
        // left null, and the stack trace is printed.
        registryNames[intConstants[0]] = decryptDes(encodedNames[intConstants[0]], encodedNames[intConstants[1]]);
        registryNames[intConstants[1]] = decryptBlowfish(encodedNames[intConstants[2]], encodedNames[intConstants[3]]);
        registryNames[intConstants[2]] = decryptBlowfish(encodedNames[intConstants[4]], encodedNames[intConstants[5]]);
        registryNames[intConstants[3]] = decryptBlowfish(encodedNames[intConstants[6]], encodedNames[intConstants[7]]);
        registryNames[intConstants[4]] = decryptXor(encodedNames[intConstants[8]], encodedNames[intConstants[9]]);
        registryNames[intConstants[5]] = decryptBlowfish(encodedNames[intConstants[10]], encodedNames[intConstants[11]]);
        registryNames[intConstants[6]] = decryptBlowfish(encodedNames[intConstants[12]], encodedNames[intConstants[13]]);
        registryNames[intConstants[7]] = decryptBlowfish(encodedNames[intConstants[14]], encodedNames[intConstants[15]]);
        registryNames[intConstants[8]] = decryptDes(encodedNames[intConstants[16]], encodedNames[intConstants[17]]);
        registryNames[intConstants[9]] = decryptDes(encodedNames[intConstants[18]], encodedNames[intConstants[19]]);
        registryNames[intConstants[10]] = decryptBlowfish(encodedNames[intConstants[20]], encodedNames[intConstants[21]]);
        registryNames[intConstants[11]] = decryptBlowfish(encodedNames[intConstants[22]], encodedNames[intConstants[23]]);
        registryNames[intConstants[12]] = decryptBlowfish(encodedNames[intConstants[24]], encodedNames[intConstants[25]]);
        registryNames[intConstants[13]] = decryptBlowfish(encodedNames[intConstants[26]], encodedNames[intConstants[27]]);

        // The encoded strings are no longer needed once decoded
        encodedNames = null;
    }

    public static void register() {
        // Each block is paired with the item block class of its kind. Slots 0 to 6 line up with
        // the fields in declaration order.
        GameRegistry.registerBlock(industrialSieve, ItemBlockSieves.class, registryNames[intConstants[0]]);
        GameRegistry.registerBlock(titanSieve, ItemBlockSieves.class, registryNames[intConstants[1]]);
        GameRegistry.registerBlock(iridiumSieve, ItemBlockSieves.class, registryNames[intConstants[2]]);
        GameRegistry.registerBlock(neutronSieve, ItemBlockSieves.class, registryNames[intConstants[3]]);
        GameRegistry.registerBlock(gardenEden, ItemBlockClocheGarden.class, registryNames[intConstants[4]]);
        GameRegistry.registerBlock(farmWorld, ItemBlockClocheGarden.class, registryNames[intConstants[5]]);
        GameRegistry.registerBlock(edensArk, ItemBlockClocheGarden.class, registryNames[intConstants[6]]);
    }

    private static String decryptDes(String src, String key) {
        try {
            // MD5 yields 16 bytes, and DES takes an 8-byte key, so the digest is cut to its first
            // 8 bytes.
            SecretKeySpec skeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").
                    digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[8]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            // Mode value 2 is Cipher.DECRYPT_MODE.
            cipher.init(intConstants[2], skeySpec);
            // The ciphertext is Base64 text. It is decoded to raw bytes before decryption, and the
            // plaintext is read back as UTF-8.
            byte[] decrypted = cipher.doFinal(Base64.getDecoder().decode(src.getBytes(StandardCharsets.UTF_8)));

            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptBlowfish(String src, String key) {
        try {
            // Unlike DES, Blowfish uses the full 16-byte MD5 digest of the key as its key.
            SecretKeySpec skeySpec = new SecretKeySpec(MessageDigest.getInstance("MD5").
                    digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");

            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(intConstants[2], skeySpec);
            byte[] decrypted = cipher.doFinal(Base64.getDecoder().decode(src.getBytes(StandardCharsets.UTF_8)));

            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void loadEncodedNames() {
        // The encoded strings are stored in this class's source file attribute between marker characters
        StackTraceElement[] stack = new Exception().getStackTrace();
        // Frame 0 is this method itself, so its file name is the source file attribute recorded
        // for this class.
        String path = stack[intConstants[0]].getFileName();
        // A real .java file name carries no table. encodedNames then stays null, and decoding
        // leaves every name null.
        if (path.endsWith(".java")) return;

        // Everything after the first "ä" up to the last "ü" is split on "ö". A table must yield
        // at least 28 pieces, or decoding fails with an index error while the class initializes.
        encodedNames = path.substring(path.indexOf("ä") + intConstants[1], path.lastIndexOf("ü")).split("ö");
    }

    private static void initIntConstants() {
        intConstants = new int[28];
        intConstants[0] = "".length();
        intConstants[1] = " ".length();
        intConstants[2] = "  ".length();
        intConstants[3] = "   ".length();
        intConstants[4] = 4;
        intConstants[5] = 5;
        intConstants[6] = 6;
        intConstants[7] = 7;
        intConstants[8] = 8;
        intConstants[9] = 9;
        intConstants[10] = 10;
        intConstants[11] = 11;
        intConstants[12] = 12;
        intConstants[13] = 13;
        intConstants[14] = 14;
        intConstants[15] = 15;
        intConstants[16] = 16;
        intConstants[17] = 17;
        intConstants[18] = 18;
        intConstants[19] = 19;
        intConstants[20] = 20;
        intConstants[21] = 21;
        intConstants[22] = 22;
        intConstants[23] = 23;
        intConstants[24] = 24;
        intConstants[25] = 25;
        intConstants[26] = 26;
        intConstants[27] = 27;
    }

    private static String decryptXor(String encrypted, String key) {
        // The Base64 text is decoded and read as UTF-8 before XOR, so the key is applied to
        // characters, not bytes.
        encrypted = new String(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = intConstants[0];
        for (char c : encrypted.toCharArray()){
            // The key repeats over the text. With a 3-character key, the character at index 3 is
            // XORed with keyChars[0] again.
            result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return result.toString();
    }
}
