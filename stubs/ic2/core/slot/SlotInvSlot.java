package ic2.core.slot;

import ic2.core.block.invslot.InvSlot;

import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

/** Replacement for IndustrialCraft 2's SlotInvSlot: a container slot showing one index of an InvSlot. */
public class SlotInvSlot extends Slot {
    public final InvSlot invSlot;
    public final int index;

    public SlotInvSlot(InvSlot invSlot, int index, int x, int y) {
        super(invSlot.base, invSlot.oldStartIndex + index, x, y);
        this.invSlot = invSlot;
        this.index = index;
    }

    @Override
    public boolean func_75214_a(ItemStack stack) {
        return invSlot.accepts(stack);
    }

    @Override
    public ItemStack func_75211_c() {
        return invSlot.get(index);
    }

    @Override
    public void func_75215_d(ItemStack stack) {
        invSlot.put(index, stack);
    }
}
