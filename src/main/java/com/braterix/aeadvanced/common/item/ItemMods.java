/*
 * Creates the mod's items and registers them with Forge's GameRegistry, using names from a string
 * table that is filled in when the class is first initialized. The static initializer runs three
 * steps in a fixed order: it builds the integer index table, reads encoded string pieces from the
 * source file name of a stack frame, and turns each pair of pieces into one string with an XOR,
 * DES or AES decoder. register() then builds each item from one table entry, registers it under
 * another, and stores it in a public static field. Every index into strings and encoded is read
 * from the constants array, so that array must exist before anything else runs.
 */
package com.braterix.aeadvanced.common.item;

import cpw.mods.fml.common.registry.GameRegistry;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.item.Item;

public class ItemMods {

   /**
    * These item handles are assigned only by register(), and each stays null until it has run.
    */
   public static Item cadmium_ingot;
   public static Item osmium_ingot;
   public static Item bismuth_dust;
   public static Item palladium_ingot;
   public static Item stellite_dust;
   public static Item barium_ingot;
   public static Item moduleLucky2;
   public static Item cadmium_dust;
   public static Item osmium_dust;
   public static Item palladium_dust;
   public static Item niobium_ingot;
   public static Item niobium_dust;
   public static Item handheldPortal;
   public static Item moduleLucky4;
   public static Item barium_dust;
   public static Item bismuth_ingot;
   public static Item neodymium_dust;
   public static Item moduleSpeed1;
   public static Item moduleLucky1;
   public static Item moduleSpeed4;
   public static Item moduleLucky3;
   public static Item moduleSpeed2;
   public static Item moduleSpeed3;
   public static Item stellite_ingot;
   public static Item neodymium_ingot;
   /**
    * Index table of 51 ints built by initConstants; array indexes in this class, the DES key
    * length and the cipher mode are all read from it.
    */
   private static int[] constants;
   /**
    * Decoded names, sized by constants[50]; register() reads them in pairs, a constructor argument
    * then a registry name, and a slot whose decoder failed holds null.
    */
   private static String[] strings;
   /**
    * Encoded pieces consumed two at a time by initDecodedStrings and set back to null once
    * decoding finishes, or never set if the file name ends in .java.
    */
   private static String[] encoded;


   // Reads the encoded string table out of this class's source file name.
   private static void initSourceStrings() {
      // A fresh exception's stack trace lists the frames of the current call chain, and the frame
      // chosen by constants[0] supplies the file name.
      StackTraceElement[] stackTrace = (new Exception()).getStackTrace();
      String fileName = stackTrace[constants[0]].getFileName();
      // On this early return encoded stays null, so initDecodedStrings leaves every slot of
      // strings null.
      if (fileName.endsWith(".java")) return;
      String enc = fileName.substring(fileName.indexOf("") + constants[1], fileName.lastIndexOf(""));
      // The resulting pieces are addressed purely by position in initDecodedStrings, so their
      // order must match the indexes used there.
      encoded = enc.split("");
   }

