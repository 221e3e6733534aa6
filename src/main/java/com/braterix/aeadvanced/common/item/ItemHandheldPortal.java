/*
 * Right-clicking binds an item stack to the first player by storing that player's unique id and
 * name in the stack's NBT. Later clicks by the same player move them into the Underdark dimension,
 * or out of it if they are already there. The tooltip shows the bound name. All NBT keys, chat
 * text and the icon name come from a static string table built when the class loads: first the
 * index table, then the encoded parts, then the decoded strings. Each stage reads the arrays
 * filled by the stage before it.
 */
package com.braterix.aeadvanced.common.item;

import com.braterix.aeadvanced.CreativeTab;
import com.rwtema.extrautils.ExtraUtils;
import com.rwtema.extrautils.helper.XUHelper;
import com.rwtema.extrautils.worldgen.Underdark.TeleporterUnderdark;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.IIcon;
import net.minecraft.world.World;

/**
 * This portable device teleports its player to the Underdark on right click and back again.
 * It binds itself to the first player who uses it, so the rest cannot use it.
 */
public class ItemHandheldPortal extends Item {

    /**
     * Set when icons are registered and returned for every metadata value.
     */
    private IIcon icon;
    /**
     * Index table that every other array lookup goes through, so it must be filled before any
     * other static setup or instance code runs.
     */
    private static int[] numbers;
    /**
     * Decoded text table; every entry stays null when no encoded parts were read, because
     * initStrings returns early.
     */
    private static String[] strings;
    /**
     * Needed only during class initialisation and cleared once initStrings finishes.
     */
    private static String[] encodedParts;

    /**
     * The constructor can use the numbers table because the static block has already run before
     * any instance is created.
     */
    public ItemHandheldPortal(String name) {
        this.func_77655_b(name);
        this.func_77637_a(CreativeTab.INSTANCE);
        this.func_77625_d(numbers[0]);
    }

    @Override
    public void func_94581_a(IIconRegister register) {
        // The icon path joins one string-table entry with the unlocalized name after its leading
        // characters are cut off by substring.
        this.icon = register.func_94245_a(strings[numbers[1]] + this.func_77658_a().substring(numbers[2]));
    }

    /**
     * All effects happen only when field_72995_K is false. A stack is bound on one click and can
     * teleport only on a later click.
     */
    @Override
    public ItemStack func_77659_a(ItemStack itemStack, World world, EntityPlayer player) {

        if (!world.field_72995_K) {
            // Creates the compound first so the key check and writes below always have a tag to
            // work on.
            if (!itemStack.func_77942_o()) {
                itemStack.func_77982_d(new NBTTagCompound());
            }

            NBTTagCompound nbt = itemStack.func_77978_p();
            // Unbound stack: stores the uuid and display name, confirms in chat, and returns
            // before any teleport.
            if (!nbt.func_74764_b(strings[numbers[0]])) {
                String playerUuid = player.func_110124_au().toString();
                String playerName = player.getDisplayName();

                nbt.func_74778_a(strings[numbers[3]], playerUuid);
                nbt.func_74778_a(strings[numbers[4]], playerName);

                player.func_145747_a(new ChatComponentText(EnumChatFormatting.DARK_GREEN + strings[numbers[5]] + playerName + strings[numbers[2]]));
                return itemStack;
            }

            String targetUuid = nbt.func_74779_i(strings[numbers[6]]);
            String playerUuid = player.func_110124_au().toString();

            // A player other than the one stored gets a red message, and the stack is returned
            // unchanged.
            if (!Integer.valueOf(targetUuid.hashCode()).equals(playerUuid.hashCode())) {
                // If the player does not have the same unique id of the player that bound it, it will not allow it
                player.func_145747_a(new ChatComponentText(EnumChatFormatting.RED + strings[numbers[7]]));
                return itemStack;
            }

            // Reached only by the bound player.
            teleportPlayerToUnderdark(player);
        }

        return itemStack;
    }

