/*
 * Runs the cloche gardens' tile logic directly. One recipe, turning a seed item into the class's
 * own CROP item, is registered once for the whole class, and gardens get energy through
 * injectEnergy as the energy net would give it. tick calls the tile's update the given number of
 * times. The tests cover a full growth cycle for each garden type, stopping when energy or output
 * room runs out, resetting when the seed is taken, the speed rates with and without a stone, and
 * what a description packet carries to a fresh tile.
 */
package com.braterix.aeadvanced.common.tile.tileCommon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.braterix.aeadvanced.GameSetup;
import com.braterix.aeadvanced.common.block.ModBlocks;
import com.braterix.aeadvanced.common.core.recipes.RecipeClocheGarden;
import com.braterix.aeadvanced.common.tile.tileMechanisms.TileEntityEdensArk;
import com.braterix.aeadvanced.common.tile.tileMechanisms.TileEntityFarmWorld;
import com.braterix.aeadvanced.common.tile.tileMechanisms.TileEntityGardenEden;
import com.mark719.magicalcrops.items.ItemInfusionStone5Master;

import ic2.api.recipe.RecipeInputItemStack;

import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.play.server.S35PacketUpdateTileEntity;
import net.minecraftforge.common.util.ForgeDirection;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

class TileEntityClocheGardenTest {

    /**
     * A dedicated Item instance, so assertSame on the output proves the crop came from this
     * recipe.
     */
    static final Item CROP = new Item();

    @BeforeAll
    static void start() {
        GameSetup.start();
        // Registered once for the class in the shared static manager, where it stays for later
        // tests in the run.
        RecipeClocheGarden.clocheRecipeManager.addRecipe(new RecipeInputItemStack(new ItemStack(Items.field_151014_N)), new NBTTagCompound(), new ItemStack(CROP));
    }

    /** A garden built as its block would, with a seed, and energy as the energy net gives it. */
    static TileEntityClocheGarden plantedGarden(double energy) {
        TileEntityClocheGarden garden = new TileEntityGardenEden();
        garden.inputSlots[0].put(new ItemStack(Items.field_151014_N));
        garden.injectEnergy(ForgeDirection.UNKNOWN, energy, 32);
        return garden;
    }

    static void tick(TileEntityClocheGarden garden, int ticks) {
        for (int i = 0; i < ticks; i++) {
            garden.func_145845_h();
        }
    }

    /** The block picks its tile by its name, a hidden string: the tries start behind it. */
    @Test
    void theBlockCannotPickItsTile() {
        assertThrows(NullPointerException.class, () -> ModBlocks.gardenEden.createTileEntity(null, 0));
    }

    @ParameterizedTest
    @ValueSource(classes = {TileEntityGardenEden.class, TileEntityFarmWorld.class, TileEntityEdensArk.class})
    void eachGardenGrowsOneCropPerCycleAndKeepsItsSeed(Class<? extends TileEntityClocheGarden> type) throws Exception {
        TileEntityClocheGarden garden = type.getDeclaredConstructor().newInstance();
        ItemStack seed = new ItemStack(Items.field_151014_N);
        // The seed goes in the last input slot rather than the first, so growth must not depend on
        // slot 0 being filled.
        garden.inputSlots[garden.inputSlots.length - 1].put(seed);
        garden.injectEnergy(ForgeDirection.UNKNOWN, 1000000, 32);

        // One tick short of a full cycle nothing is produced yet, and getProgress reports
        // (operationLength - 1) / operationLength.
        tick(garden, garden.operationLength - 1);
        assertNull(garden.outputSlot.get());
        assertEquals((garden.operationLength - 1) / (double) garden.operationLength, garden.getProgress());
        tick(garden, 1);
        assertSame(CROP, garden.outputSlot.get().func_77973_b());
        assertEquals(1, garden.outputSlot.get().field_77994_a);
        // The seed stack is still the same object, so growing a crop does not use it up.
        assertSame(seed, garden.inputSlots[garden.inputSlots.length - 1].get());
        // A cycle costs operationLength times energyConsume, taken from the 1000000 injected at
        // the start.
        assertEquals(1000000 - garden.operationLength * garden.energyConsume, garden.getEnergy());

        tick(garden, garden.operationLength);
        assertEquals(2, garden.outputSlot.get().field_77994_a);
        assertSame(seed, garden.inputSlots[garden.inputSlots.length - 1].get());
    }