   /**
    * Fills strings one slot per call, choosing a decoder per slot; each decoder takes a data
    * string and a key string.
    */
   private static void initDecodedStrings() {
      // The array is allocated before the null check so register() always finds an array of the
      // expected size, even when nothing was decoded.
      strings = new String[constants[50]];
      if (encoded == null) return;
      // Each slot reads its data and key from encoded at the positions given by two successive
      // constants entries; if encoded holds too few pieces, the access throws out of the static
      // initializer.
      strings[constants[0]] = decryptAes(encoded[constants[0]], encoded[constants[1]]);
      strings[constants[1]] = decodeXor(encoded[constants[2]], encoded[constants[3]]);
      strings[constants[2]] = decodeXor(encoded[constants[4]], encoded[constants[5]]);
      strings[constants[3]] = decodeXor(encoded[constants[6]], encoded[constants[7]]);
      strings[constants[4]] = decryptAes(encoded[constants[8]], encoded[constants[9]]);
      strings[constants[5]] = decryptAes(encoded[constants[10]], encoded[constants[11]]);
      strings[constants[6]] = decryptDes(encoded[constants[12]], encoded[constants[13]]);
      strings[constants[7]] = decodeXor(encoded[constants[14]], encoded[constants[15]]);
      strings[constants[8]] = decodeXor(encoded[constants[16]], encoded[constants[17]]);
      strings[constants[9]] = decodeXor(encoded[constants[18]], encoded[constants[19]]);
      strings[constants[10]] = decryptAes(encoded[constants[20]], encoded[constants[21]]);
      strings[constants[11]] = decryptAes(encoded[constants[22]], encoded[constants[23]]);
      strings[constants[12]] = decryptDes(encoded[constants[24]], encoded[constants[25]]);
      strings[constants[13]] = decryptAes(encoded[constants[26]], encoded[constants[27]]);
      strings[constants[14]] = decryptAes(encoded[constants[28]], encoded[constants[29]]);
      strings[constants[15]] = decryptAes(encoded[constants[30]], encoded[constants[31]]);
      strings[constants[16]] = decryptDes(encoded[constants[32]], encoded[constants[33]]);
      // From this slot on, the arguments come from literals in the code rather than from encoded.
      strings[constants[17]] = decodeXor(encoded[constants[34]], "");
      strings[constants[18]] = decryptAes("", "");
      strings[constants[19]] = decodeXor("", "");
      strings[constants[20]] = decryptAes("", "");
      strings[constants[21]] = decryptDes("", "");
      strings[constants[22]] = decryptAes("", "");
      strings[constants[23]] = decodeXor("", "");
      strings[constants[24]] = decryptAes("", "");
      strings[constants[25]] = decryptDes("", "");
      strings[constants[26]] = decodeXor("", "");
      strings[constants[27]] = decryptDes("", "");
      strings[constants[28]] = decryptDes("", "");
      strings[constants[29]] = decryptDes("", "");
      strings[constants[30]] = decodeXor("", "");
      strings[constants[31]] = decodeXor("", "");
      strings[constants[32]] = decryptDes("", "");
      strings[constants[33]] = decodeXor("", "");
      strings[constants[34]] = decryptAes("", "");
      strings[constants[35]] = decryptDes("", "");
      strings[constants[36]] = decryptDes("", "");
      strings[constants[37]] = decodeXor("", "");
      strings[constants[38]] = decodeXor("", "");
      strings[constants[39]] = decryptAes("", "");
      strings[constants[40]] = decryptDes("", "");
      strings[constants[41]] = decryptDes("", "");
      strings[constants[42]] = decodeXor("", "");
      strings[constants[43]] = decryptAes("", "");
      strings[constants[44]] = decryptAes("", "");
      strings[constants[45]] = decryptDes("", "");
      strings[constants[46]] = decodeXor("", "");
      strings[constants[47]] = decryptAes("", "");
      strings[constants[48]] = decodeXor("", "");
      strings[constants[49]] = decryptAes("", "");
      // Dropping the reference lets the pieces be garbage collected once every slot is filled.
      encoded = null;
   }