    @Override
    public void func_77624_a(ItemStack itemStack, EntityPlayer player, List list, boolean advanced) {

        // A stack with no tag adds no tooltip line. A tag without the bound key adds one red line
        // instead of the owner name.
        if (itemStack.func_77942_o()) {
            NBTTagCompound nbt = itemStack.func_77978_p();
            if (nbt.func_74764_b(strings[numbers[12]])) {
                String target = nbt.func_74779_i(strings[numbers[13]]);
                list.add(EnumChatFormatting.DARK_GREEN + strings[numbers[14]] + EnumChatFormatting.DARK_RED + target);
            } else {
                list.add(EnumChatFormatting.DARK_RED + strings[numbers[15]]);
            }
        }

    }

    /**
     * Switches the player between the Underdark and the dimension at numbers[1], depending on
     * where they stand now.
     */
    private void teleportPlayerToUnderdark(EntityPlayer player) {
        // Only server-side player objects can be moved between dimensions, so any other player is
        // ignored silently.
        if (!(player instanceof EntityPlayerMP)) return;

        EntityPlayerMP playerMP = (EntityPlayerMP) player;

        // Fake players are refused with a red message and never moved.
        if (XUHelper.isPlayerFake(playerMP)) {
            playerMP.func_145747_a(new ChatComponentText(EnumChatFormatting.RED + strings[numbers[8]]));
            return;
        }

        int id = ExtraUtils.underdarkDimID;
        // A dimension id of 0 is treated as the Underdark not being available, so the player stays
        // put.
        if (id == 0) {
            playerMP.func_145747_a(new ChatComponentText(EnumChatFormatting.RED + strings[numbers[9]]));
            return;
        }

        // Each transfer builds a TeleporterUnderdark on the destination world, looked up by the
        // same id that is passed to transferPlayerToDimension.
        if (playerMP.field_71093_bK != id) {
            playerMP.field_71133_b.func_71203_ab().transferPlayerToDimension(playerMP, id, new TeleporterUnderdark(playerMP.field_71133_b.func_71218_a(id)));

            playerMP.func_145747_a(new ChatComponentText(EnumChatFormatting.DARK_RED + strings[numbers[10]]));
        } else {
            playerMP.field_71133_b.func_71203_ab().transferPlayerToDimension(playerMP, numbers[1], new TeleporterUnderdark(playerMP.field_71133_b.func_71218_a(numbers[1])));

            playerMP.func_145747_a(new ChatComponentText(EnumChatFormatting.GOLD + strings[numbers[11]]));

        }
    }

    /**
     * The metadata is ignored; every stack shares one icon.
     */
    @Override
    public IIcon func_77617_a(int meta) {
        return this.icon;
    }

    static {
        // The order matters: readEncodedParts and initStrings both index through numbers, and
        // initStrings needs encodedParts.
        initNumbers();
        readEncodedParts();
        initStrings();
    }

    private static void initNumbers() {
        numbers = new int[18];
        numbers[0] = " ".length();
        numbers[1] = (0xbd ^ 0xa1) & ~(0xae ^ 0xb2);
        numbers[2] = 0xa6 ^ 0xa3;
        numbers[3] = "  ".length();
        numbers[4] = "   ".length();
        numbers[5] = 0 + 147 - 91 + 137 ^ 94 + 22 - 32 + 113;
        numbers[6] = 0xbe ^ 0xb8;
        numbers[7] = 0x78 ^ 0x7f;
        numbers[8] = 0x6a ^ 0x62;
        numbers[9] = 0x95 ^ 0x9c;
        numbers[10] = 105 + 138 - 179 + 78 ^ 33 + 126 - 134 + 107;
        numbers[11] = 0x72 ^ 0x79;
        numbers[12] = 0x5c ^ 0x50;
        numbers[13] = 0xac ^ 0xa1;
        numbers[14] = 0x50 ^ 0x5e;
        numbers[15] = 73 + 104 - 102 + 59 ^ 71 + 54 - -12 + 0;
        numbers[16] = 87 + 121 - 68 + 7 ^ 61 + 123 - 134 + 81;
        numbers[17] = 0x36 ^ 0x43 ^ (0x29 ^ 0x4d);
    }

