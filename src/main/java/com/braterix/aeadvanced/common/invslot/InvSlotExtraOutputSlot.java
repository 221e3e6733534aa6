/*
 * An IC2 inventory slot that takes items only through its own add methods, since accepts turns
 * down every stack, and reports how many items did not fit. At class load a static block reads a
 * string table from the file name recorded for the class and decrypts it into decodedStrings,
 * which then supplies exception messages and NBT keys. Insertion runs through the private add: it
 * first tops up matching stacks and then fills empty cells, and canAdd runs the same loop between
 * backup and restore. NBT persistence covers only the stack that get() returns.
 */
package com.braterix.aeadvanced.common.invslot;

import ic2.core.block.TileEntityInventory;
import ic2.core.block.invslot.InvSlot;
import ic2.core.util.StackUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public class InvSlotExtraOutputSlot extends InvSlot {
    /**
     * Raw table split from the file name; it stays null when that name ends in .java, and
     * initStrings clears it once decoding is done.
     */
    private static String[] encodedStrings;
    /**
     * Five entries. If no table was loaded they all stay null, so the exception messages and NBT
     * keys that read them are null.
     */
    private static String[] decodedStrings;

    static {
        // Order matters because initStrings reads the table that loadEncodedStrings fills.
        loadEncodedStrings();
        initStrings();
    }

    /**
     * The key string is hashed with MD5 into a 16-byte Blowfish key, and the data is Base64 text.
     * Any failure prints the stack trace and returns null, which leaves that entry null.
     */
    private static String decryptBlowfish(String pData, String pKey) {
        try {
            final SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("MD5")
                    .digest(pKey.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            final Cipher c = Cipher.getInstance("Blowfish");
            c.init(Cipher.DECRYPT_MODE, key);
            return new String(c.doFinal(Base64.getDecoder()
                    .decode(pData.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * After Base64 decoding, each char is XORed with the key char at index modulo key length; with
     * a 3-char key the fifth char uses key char 1. An empty key makes the modulo throw
     * ArithmeticException.
     */
    private static String decryptXor(String pData, String pKey) {
        pData = new String(Base64.getDecoder().decode(pData.getBytes(StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8);
        final StringBuilder result = new StringBuilder();
        final char[] keyChars = pKey.toCharArray();
        int index = 0;
        for (char c : pData.toCharArray()) {
            result.append((char) (c ^ keyChars[index % keyChars.length]));
            index++;
        }
        return result.toString();
    }

    /**
     * The table is read as data/key pairs: 0-1, 6-7 and 8-9 go through Blowfish, 2-3 and 4-5
     * through XOR. A table with fewer than ten entries throws ArrayIndexOutOfBoundsException.
     */
    private static void initStrings() {
        decodedStrings = new String[5];
        if (encodedStrings == null) return;
        decodedStrings[0] = decryptBlowfish(encodedStrings[0], encodedStrings[1]);
        decodedStrings[1] = decryptXor(encodedStrings[2], encodedStrings[3]);
        decodedStrings[2] = decryptXor(encodedStrings[4], encodedStrings[5]);
        decodedStrings[3] = decryptBlowfish(encodedStrings[6], encodedStrings[7]);
        decodedStrings[4] = decryptBlowfish(encodedStrings[8], encodedStrings[9]);
        encodedStrings = null;
    }

    private static void loadEncodedStrings() {
        // The encoded string table is carried in the source file name between the marker characters
        final String filename = new Exception().getStackTrace()[0].getFileName();
        if (filename.endsWith(".java")) return;
        // Takes the text after the first ä and before the last ü, then splits it on ö. If ü is
        // absent, lastIndexOf gives -1 and substring throws.
        encodedStrings = filename.substring(filename.indexOf("ä") + 1, filename.lastIndexOf("ü"))
                .split("ö");
    }

    public InvSlotExtraOutputSlot(
            TileEntityInventory base,
            String name,
            int oldStartIndex,
            Access access,
            int size) {
        super(base, name, oldStartIndex, access, size);
    }

    /**
     * True only when a simulated add of the whole list leaves no remainder.
     */
    public boolean canAdd(List<ItemStack> pItemStacks) {
        final ItemStack[] items = pItemStacks.toArray(new ItemStack[pItemStacks.size()]);
        return this.add(items, true) == 0;
    }

    public void addExtraItem(ItemStack pItemStack) {
        // Merges into the existing stack only if it matches, capped at the max stack size
        if (isEmpty()) {
            put(pItemStack);
        } else {
            // Can just increase the stack size
            final ItemStack stack = get();
            // If the two stacks fail the func_77989_b check, nothing changes.
            if (ItemStack.func_77989_b(stack, pItemStack)) {
                // The sum is capped: 60 plus 10 with a cap of 64 gives 64, and the other 6 are not
                // kept.
                stack.field_77994_a = Math.min(stack.field_77994_a + pItemStack.field_77994_a, stack.func_77976_d());
            }
        }
    }

    /**
     * A null array returns 0, the same as everything fitting.
     */
    private int add(ItemStack[] pStacks, boolean pSimulate) {
        // Returns remainder, if any
        if (pStacks == null) {
            return 0;
        }

        if (pSimulate) {
            // Stacks are changed in place below, so the restore after the loop is what makes a
            // simulated call leave the slot as it was.
            backup();
        }

        int remainder = 0;

        for (ItemStack stack : pStacks) {
            int amount = stack.field_77994_a;
            // Pass 0 merges into existing matching stacks, and pass 1 puts what is left into the
            // first empty cell.
            for (int l = 0; l < 2 && amount != 0; ++l) {
                for (int i = 0; i < this.size() && amount != 0; ++i) {
                    ItemStack itemstack = get(i);

                    if (l == 0 && itemstack != null) {
                        // Free room is the lower of the slot limit and the item's own cap, minus
                        // the current size: limit 64 and size 50 gives 14.
                        int j = Math.min(getStackSizeLimit(), itemstack.func_77976_d()) - itemstack.field_77994_a;

                        if (j > 0 && StackUtil.isStackEqualStrict(stack, itemstack)) {
                            // With 20 incoming and room 14, the stack reaches 64 and 6 remain for
                            // later cells.
                            if (j >= amount) {
                                itemstack.field_77994_a += amount;
                                amount = 0;
                            } else {
                                amount -= j;
                                itemstack.field_77994_a += j;
                            }
                        }
                    } else if (l == 1 && itemstack == null) {
                        // The whole rest goes into one empty cell without checking the size limit.
                        put(i, StackUtil.copyWithSize(stack, amount));
                        amount = 0;
                    }
                }
            }
            // Only items left after both passes count toward the returned remainder.
            remainder += amount;
        }

        if (pSimulate) {
            restore();
        }

        return remainder;
    }

    public boolean canAdd(ItemStack pItemStack) {
        if (pItemStack == null) {
            throw new NullPointerException(decodedStrings[1]);
        } else {
            return this.add(new ItemStack[]{pItemStack}, true) == 0;
        }
    }

    /**
     * Inserts for real and returns how many items found no room.
     */
    public int add(List<ItemStack> pItemStacks) {
        return add(pItemStacks.toArray(new ItemStack[pItemStacks.size()]), false);
    }

    public int add(ItemStack pItemStack) {
        if (pItemStack == null) {
            throw new NullPointerException(decodedStrings[0]);
        } else {
            return this.add(new ItemStack[]{pItemStack}, false);
        }
    }

    public boolean accepts(ItemStack pItemStack) {
        return false;
    }

    /**
     * Writes nothing when the slot is empty, so an empty slot adds no key to the tag.
     */
    public void writeToNBT(NBTTagCompound tag) {
        if (!isEmpty()) {
            NBTTagCompound stackTag = new NBTTagCompound();
            get().func_77955_b(stackTag);
            tag.func_74782_a(decodedStrings[4], stackTag);
        }
    }

    public void readFromNBT(NBTTagCompound tag) {
        // A stack is restored only when the tag has the checked key; otherwise the slot is left
        // untouched.
        if (tag.func_74764_b(decodedStrings[2])) {
            final NBTTagCompound stackTag = tag.func_74775_l(decodedStrings[3]);
            final ItemStack itemStack = ItemStack.func_77949_a(stackTag);
            put(itemStack);
        }
    }
}
