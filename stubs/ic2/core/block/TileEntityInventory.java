package ic2.core.block;

import java.util.ArrayList;
import java.util.List;

import ic2.core.block.invslot.InvSlot;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

/** Replacement for IndustrialCraft 2's TileEntityInventory: a machine made of InvSlots, saved each under its name. */
public abstract class TileEntityInventory extends TileEntityBlock implements IInventory {
    public final List<InvSlot> invSlots = new ArrayList<>();

    public void addInvSlot(InvSlot invSlot) {
        invSlots.add(invSlot);
    }

    @Override
    public ItemStack func_70301_a(int index) {
        for (InvSlot invSlot : invSlots) {
            if (index < invSlot.size()) {
                return invSlot.get(index);
            }
            index -= invSlot.size();
        }
        return null;
    }

    @Override
    public void func_70299_a(int index, ItemStack stack) {
        for (InvSlot invSlot : invSlots) {
            if (index < invSlot.size()) {
                invSlot.put(index, stack);
                return;
            }
            index -= invSlot.size();
        }
    }

    @Override
    public void func_145839_a(NBTTagCompound tag) {
        super.func_145839_a(tag);
        NBTTagCompound slotsTag = tag.func_74775_l("InvSlots");
        for (InvSlot invSlot : invSlots) {
            invSlot.readFromNbt(slotsTag.func_74775_l(invSlot.name));
        }
    }

    @Override
    public void func_145841_b(NBTTagCompound tag) {
        super.func_145841_b(tag);
        NBTTagCompound slotsTag = new NBTTagCompound();
        for (InvSlot invSlot : invSlots) {
            NBTTagCompound slotTag = new NBTTagCompound();
            invSlot.writeToNbt(slotTag);
            slotsTag.func_74782_a(invSlot.name, slotTag);
        }
        tag.func_74782_a("InvSlots", slotsTag);
    }
}
