/*
 * Builds the recipe list for the cloche garden machine. Static setup fills a table of integer
 * constants, then decodes a table of strings, and every later lookup of item names, registry keys
 * and NBT keys reads those two tables. registerClocheRecipes drives the work: it gathers item
 * pairs into pendingRecipes from a fixed list and from a scan of the item registry. It then turns
 * each pair into a recipe on clocheRecipeManager and hands that manager to TileEntityClocheGarden.
 * Pairs are only queued by addRecipe and become recipes in addClocheRecipe, which tags each with
 * the same int value.
 */
package com.braterix.aeadvanced.common.core.recipes;

import com.braterix.aeadvanced.common.tile.tileCommon.TileEntityClocheGarden;

import cpw.mods.fml.common.registry.GameRegistry;

import ic2.api.recipe.IRecipeInput;
import ic2.api.recipe.RecipeInputItemStack;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.RegistryNamespaced;

import org.apache.commons.lang3.tuple.Pair;

public class RecipeClocheGarden {
    /**
     * Created in the static block after both tables are built; every recipe made by
     * addClocheRecipe lands here, and registerClocheRecipes passes this same instance to
     * TileEntityClocheGarden.
     */
    public static final CustomMachineRecipeManagerClocheGarden clocheRecipeManager;
    /**
     * Queue of input/output pairs filled by addRecipe; registerClocheRecipes reads it only after
     * both collectors have run, so a pair queued after that loop is not registered by that call.
     */
    static final List<Pair<ItemStack, ItemStack>> pendingRecipes;
    /**
     * Decoded strings reached through intConstants; slots stay null if initStringTable returns
     * early or a decrypt call fails, and callers read them without a null check.
     */
    private static String[] stringTable;
    /**
     * Raw values taken from the class file name by initEncodedStrings; read once by
     * initStringTable and then set to null, so nothing may read it after static setup.
     */
    private static String[] encodedStrings;
    /**
     * Index and size constants; every other static helper indexes through this array, so it must
     * be filled before anything else runs.
     */
    private static int[] intConstants;

    static {
        // Order matters: both string steps index intConstants, and initStringTable reads
        // encodedStrings, so swapping these calls would read a null array.
        initIntConstants(); initEncodedStrings(); initStringTable();
        clocheRecipeManager = new CustomMachineRecipeManagerClocheGarden();
        pendingRecipes = new ArrayList();
    }

