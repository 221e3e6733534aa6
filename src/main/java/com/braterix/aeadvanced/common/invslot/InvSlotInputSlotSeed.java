package com.braterix.aeadvanced.common.invslot;

import ic2.api.recipe.IMachineRecipeManager;
import ic2.core.block.TileEntityInventory;
import ic2.core.block.invslot.InvSlot;

import net.minecraft.item.ItemStack;

/**
 * A cloche garden's seed slot or a sieve's input slot: it takes only what the machine's recipes know.
 */
public class InvSlotInputSlotSeed extends InvSlot {

    private final IMachineRecipeManager recipeManager;

    public InvSlotInputSlotSeed(TileEntityInventory base, String name, int oldStartIndex, int count, IMachineRecipeManager recipeManager) {
        super(base, name, oldStartIndex, Access.I, count);
        this.recipeManager = recipeManager;
    }

    @Override
    public boolean accepts(ItemStack itemStack) {
        return recipeManager.getOutputFor(itemStack, false) != null;
    }
}
