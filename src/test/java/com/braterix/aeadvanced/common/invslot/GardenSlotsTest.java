/*
 * Registers one cloche recipe for a seed in the shared static recipe manager, where it stays for
 * the rest of the run. It then checks that a Garden Eden's first seed slot takes that seed but not
 * an item without a recipe, and that its infusion-stone slot takes each of the garden's available
 * modules but refuses the seed.
 */
package com.braterix.aeadvanced.common.invslot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.braterix.aeadvanced.GameSetup;
import com.braterix.aeadvanced.common.core.recipes.RecipeClocheGarden;
import com.braterix.aeadvanced.common.tile.tileCommon.TileEntityClocheGarden;
import com.braterix.aeadvanced.common.tile.tileMechanisms.TileEntityGardenEden;

import ic2.api.recipe.RecipeInputItemStack;

import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

import org.junit.jupiter.api.Test;

class GardenSlotsTest {

    @Test
    void theSeedSlotTakesOnlyWhatHasARecipeAndTheStoneSlotOnlyStones() {
        GameSetup.start();
        ItemStack seed = new ItemStack(Items.field_151014_N);
        RecipeClocheGarden.clocheRecipeManager.addRecipe(new RecipeInputItemStack(seed), new NBTTagCompound(), new ItemStack(new Item()));
        TileEntityClocheGarden garden = new TileEntityGardenEden();

        assertTrue(garden.inputSlots[0].accepts(seed));
        // A brand-new Item instance has no recipe, so the seed slot must refuse it.
        assertFalse(garden.inputSlots[0].accepts(new ItemStack(new Item())));

        for (ItemStack stone : garden.getAvailableModules()) {
            assertTrue(garden.upgradeInfusionStone.accepts(stone));
        }
        // The count is checked after the loop, so an empty module list cannot pass the loop above
        // without testing anything.
        assertEquals(5, garden.getAvailableModules().size());
        assertFalse(garden.upgradeInfusionStone.accepts(seed));
    }
}
