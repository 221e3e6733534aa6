/*
 * Stores machine recipes in a map keyed by the given input object and answers lookups with the
 * first matching key. Registering a key again keeps its first output and prints a console line
 * built from two messages. The static initializer builds those messages once, from parts cut out
 * of the class's source file name. One part is decoded by a repeating XOR and another by DES
 * decryption. The constant table must be filled first because every later step indexes into it.
 */
package com.braterix.aeadvanced.common.core.recipes;

import ic2.api.recipe.IMachineRecipeManager;
import ic2.api.recipe.IRecipeInput;
import ic2.api.recipe.RecipeOutput;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public class CustomMachineRecipeManagerSieve implements IMachineRecipeManager {

 private final Map<IRecipeInput, RecipeOutput> recipes = new HashMap<>();
 private static int[] constants;
 private static String[] encodedParts;
 private static String[] messages;

 static {
  initIntConstants();
  loadEncodedParts();
  initMessages();
 }

 @Override
 public void addRecipe(IRecipeInput definition, NBTTagCompound metadata, ItemStack... outputs) {
  // Duplicates are found by map key equality on the definition object, not by matching stacks, and
  // the existing entry stays.
  if (this.recipes.containsKey(definition)) {
   ItemStack currentRecipeInput =
     definition.getInputs().get(constants[0]);
   // When no parts were loaded the message entries are null, and string concatenation prints null
   // in their place.
   System.out.println(
     messages[constants[0]]
       + currentRecipeInput.func_82833_r()
       + messages[constants[1]]
       + outputs[constants[0]].func_82833_r()
   );
  } else {
   this.recipes.put(definition, new RecipeOutput(metadata, outputs));
  }
 }

 private static String decryptDes(String encryptedText, String keyString) {
  try {
   MessageDigest md = MessageDigest.getInstance("MD5");
   byte[] digestOfPassword = md.digest(keyString.getBytes(StandardCharsets.UTF_8));
   // The MD5 digest of the key string is cut or padded to the length held in constants[4] to form
   // the DES key bytes.
   byte[] keyBytes = Arrays.copyOf(digestOfPassword, constants[4]);
   SecretKeySpec key = new SecretKeySpec(keyBytes, "DES");
   Cipher cipher = Cipher.getInstance("DES");
   // The cipher mode comes from constants[2]. Any failure in decoding, keying or decryption prints
   // the trace and yields null.
   cipher.init(constants[2], key);
   byte[] encryptedBytes = Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8));
   byte[] decryptedBytes = cipher.doFinal(encryptedBytes);
   return new String(decryptedBytes, StandardCharsets.UTF_8);
  } catch (Exception e) {
   e.printStackTrace();
   return null;
  }
 }

 // The encoded message parts are carried in the class's source file name
 private static void loadEncodedParts() {
  Exception e = new Exception();
  // Frame 0 is this method, so the name comes from this class's own source file. A missing file
  // name, or a table of fewer than four parts, makes class initialization fail.
  StackTraceElement frame = e.getStackTrace()[constants[0]];
  String fileName = frame.getFileName();
  // Names ending in .java leave encodedParts null, which makes initMessages skip decoding.
  if (fileName.endsWith(".java")) return;
  // The parts lie between the first ä, offset by constants[1] characters, and the last ü, and are
  // separated by ö.
  encodedParts = fileName
    .substring(
      fileName.indexOf("ä") + constants[1],
      fileName.lastIndexOf("ü")
    )
    .split("ö");
 }

 public Map<IRecipeInput, RecipeOutput> getRecipes() {
  return this.recipes;
 }

 @Override
 public RecipeOutput getOutputFor(ItemStack input, boolean adjustInput) {
  // The first entry whose key matches is returned, in unspecified HashMap order, or null if none
  // matches; adjustInput is ignored.
  for (Map.Entry<IRecipeInput, RecipeOutput> entry : recipes.entrySet()) {
   if (entry.getKey().matches(input)) {
    return entry.getValue();
   }
  }
  return null;
 }

 private static void initMessages() {
  // The array is sized even when no parts exist, so addRecipe can still index it.
  messages = new String[constants[2]];
  if (encodedParts == null) return;

  // The parts at constants[0] and constants[1] are the XOR text and its key; the parts at
  // constants[2] and constants[3] are the DES text and its key string.
  messages[constants[0]] =
    xorDecode(
      encodedParts[constants[0]],
      encodedParts[constants[1]]
    );
  messages[constants[1]] =
    decryptDes(
      encodedParts[constants[2]],
      encodedParts[constants[3]]
    );

  // The parts are dropped once decoded, leaving the messages array as the only result.
  encodedParts =
    null;
 }

 private static String xorDecode(
   String encoded,
   String key
 ) {
  byte[] decodedBytes = Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8));
  String decoded = new String(decodedBytes, StandardCharsets.UTF_8);
  StringBuilder result = new StringBuilder();
  // Each Base64-decoded character is XORed with the key character at the same position, and the
  // modulo wraps around the key.
  int keyIndex = constants[0];
  for (char c : decoded.toCharArray()) {
   result.append((char)(c ^ key.toCharArray()[keyIndex % key.length()]));
   keyIndex++;
  }
  return result.toString();
 }

 private static void initIntConstants() {
  // This table must be filled before loadEncodedParts and initMessages run, since both index into
  // it.
  constants = new int[5];

  constants[0] = (0xB1 ^ 0xA6) & ~(0x48 ^ 0x5F);
  constants[1] = 0x87 ^ 0x86;
  constants[2] = 118 ^ 116;
  constants[3] = 105 ^ 106;
  constants[4] = 0x1D ^ 0x0C ^ (0xA6 ^ 0xBF);
 }

}
