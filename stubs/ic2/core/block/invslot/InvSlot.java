package ic2.core.block.invslot;

import ic2.core.block.TileEntityInventory;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

/**
 * Replacement for IndustrialCraft 2's InvSlot: a named row of stacks in a machine. It is saved
 * by its tile under its name, through writeToNbt and readFromNbt, one tag per filled index.
 */
public class InvSlot {
    public final TileEntityInventory base;
    public final String name;
    public final int oldStartIndex;
    public final Access access;
    private final ItemStack[] contents;
    private ItemStack[] backup;

    public InvSlot(TileEntityInventory base, String name, int oldStartIndex, Access access, int count) {
        this.base = base;
        this.name = name;
        this.oldStartIndex = oldStartIndex;
        this.access = access;
        this.contents = new ItemStack[count];
        base.addInvSlot(this);
    }

    public int size() {
        return contents.length;
    }

    public ItemStack get() {
        return get(0);
    }

    public ItemStack get(int index) {
        return contents[index];
    }

    public void put(ItemStack content) {
        put(0, content);
    }

    public void put(int index, ItemStack content) {
        contents[index] = content;
        onChanged();
    }

    public boolean isEmpty() {
        for (ItemStack stack : contents) {
            if (stack != null) {
                return false;
            }
        }
        return true;
    }

    public boolean accepts(ItemStack stack) {
        return true;
    }

    public int getStackSizeLimit() {
        return 64;
    }

    public void onChanged() {
    }

    /** Keeps a copy of the stacks, for restore() to put back. */
    public void backup() {
        backup = new ItemStack[contents.length];
        for (int i = 0; i < contents.length; i++) {
            backup[i] = contents[i] == null ? null : contents[i].func_77946_l();
        }
    }

    public void restore() {
        System.arraycopy(backup, 0, contents, 0, contents.length);
    }

    public void readFromNbt(NBTTagCompound tag) {
        for (int i = 0; i < contents.length; i++) {
            String key = String.valueOf(i);
            contents[i] = tag.func_74764_b(key) ? ItemStack.func_77949_a(tag.func_74775_l(key)) : null;
        }
    }

    /**
     * Each filled stack is written under its index as the key, where IndustrialCraft 2 writes a
     * list of stack tags that each carry their index.
     */
    public void writeToNbt(NBTTagCompound tag) {
        for (int i = 0; i < contents.length; i++) {
            if (contents[i] != null) {
                tag.func_74782_a(String.valueOf(i), contents[i].func_77955_b(new NBTTagCompound()));
            }
        }
    }

    public enum Access {
        NONE, I, O, IO
    }
}
