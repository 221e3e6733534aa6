/*
 * Restricts an IC2 inventory slot to Magical Crops infusion stones, passing access and size
 * straight through to InvSlot.
 */
package com.braterix.aeadvanced.common.invslot;

import com.mark719.magicalcrops.items.ItemInfusionStone1Weak;
import com.mark719.magicalcrops.items.ItemInfusionStone2Regular;
import com.mark719.magicalcrops.items.ItemInfusionStone3Strong;
import com.mark719.magicalcrops.items.ItemInfusionStone4Extreme;
import com.mark719.magicalcrops.items.ItemInfusionStone5Master;

import ic2.core.block.TileEntityInventory;
import ic2.core.block.invslot.InvSlot;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

/**
 * A cloche garden's stone slot: it takes the five Magical Crops infusion stones and nothing else.
 */
public class InvSlotUpgradeInfusionStone extends InvSlot {

    public InvSlotUpgradeInfusionStone(TileEntityInventory base, String name, int oldStartIndex, Access access, int count) {
        super(base, name, oldStartIndex, access, count);
    }

    @Override
    public boolean accepts(ItemStack itemStack) {
        // instanceof also admits subclasses of the five stone classes, and it refuses a stack
        // whose item is null.
        Item item = itemStack.func_77973_b();
        return item instanceof ItemInfusionStone1Weak || item instanceof ItemInfusionStone2Regular
                || item instanceof ItemInfusionStone3Strong || item instanceof ItemInfusionStone4Extreme
                || item instanceof ItemInfusionStone5Master;
    }
}