    @Test
    void noEnergyOrAFullOutputStopsItAndNoSeedStartsItAgain() {
        // 3 * 128 pays for three ticks at 128 each, the rate without a stone. Five ticks therefore
        // leave progress at 3 and the store at 0, with the last two ticks doing nothing.
        TileEntityClocheGarden garden = plantedGarden(3 * 128);
        tick(garden, 5);
        assertEquals(3, garden.progress);
        assertEquals(0, garden.getEnergy());

        garden.injectEnergy(ForgeDirection.UNKNOWN, 1000, 32);
        for (int i = 0; i < garden.outputSlot.size(); i++) {
            // With every output slot holding 64, there is no room for a crop, so the next tick
            // neither advances progress nor draws energy: 3 and 1000 remain.
            garden.outputSlot.put(i, new ItemStack(CROP, 64));
        }
        tick(garden, 1);
        assertEquals(3, garden.progress);
        assertEquals(1000, garden.getEnergy());

        // Taking the seed out resets progress to 0 on the next tick.
        garden.inputSlots[0].put(null);
        tick(garden, 1);
        assertEquals(0, garden.progress);
        assertEquals(0, garden.getProgress());
    }

    /** The stand-in stones do not carry the names the garden knows them by: none speeds it up. */
    @Test
    void setOverclockRatesGivesNoBonusWithOrWithoutAStandInStone() {
        TileEntityClocheGarden garden = plantedGarden(0);
        garden.progress = 10;
        garden.setOverclockRates();
        // With no stone, moduleLenght equals operationLength, energyConsume is 128, and a progress
        // of 10 is left as it is.
        assertEquals(garden.operationLength + " 128 10", garden.moduleLenght + " " + garden.energyConsume + " " + garden.progress);

        garden.upgradeInfusionStone.put(new ItemStack(new ItemInfusionStone5Master()));
        garden.func_70296_d();
        assertEquals(garden.operationLength + " 128 10", garden.moduleLenght + " " + garden.energyConsume + " " + garden.progress);

        // Half of a cycle shortened to a fifth, as a speed-5 stone leaves it, stays half of it.
        garden.moduleLenght = garden.operationLength / 5;
        // Progress is rescaled from moduleLenght to operationLength. If operationLength were 1000,
        // then moduleLenght would be 200 and progress 100 would become 500.
        garden.progress = (short) (garden.moduleLenght / 2);
        garden.setOverclockRates();
        assertEquals(garden.operationLength / 2, garden.progress);
    }

    /**
     * The hidden NBT keys and slot names are all null: the seeds and the energy come back, the
     * facing takes the progress (saved under the same key, later), and the output and stone slots
     * take the empty upgrade slot's tag (saved under the same name, last).
     */
    @Test
    void theDescriptionPacketCarriesWhatTheNullKeysLeave() {
        TileEntityClocheGarden garden = plantedGarden(500);
        garden.outputSlot.put(new ItemStack(CROP));
        garden.upgradeInfusionStone.put(new ItemStack(new ItemInfusionStone5Master()));
        garden.setFacing((short) 3);
        garden.progress = 7;

        TileEntityClocheGarden copy = new TileEntityGardenEden();
        // The packet built by func_145844_m is read back by onDataPacket on a fresh Garden Eden,
        // with null passed for the network manager.
        copy.onDataPacket(null, (S35PacketUpdateTileEntity) garden.func_145844_m());
        assertSame(Items.field_151014_N, copy.inputSlots[0].get().func_77973_b());
        assertEquals(500, copy.getEnergy());
        assertEquals(7, copy.progress);
        assertEquals(7, copy.getFacing());
        assertNull(copy.outputSlot.get());
        assertNull(copy.upgradeInfusionStone.get());
    }
}
