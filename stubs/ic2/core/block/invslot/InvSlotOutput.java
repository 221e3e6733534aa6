package ic2.core.block.invslot;

import java.util.Collections;
import java.util.List;

import ic2.core.block.TileEntityInventory;
import ic2.core.util.StackUtil;

import net.minecraft.item.ItemStack;

/** Replacement for IndustrialCraft 2's InvSlotOutput: a machine's output; players take from it and put nothing in. */
public class InvSlotOutput extends InvSlot {
    public InvSlotOutput(TileEntityInventory base, String name, int oldStartIndex, int count) {
        super(base, name, oldStartIndex, Access.O, count);
    }

    @Override
    public boolean accepts(ItemStack stack) {
        return false;
    }

    public boolean canAdd(List<ItemStack> stacks) {
        return add(stacks, true) == 0;
    }

    public boolean canAdd(ItemStack stack) {
        return canAdd(Collections.singletonList(stack));
    }

    public int add(List<ItemStack> stacks) {
        return add(stacks, false);
    }

    public int add(ItemStack stack) {
        return add(Collections.singletonList(stack));
    }

    /** Tops up equal stacks first, then fills empty indexes; returns how many items found no room. */
    private int add(List<ItemStack> stacks, boolean simulate) {
        ItemStack[] result = new ItemStack[size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = get(i) == null ? null : get(i).func_77946_l();
        }
        int left = 0;
        for (ItemStack stack : stacks) {
            int amount = stack.field_77994_a;
            for (int i = 0; i < result.length && amount > 0; i++) {
                if (result[i] != null && StackUtil.isStackEqualStrict(stack, result[i])) {
                    int room = Math.min(getStackSizeLimit(), result[i].func_77976_d()) - result[i].field_77994_a;
                    int moved = Math.max(0, Math.min(room, amount));
                    result[i].field_77994_a += moved;
                    amount -= moved;
                }
            }
            for (int i = 0; i < result.length && amount > 0; i++) {
                if (result[i] == null) {
                    int moved = Math.min(amount, Math.min(getStackSizeLimit(), stack.func_77976_d()));
                    result[i] = StackUtil.copyWithSize(stack, moved);
                    amount -= moved;
                }
            }
            left += amount;
        }
        if (!simulate) {
            for (int i = 0; i < result.length; i++) {
                put(i, result[i]);
            }
        }
        return left;
    }
}