    /**
     * Base64-decodes input as UTF-8 text, then XORs each character with a key character whose
     * position advances by one per character and wraps modulo the key length, so a key of length 3
     * repeats its characters every 3 output positions.
     */
    private static String decodeXorString(String input, String key) {
        input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder output = new StringBuilder();
        char[] keyChars = key.toCharArray();
        // The starting key offset is read from intConstants, so this helper only works after
        // initIntConstants has run.
        int keyIndex = intConstants[1];
        for (char c : input.toCharArray()) {
            output.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return output.toString();
    }

    /**
     * Fixed pairs are queued before registry-scanned ones, so pendingRecipes holds them in that
     * order; each pair becomes a recipe carrying the same int value intConstants[0], added to
     * clocheRecipeManager.
     */
    public static void registerClocheRecipes(CustomMachineRecipeManagerClocheGarden recipeManager) {
        addVanillaRecipes();
        findMagicalCropsRecipes();
        for (Pair<ItemStack, ItemStack> pair : pendingRecipes) {
            addClocheRecipe(pair.getLeft(), pair.getRight(), intConstants[0]);
        }
        // Runs after the loop; the tile entity receives the same manager instance the loop filled.
        TileEntityClocheGarden.setRecipeManager(clocheRecipeManager);
    }

    /**
     * Fills all 44 slots from constant expressions; slots 2, 3 and 4 are the string lengths 1, 2
     * and 3, used elsewhere as an array size and as a Cipher mode.
     */
    private static void initIntConstants() {
        intConstants = new int[44];
        intConstants[0] = (4 ^ 0x36 ^ (0x2F ^ 0x79));
        intConstants[1] = ((0x3E ^ 0x18) & ~(0x31 ^ 0x17));
        intConstants[2] = " ".length();
        intConstants[3] = "  ".length();
        intConstants[4] = "   ".length();
        intConstants[5] = (0xB3 ^ 0xB7);
        intConstants[6] = (0x77 ^ 0x68 ^ (0x71 ^ 0x6B));
        intConstants[7] = (0x12 ^ 0x14);
        intConstants[8] = (0x52 ^ 0x55);
        intConstants[9] = (0xAA ^ 0xA2);
        intConstants[10] = (0xE0 ^ 0x80 ^ (0xFF ^ 0x96));
        intConstants[11] = (0xAA ^ 0xA0);
        intConstants[12] = (0x3D ^ 0x36 ^ (0x8B ^ 0x94) & ~(0x5D ^ 0x42));
        intConstants[13] = (128 + 133 - 233 + 154 ^ 21 + 30 - -90 + 45);
        intConstants[14] = (0x2A ^ 0x27);
        intConstants[15] = (0x30 ^ 0x3E);
        intConstants[16] = (105 + 53 - 87 + 107 ^ 103 + 137 - 235 + 184);
        intConstants[17] = (0xA9 ^ 0x8D ^ (0x1A ^ 0x2E));
        intConstants[18] = (0x20 ^ 0x31);
        intConstants[19] = (0xBE ^ 0xAC);
        intConstants[20] = (0xAC ^ 0xBF);
        intConstants[21] = (138 + 78 - 192 + 124 ^ 44 + 48 - 28 + 64);
        intConstants[22] = (71 + 118 - 188 + 132 ^ 114 + 105 - 168 + 93);
        intConstants[23] = (0xC2 ^ 0x86 ^ (0xE3 ^ 0xB1));
        intConstants[24] = (0x3C ^ 0x2B);
        intConstants[25] = (0x8C ^ 0x94);
        intConstants[26] = (0xA7 ^ 0xBE);
        intConstants[27] = (0xDB ^ 0xC1);
        intConstants[28] = (0x58 ^ 0x79 ^ (0x75 ^ 0x4F));
        intConstants[29] = (0xB ^ 0x29 ^ (0xBD ^ 0x83));
        intConstants[30] = (8 + 20 - -114 + 36 ^ 112 + 111 - 133 + 85);
        intConstants[31] = (0x6B ^ 0x24 ^ (0x4D ^ 0x1C));
        intConstants[32] = (0x8E ^ 0xB5 ^ (0xAC ^ 0x88));
        intConstants[33] = (21 + 117 - 26 + 36 ^ 96 + 174 - 239 + 149);
        intConstants[34] = (152 + 26 - 94 + 81 ^ 23 + 49 - -47 + 13);
        intConstants[35] = (78 + 168 - 125 + 49 ^ 105 + 38 - 48 + 41);
        intConstants[36] = (17 + 118 - 128 + 131 ^ 71 + 9 - -47 + 42);
        intConstants[37] = (0xBE ^ 0x9A);
        intConstants[38] = (0x33 ^ 0x16);
        intConstants[39] = (0xE7 ^ 0xC1);
        intConstants[40] = (0x9F ^ 0xB8);
        intConstants[41] = (0xA ^ 0x15 ^ (0x2D ^ 0x1A));
        intConstants[42] = (0xD ^ 0x24);
        intConstants[43] = (0xA1 ^ 0x8B);
    }

    private static void initStringTable() {
        // The table is allocated before the null check, so when encodedStrings is missing every
        // later read still gets null rather than failing on a null array.
        stringTable = new String[intConstants[35]];
        // encodedStrings stays null when initEncodedStrings returned early, such as when the file
        // name ends in .java.
        if (encodedStrings == null) return;
        // Each slot decodes one entry of encodedStrings with another entry as its key, using one
        // of three decoders chosen per slot; a failed decrypt leaves null in that slot.
        stringTable[intConstants[1]] = decodeXorString(encodedStrings[intConstants[1]], encodedStrings[intConstants[2]]);
        stringTable[intConstants[2]] = decryptDes(encodedStrings[intConstants[3]], encodedStrings[intConstants[4]]);
        stringTable[intConstants[3]] = decryptDes(encodedStrings[intConstants[5]], encodedStrings[intConstants[6]]);
        stringTable[intConstants[4]] = decodeXorString(encodedStrings[intConstants[7]], encodedStrings[intConstants[8]]);
        stringTable[intConstants[5]] = decryptDes(encodedStrings[intConstants[9]], encodedStrings[intConstants[10]]);
        stringTable[intConstants[6]] = decryptWithDigestKey(encodedStrings[intConstants[11]], encodedStrings[intConstants[12]]);
        stringTable[intConstants[7]] = decodeXorString(encodedStrings[intConstants[13]], encodedStrings[intConstants[14]]);
        stringTable[intConstants[8]] = decodeXorString(encodedStrings[intConstants[15]], encodedStrings[intConstants[16]]);
        stringTable[intConstants[9]] = decryptDes(encodedStrings[intConstants[17]], encodedStrings[intConstants[18]]);
        stringTable[intConstants[10]] = decryptDes(encodedStrings[intConstants[19]], encodedStrings[intConstants[20]]);
        stringTable[intConstants[11]] = decodeXorString(encodedStrings[intConstants[21]], encodedStrings[intConstants[22]]);
        stringTable[intConstants[12]] = decryptDes(encodedStrings[intConstants[23]], encodedStrings[intConstants[24]]);
        stringTable[intConstants[13]] = decodeXorString(encodedStrings[intConstants[25]], encodedStrings[intConstants[26]]);
        stringTable[intConstants[14]] = decodeXorString(encodedStrings[intConstants[27]], encodedStrings[intConstants[28]]);
        stringTable[intConstants[15]] = decodeXorString(encodedStrings[intConstants[29]], encodedStrings[intConstants[30]]);
        stringTable[intConstants[16]] = decodeXorString(encodedStrings[intConstants[31]], encodedStrings[intConstants[32]]);
        stringTable[intConstants[17]] = decryptWithDigestKey(encodedStrings[intConstants[33]], encodedStrings[intConstants[34]]);
        stringTable[intConstants[18]] = decodeXorString(encodedStrings[intConstants[35]], encodedStrings[intConstants[36]]);
        stringTable[intConstants[19]] = decryptDes(encodedStrings[intConstants[37]], encodedStrings[intConstants[38]]);
        stringTable[intConstants[20]] = decodeXorString(encodedStrings[intConstants[39]], encodedStrings[intConstants[40]]);
        stringTable[intConstants[21]] = decodeXorString(encodedStrings[intConstants[41]], encodedStrings[intConstants[42]]);
        stringTable[intConstants[22]] = decryptWithDigestKey(encodedStrings[intConstants[43]], "");
        stringTable[intConstants[23]] = decodeXorString("", "");
        stringTable[intConstants[24]] = decryptWithDigestKey("", "");
        stringTable[intConstants[25]] = decryptDes("", "");
        stringTable[intConstants[26]] = decryptDes("", "");
        stringTable[intConstants[27]] = decodeXorString("", "");
        stringTable[intConstants[28]] = decryptWithDigestKey("", "");
        stringTable[intConstants[29]] = decryptWithDigestKey("", "");
        stringTable[intConstants[30]] = decryptWithDigestKey("", "");
        stringTable[intConstants[31]] = decryptDes("", "");
        stringTable[intConstants[32]] = decodeXorString("", "");
        stringTable[intConstants[33]] = decryptWithDigestKey("", "");
        stringTable[intConstants[34]] = decryptDes("", "");
        // Dropped once decoded; initStringTable is its only reader.
        encodedStrings = null;
    }

    /**
     * Stores field as an int in a fresh NBT compound under a key from stringTable, wraps input for
     * the IC2 recipe API, and passes a one-element output array (its length is intConstants[2],
     * the length of a one-space string) to clocheRecipeManager.
     */
    private static void addClocheRecipe(ItemStack input, ItemStack output, int field) {
        NBTTagCompound tag = new NBTTagCompound();
        tag.func_74768_a(stringTable[intConstants[34]], field);
        IRecipeInput recipeInput = new RecipeInputItemStack(input);
        ItemStack[] stacks = new ItemStack[intConstants[2]];
        stacks[intConstants[1]] = output;
        clocheRecipeManager.addRecipe(recipeInput, tag, stacks);
    }

    private static void initEncodedStrings() {
        // Get the filename from the stack trace to extract encoded strings
        String fileName = new Exception().getStackTrace()[intConstants[1]].getFileName();
        // A name ending in .java leaves encodedStrings null, which makes initStringTable stop
        // right after allocating the table.
        if (fileName.endsWith(".java")) return;
        String substring = fileName.substring(fileName.indexOf("") + intConstants[2], fileName.lastIndexOf(""));
        encodedStrings = substring.split("");
    }

    /**
     * A null input or output is dropped silently, so it never reaches pendingRecipes; nothing
     * checks for duplicates, so the same pair queued twice becomes two recipes.
     */
    private static void addRecipe(ItemStack input, ItemStack output) {
        if (input == null || output == null) {
            return;
        }
        // Use defensive copies to avoid holding references to mutable ItemStacks
        ItemStack inputCopy = input.func_77946_l();  // clone input
        ItemStack outputCopy = output.func_77946_l(); // clone output
        // Only queues the pair; recipes are built later in registerClocheRecipes.
        pendingRecipes.add(Pair.of(inputCopy, outputCopy));
    }


    /**
     * Hashes the key text, cuts or pads the digest to intConstants[9] bytes with Arrays.copyOf to
     * form a DES key, then Base64-decodes the input and decrypts it to UTF-8 text; any exception
     * is printed and null is returned.
     */
    private static String decryptDes(String encrypted, String key) {
        try {
            MessageDigest digest = MessageDigest.getInstance("");
            byte[] digestKey = Arrays.copyOf(digest.digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[9]);
            SecretKeySpec keySpec = new SecretKeySpec(digestKey, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            // intConstants[3] is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(intConstants[3], keySpec);
            byte[] decoded = Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8));
            return new String(cipher.doFinal(decoded), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Scans every registered item name, sorts matches into input and output maps keyed by full
     * registry name, pairs them by name, and then adds one further fixed pair.
     */
    private static void findMagicalCropsRecipes() {
        Map<String, ItemStack> inputsByName = new HashMap();
        Map<String, ItemStack> outputsByName = new HashMap();
        RegistryNamespaced registry = Item.field_150901_e;

        for (Object o : registry.func_148742_b()) {
            String name = o.toString();
            Item item = (Item) registry.func_82594_a(o);
            if (item == null) {
                continue;
            }
            // One-item stack with damage value intConstants[1] for each registry entry.
            ItemStack stack = new ItemStack(item, intConstants[2], intConstants[1]);
            // A name must contain both marker strings; because of the else-if, a name that passes
            // the input test is never also stored as an output.
            if (name.contains(stringTable[intConstants[25]]) && name.contains(stringTable[intConstants[26]])) {
                inputsByName.put(name, stack);
            } else if (name.contains(stringTable[intConstants[27]]) && name.contains(stringTable[intConstants[28]])) {
                outputsByName.put(name, stack);
            }
        }

        // With either map empty no pair can match, so the method stops before pairing.
        if (inputsByName.isEmpty() || outputsByName.isEmpty()) {
            return;
        }

        for (Map.Entry<String, ItemStack> entry : inputsByName.entrySet()) {
            String inputName = entry.getKey();
            ItemStack input = entry.getValue();
            // Pairing rule: for an input name P followed by this suffix, as many trailing
            // characters as stringTable[intConstants[30]] has are cut off and
            // stringTable[intConstants[31]] is appended; if that name is in outputsByName, the two
            // stacks are queued as a pair.
            if (inputName.endsWith(stringTable[intConstants[29]])) {
                String prefix = inputName.substring(intConstants[1], inputName.length() - stringTable[intConstants[30]].length());
                String outputName = prefix + stringTable[intConstants[31]];
                if (outputsByName.containsKey(outputName)) {
                    ItemStack output = outputsByName.get(outputName);
                    addRecipe(input, output);
                }
            }
        }

        // getOrDefault with null acts like get; the extra pair is queued only when the scan found
        // both fixed names.
        ItemStack extraInput = inputsByName.getOrDefault(stringTable[intConstants[32]], null);
        ItemStack extraOutput = outputsByName.getOrDefault(stringTable[intConstants[33]], null);
        if (extraInput != null && extraOutput != null) {
            addRecipe(extraInput, extraOutput);
        }
    }

    /**
     * Works like decryptDes but uses the whole digest as key bytes without resizing, with the
     * algorithm and transformation names passed as given; failures print the stack trace and
     * return null.
     */
    private static String decryptWithDigestKey(String encrypted, String key) {
        try {
            MessageDigest digest = MessageDigest.getInstance("");
            byte[] digestKey = digest.digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec keySpec = new SecretKeySpec(digestKey, "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(intConstants[3], keySpec);
            byte[] decoded = Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8));
            return new String(cipher.doFinal(decoded), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Queues six fixed pairs; each stack comes from GameRegistry.findItem, with two stringTable
     * entries as the mod id and the item name.
     */
    private static void addVanillaRecipes() {
        addRecipe(new ItemStack(GameRegistry.findItem(stringTable[intConstants[1]], stringTable[intConstants[2]])), new ItemStack(GameRegistry.findItem(stringTable[intConstants[3]], stringTable[intConstants[4]])));
        addRecipe(new ItemStack(GameRegistry.findItem(stringTable[intConstants[5]], stringTable[intConstants[6]])), new ItemStack(GameRegistry.findItem(stringTable[intConstants[7]], stringTable[intConstants[8]])));
        addRecipe(new ItemStack(GameRegistry.findItem(stringTable[intConstants[9]], stringTable[intConstants[10]])), new ItemStack(GameRegistry.findItem(stringTable[intConstants[11]], stringTable[intConstants[12]])));
        addRecipe(new ItemStack(GameRegistry.findItem(stringTable[intConstants[13]], stringTable[intConstants[14]])), new ItemStack(GameRegistry.findItem(stringTable[intConstants[15]], stringTable[intConstants[16]])));
        addRecipe(new ItemStack(GameRegistry.findItem(stringTable[intConstants[17]], stringTable[intConstants[18]])), new ItemStack(GameRegistry.findItem(stringTable[intConstants[19]], stringTable[intConstants[20]])));
        addRecipe(new ItemStack(GameRegistry.findItem(stringTable[intConstants[21]], stringTable[intConstants[22]])), new ItemStack(GameRegistry.findItem(stringTable[intConstants[23]], stringTable[intConstants[24]])));
    }
}