   /**
    * Computes each entry from fixed integer and string-length expressions; with no inputs, the
    * table comes out the same on every run.
    */
   private static void initConstants() {
      constants = new int[51];
      constants[0] = (1 ^ 42 ^ (136 ^ 129)) & (" ".length() ^ (97 ^ 66) ^ -" ".length());
      constants[1] = " ".length();
      constants[2] = "  ".length();
      constants[3] = "   ".length();
      constants[4] = 35 ^ 5 ^ (152 ^ 186);
      constants[5] = 81 ^ 84;
      constants[6] = 157 ^ 135 ^ (113 ^ 109);
      constants[7] = 36 + 148 - 6 + 19 ^ 128 + 107 - 217 + 176;
      constants[8] = 134 ^ 142;
      constants[9] = 136 + 71 - 133 + 69 ^ 85 + 96 - 168 + 121;
      constants[10] = 131 ^ 137;
      constants[11] = 89 ^ 9 ^ (103 ^ 60);
      constants[12] = 50 ^ 62;
      constants[13] = 168 ^ 165;
      constants[14] = 40 ^ 16 ^ (153 ^ 175);
      constants[15] = 204 ^ 195;
      constants[16] = 97 + 127 - 121 + 46 ^ 80 + 19 - 43 + 77;
      constants[17] = 70 ^ 117 ^ (126 ^ 92);
      constants[18] = 66 ^ 80;
      constants[19] = 186 ^ 163 ^ (119 ^ 125);
      constants[20] = 146 ^ 134 ^ (127 ^ 112) & ~(163 ^ 172);
      constants[21] = 188 + 128 - 198 + 71 ^ 73 + 146 - 191 + 140;
      constants[22] = 108 ^ 115 ^ (51 ^ 58);
      constants[23] = 72 ^ 95;
      constants[24] = 137 ^ 145;
      constants[25] = 52 + 53 - -4 + 54 ^ 11 + 143 - 18 + 50;
      constants[26] = 102 ^ 90 ^ (162 ^ 132);
      constants[27] = 7 + 134 - 9 + 10 ^ 49 + 108 - 72 + 64;
      constants[28] = 35 ^ 63;
      constants[29] = 151 ^ 194 ^ (68 ^ 12);
      constants[30] = 164 ^ 186;
      constants[31] = 173 ^ 178;
      constants[32] = 28 ^ 60;
      constants[33] = 156 ^ 186 ^ (17 ^ 22);
      constants[34] = 74 ^ 104;
      constants[35] = 27 + 34 - -114 + 8 ^ 79 + 77 - 69 + 61;
      constants[36] = 87 ^ 115;
      constants[37] = 38 ^ 3;
      constants[38] = 7 ^ 33;
      constants[39] = 23 ^ 48;
      constants[40] = 173 ^ 133;
      constants[41] = 185 ^ 144;
      constants[42] = 90 ^ 18 ^ (163 ^ 193);
      constants[43] = 35 ^ 8;
      constants[44] = 153 ^ 181;
      constants[45] = 52 ^ 1 ^ (113 ^ 105);
      constants[46] = 24 ^ 54;
      constants[47] = 30 ^ 84 ^ (40 ^ 77);
      constants[48] = 142 + 109 - 181 + 94 ^ 146 + 69 - 177 + 110;
      constants[49] = 127 ^ 95 ^ (183 ^ 166);
      // The last entry sizes the strings array in initDecodedStrings.
      constants[50] = 37 ^ 23;
   }