    /**
     * Reads the encoded string parts out of the source file name of this class.
     */
    private static void readEncodedParts() {
        // Takes the file name from a stack frame of this class. A name ending in .java returns at
        // once and leaves encodedParts null, so every string stays null.
        String fileName = new Exception().getStackTrace()[numbers[1]].getFileName();
        if (fileName.endsWith(".java")) return;
        encodedParts = fileName.substring(fileName.indexOf("") + numbers[0], fileName.lastIndexOf("")).split("");
    }

    /**
     * Hashes the UTF-8 bytes of the key into the secret key, decodes the Base64 input, decrypts it
     * in the mode given by numbers[3], and reads the result as UTF-8. Any exception is printed and
     * null is returned.
     */
    private static String decryptCipher(String encoded, String key) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            cipher.init(numbers[3], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptDes(String encoded, String key) {
        try {
            // Works like decryptCipher, except the hash is cut to numbers[8] bytes with
            // Arrays.copyOf before it becomes the DES key.
            final SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), numbers[8]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(numbers[3], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void initStrings() {
        // The table is sized before the null check, so lookups later index an array of nulls
        // rather than failing on a missing array.
        strings = new String[numbers[16]];
        if (encodedParts == null) return;
        // Each entry decrypts one encoded part with another part as its key. The decrypt routine
        // and the slot written vary from entry to entry.
        strings[numbers[1]] = decryptDes(encodedParts[numbers[1]], encodedParts[numbers[0]]);
        strings[numbers[0]] = decryptCipher(encodedParts[numbers[3]], encodedParts[numbers[4]]);
        strings[numbers[3]] = decryptCipher(encodedParts[numbers[5]], encodedParts[numbers[2]]);
        strings[numbers[4]] = decryptDes(encodedParts[numbers[6]], encodedParts[numbers[7]]);
        strings[numbers[5]] = decryptDes(encodedParts[numbers[8]], encodedParts[numbers[9]]);
        strings[numbers[2]] = decryptXor(encodedParts[numbers[10]], encodedParts[numbers[11]]);
        strings[numbers[6]] = decryptDes(encodedParts[numbers[12]], encodedParts[numbers[13]]);
        strings[numbers[7]] = decryptCipher(encodedParts[numbers[14]], encodedParts[numbers[15]]);
        strings[numbers[8]] = decryptXor(encodedParts[numbers[16]], encodedParts[numbers[17]]);
        strings[numbers[9]] = decryptDes("", "");
        strings[numbers[10]] = decryptCipher("", "");
        strings[numbers[11]] = decryptDes("", "");
        strings[numbers[12]] = decryptDes("", "");
        strings[numbers[13]] = decryptCipher("", "");
        strings[numbers[14]] = decryptXor("", "");
        strings[numbers[15]] = decryptXor("", "");
        // Releases the parts once every entry has been filled.
        encodedParts = null;
    }

    /**
     * Decodes Base64 and XORs the result with the repeated key.
     */
    private static String decryptXor(String encoded, String key) {
        // The Base64 decode comes first, then each char is XORed with the key char at keyIndex
        // modulo the key length. For example, with a 3-char key the char at index 4 uses key char
        // 1.
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

        final StringBuilder result = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        int keyIndex = numbers[1];
        final char[] encodedChars = encoded.toCharArray();
        int length = encodedChars.length;
        int index = numbers[1];
        while (index < length) {
            final char c = encodedChars[index];
            result.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
            ++index;
        }
        return result.toString();
    }
}