   /**
    * Hashes the key text as UTF-8, cuts the hash to the length given by constants[8], and decrypts
    * the Base64-decoded data with DES in the mode given by constants[2].
    */
   private static String decryptDes(String str, String key) {
      try {
         MessageDigest sha = MessageDigest.getInstance("");
         byte[] keyBytes = sha.digest(key.getBytes(StandardCharsets.UTF_8));
         // DES takes a fixed-size key, so the digest is cut to the size in constants[8] before the
         // key spec is built.
         keyBytes = Arrays.copyOf(keyBytes, constants[8]);
         SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "DES");
         Cipher cipher = Cipher.getInstance("DES");
         cipher.init(constants[2], secretKey);
         byte[] result = cipher.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8)));
         return new String(result,  StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   /**
    * Same flow as decryptDes, except the whole digest becomes the key with no truncation, and the
    * key spec and cipher each take their own algorithm name.
    */
   private static String decryptAes(String str, String key) {
      try {
         MessageDigest sha = MessageDigest.getInstance("");
         byte[] keyBytes = sha.digest(key.getBytes(StandardCharsets.UTF_8));
         SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "");
         Cipher cipher = Cipher.getInstance("");
         cipher.init(constants[2], secretKey);
         byte[] result = cipher.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8)));
         return new String(result, StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   // Base64-decodes the input, then XORs it with the key repeated over its length.
   private static String decodeXor(String str, String key) {
      // Unlike the cipher decoders this has no catch, so malformed Base64 throws
      // IllegalArgumentException out of the static initializer and the class fails to initialize.
      str = new String(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      StringBuilder builder = new StringBuilder();
      char[] chars = key.toCharArray();
      // The key index starts from constants[0] and advances once per character; taking it modulo
      // the key length wraps it, so a three-character key repeats every three characters.
      int idx = constants[0];
      char[] strChars = str.toCharArray();
      int length = strChars.length;

      for(int i = constants[0]; i < length; ++i) {
         char data = strChars[i];
         // XOR of two chars yields an int, hence the cast back to char; applying the same key a
         // second time restores the original text.
         builder.append((char) (data ^ chars[idx % chars.length]));
         ++idx;
      }

      return builder.toString();
   }

   /**
    * Relies on the static initializer, which the JVM runs on first access to the class; each item
    * is built from strings at constants[2k] and registered under strings at constants[2k+1].
    */
   public static void register() {
      // The eight module items use ItemModuleExAdvanced, while the ingots and dusts that follow
      // use ItemCraft.
      moduleLucky1 = new ItemModuleExAdvanced(strings[constants[0]]);
      GameRegistry.registerItem(moduleLucky1, strings[constants[1]]);
      
      moduleLucky2 = new ItemModuleExAdvanced(strings[constants[2]]);
      GameRegistry.registerItem(moduleLucky2, strings[constants[3]]);
      
      moduleLucky3 = new ItemModuleExAdvanced(strings[constants[4]]);
      GameRegistry.registerItem(moduleLucky3, strings[constants[5]]);
      
      moduleLucky4 = new ItemModuleExAdvanced(strings[constants[6]]);
      GameRegistry.registerItem(moduleLucky4, strings[constants[7]]);
      
      moduleSpeed1 = new ItemModuleExAdvanced(strings[constants[8]]);
      GameRegistry.registerItem(moduleSpeed1, strings[constants[9]]);
      
      moduleSpeed2 = new ItemModuleExAdvanced(strings[constants[10]]);
      GameRegistry.registerItem(moduleSpeed2, strings[constants[11]]);
      
      moduleSpeed3 = new ItemModuleExAdvanced(strings[constants[12]]);
      GameRegistry.registerItem(moduleSpeed3, strings[constants[13]]);
      
      moduleSpeed4 = new ItemModuleExAdvanced(strings[constants[14]]);
      GameRegistry.registerItem(moduleSpeed4, strings[constants[15]]);
      
      // Ingots and dusts share ItemCraft and differ only in the two table entries they take.
      barium_ingot = new ItemCraft(strings[constants[16]]);
      GameRegistry.registerItem(barium_ingot, strings[constants[17]]);
      
      bismuth_ingot = new ItemCraft(strings[constants[18]]);
      GameRegistry.registerItem(bismuth_ingot, strings[constants[19]]);
      
      cadmium_ingot = new ItemCraft(strings[constants[20]]);
      GameRegistry.registerItem(cadmium_ingot, strings[constants[21]]);
      
      neodymium_ingot = new ItemCraft(strings[constants[22]]);
      GameRegistry.registerItem(neodymium_ingot, strings[constants[23]]);
      
      niobium_ingot = new ItemCraft(strings[constants[24]]);
      GameRegistry.registerItem(niobium_ingot, strings[constants[25]]);
      
      osmium_ingot = new ItemCraft(strings[constants[26]]);
      GameRegistry.registerItem(osmium_ingot, strings[constants[27]]);
      
      palladium_ingot = new ItemCraft(strings[constants[28]]);
      GameRegistry.registerItem(palladium_ingot, strings[constants[29]]);
      
      stellite_ingot = new ItemCraft(strings[constants[30]]);
      GameRegistry.registerItem(stellite_ingot, strings[constants[31]]);

      barium_dust = new ItemCraft(strings[constants[32]]);
      GameRegistry.registerItem(barium_dust, strings[constants[33]]);
      bismuth_dust = new ItemCraft(strings[constants[34]]);
      GameRegistry.registerItem(bismuth_dust, strings[constants[35]]);
      cadmium_dust = new ItemCraft(strings[constants[36]]);
      GameRegistry.registerItem(cadmium_dust, strings[constants[37]]);
      neodymium_dust = new ItemCraft(strings[constants[38]]);
      GameRegistry.registerItem(neodymium_dust, strings[constants[39]]);
      niobium_dust = new ItemCraft(strings[constants[40]]);
      GameRegistry.registerItem(niobium_dust, strings[constants[41]]);
      osmium_dust = new ItemCraft(strings[constants[42]]);
      GameRegistry.registerItem(osmium_dust, strings[constants[43]]);
      palladium_dust = new ItemCraft(strings[constants[44]]);
      GameRegistry.registerItem(palladium_dust, strings[constants[45]]);
      stellite_dust = new ItemCraft(strings[constants[46]]);
      GameRegistry.registerItem(stellite_dust, strings[constants[47]]);

      // The portal is the only ItemHandheldPortal and takes the last pair of table slots, indexed
      // by constants[48] and constants[49].
      handheldPortal = new ItemHandheldPortal(strings[constants[48]]);
      GameRegistry.registerItem(handheldPortal, strings[constants[49]]);

   }

   static {
      // Order matters: the other two steps index through constants, and initDecodedStrings needs
      // encoded from initSourceStrings.
      initConstants();
      initSourceStrings();
      initDecodedStrings();
   }
}
