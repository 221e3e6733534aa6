/*
 * Drives the four sieve tile entities through whole operations in a test world. place sets a sieve
 * block at one spot, fills its energy and loads five gravel and five dirt. tick then calls the
 * tile's func_145845_h directly, with each call standing for one tick. The tests read the slots,
 * energy, progress and saved NBT straight from the sieve's fields. For dusts, a test seeds
 * sieve.random and expectedDusts replays the same rolls, which matches only while the sieve draws
 * from that random in the same order and count.
 */
package com.braterix.aeadvanced.common.tile.tileCommon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.braterix.aeadvanced.GameSetup;
import com.braterix.aeadvanced.client.gui.guiMechanisms.GuiIndustrialSieves;
import com.braterix.aeadvanced.client.gui.guiMechanisms.GuiIridiumSieves;
import com.braterix.aeadvanced.client.gui.guiMechanisms.GuiNeutronSieves;
import com.braterix.aeadvanced.client.gui.guiMechanisms.GuiTitanSieves;
import com.braterix.aeadvanced.common.block.BlockSieves;
import com.braterix.aeadvanced.common.block.ModBlocks;
import com.braterix.aeadvanced.common.container.ContainerSieves;
import com.braterix.aeadvanced.common.item.ItemMods;
import com.braterix.aeadvanced.common.product.ExtraProduct;
import com.braterix.aeadvanced.common.tile.tileMechanisms.TileEntityIndustrialSieve;
import com.braterix.aeadvanced.common.tile.tileMechanisms.TileEntityIridiumSieve;
import com.braterix.aeadvanced.common.tile.tileMechanisms.TileEntityNeutronSieve;
import com.braterix.aeadvanced.common.tile.tileMechanisms.TileEntityTitanSieve;

import ic2.core.block.invslot.InvSlot;

import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;
import net.minecraftforge.common.util.ForgeDirection;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class TileEntitySievesTest {

    /**
     * JUnit 5 makes a new test instance for each test method by default, so each test gets its own
     * World; the first test's loop reuses one world.
     */
    private final World world = new World(0);

    /**
     * Runs once before any test, and must be static under the default per-method lifecycle.
     */
    @BeforeAll
    static void start() {
        GameSetup.start();
    }

    private TileEntitySieves place(BlockSieves block) {
        // Every sieve goes to (0, 64, 0), so a later call replaces the block there; the cast below
        // needs the tile from func_147438_o to be a TileEntitySieves.
        world.func_147449_b(0, 64, 0, block);
        TileEntitySieves sieve = (TileEntitySieves) world.func_147438_o(0, 64, 0);
        // The energy is filled before any tick, so later differences in energy come only from
        // sifting.
        sieve.injectEnergy(ForgeDirection.UNKNOWN, sieve.maxEnergy, 128);
        // Five of each leaves stock after one operation, so a finished operation shows as gravel
        // going from 5 to 4.
        sieve.inputSlot[0].put(new ItemStack(Blocks.field_150351_n, 5));
        sieve.inputSlot[1].put(new ItemStack(Blocks.field_150346_d, 5));
        return sieve;
    }

    private static void tick(TileEntitySieves sieve, int ticks) {
        for (int i = 0; i < ticks; i++) {
            sieve.func_145845_h();
        }
    }

    /** Each stack of a slot as "size x item name". */
    private static String contents(InvSlot slot) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < slot.size(); i++) {
            // An empty slot adds nothing, and the trailing space is trimmed, so a slot with no
            // stacks reads as the empty string.
            text.append(slot.get(i) == null ? "" : slot.get(i).field_77994_a + "x" + slot.get(i).func_77977_a() + " ");
        }
        return text.toString().trim();
    }

    /** The dusts that a random with this seed gives for so many sifted items, rolled as the sieve rolls them. */
    private static Map<String, Integer> expectedDusts(long seed, int siftedItems, int luck, List<ExtraProduct> products) {
        Random random = new Random(seed);
        Map<String, Integer> dusts = new TreeMap<>();
        // Rolls are drawn item by item and, within an item, in list order: with two items and four
        // products, item 0 uses rolls 1 to 4 and item 1 uses rolls 5 to 8.
        for (int item = 0; item < siftedItems; item++) {
            for (ExtraProduct product : products) {
                if (random.nextDouble() < product.getDropChance() * luck) {
                    // The list position in the key keeps apart products whose items give the same
                    // name; indexOf gives the first equal entry.
                    dusts.merge(product.getItem().func_77977_a() + "@" + products.indexOf(product), 1, Integer::sum);
                }
            }
        }
        return dusts;
    }

    private static Map<String, Integer> dusts(TileEntitySieves sieve, List<ExtraProduct> products) {
        Map<String, Integer> dusts = new TreeMap<>();
        for (int i = 0; i < sieve.extraOutputSlot.size(); i++) {
            ItemStack stack = sieve.extraOutputSlot.get(i);
            // The loop condition also skips empty slots; a stack that matches several products is
            // counted under each position, and one that matches none is left out.
            for (int p = 0; stack != null && p < products.size(); p++) {
                if (products.get(p).getItem().func_77973_b() == stack.func_77973_b()) {
                    dusts.merge(stack.func_77977_a() + "@" + p, stack.field_77994_a, Integer::sum);
                }
            }
        }
        return dusts;
    }

    @Test
    void eachSieveOpensItsGuiAndSiftsGravelAndDirtAfterItsOperationLength() {
        // The arrays and the list line up by index; the industrial and titan sieves get no
        // products, so both of their dust maps must be empty.
        BlockSieves[] blocks = {ModBlocks.industrialSieve, ModBlocks.titanSieve, ModBlocks.iridiumSieve, ModBlocks.neutronSieve};
        Class<?>[] tiles = {TileEntityIndustrialSieve.class, TileEntityTitanSieve.class, TileEntityIridiumSieve.class, TileEntityNeutronSieve.class};
        Class<?>[] guis = {GuiIndustrialSieves.class, GuiTitanSieves.class, GuiIridiumSieves.class, GuiNeutronSieves.class};
        List<List<ExtraProduct>> products = List.of(List.of(), List.of(), TileEntityIridiumSieve.EXTRA_PRODUCTS, TileEntityNeutronSieve.EXTRA_PRODUCTS);
        for (int i = 0; i < blocks.length; i++) {
            TileEntitySieves sieve = place(blocks[i]);
            assertEquals(tiles[i], sieve.getClass());
            EntityPlayer player = new EntityPlayer(world, "Steve");
            assertTrue(blocks[i].func_149727_a(world, 0, 64, 0, player, 1, 0.5F, 1.0F, 0.5F));
            assertTrue(player.field_71070_bA instanceof ContainerSieves);
            assertEquals(guis[i], Minecraft.func_71410_x().field_71462_r.getClass());

            // The seed is set after placing and opening the GUI but before the first tick, so the
            // sieve's first roll is the first roll of new Random(1).
            sieve.random.setSeed(1);
            // Each sieve finishes on tick 200: after 199 ticks the output is still empty, and the
            // next tick yields the results and uses one gravel.
            tick(sieve, 199);
            assertEquals("", contents(sieve.outputSlot));
            tick(sieve, 1);
            assertEquals("1xitem.flint 1xitem.seeds", contents(sieve.outputSlot));
            assertEquals("4xtile.gravel", contents(sieve.inputSlot[0]));
            assertEquals(expectedDusts(1, 2, 1, products.get(i)), dusts(sieve, products.get(i)));
        }
        // Seed 1 gives its sixth roll under the config's 0.01: the second item's second dust.
        assertEquals(Map.of("item.null@1", 1), expectedDusts(1, 2, 1, TileEntityNeutronSieve.EXTRA_PRODUCTS));
        assertEquals(0.01, TileEntityNeutronSieve.EXTRA_PRODUCTS.get(1).getDropChance(), 1e-6);
    }

    @Test
    void speedModulesShortenTheOperationAndLuckModulesRaiseTheDustChances() {
        TileEntitySieves sieve = place(ModBlocks.iridiumSieve);
        // With these modules an operation takes 40 ticks instead of 200 and uses 196 × 5 = 980
        // energy per tick.
        sieve.moduleExAdvanced.put(0, new ItemStack(ItemMods.moduleSpeed4));
        sieve.moduleExAdvanced.put(1, new ItemStack(ItemMods.moduleLucky3));
        sieve.random.setSeed(3);
        double energy = sieve.energy;
        tick(sieve, 39);
        assertEquals("", contents(sieve.outputSlot));
        assertEquals(196 * 5, sieve.energyConsume);
        assertEquals(40, sieve.operationLength);
        tick(sieve, 1);
        assertEquals("1xitem.flint 1xitem.seeds", contents(sieve.outputSlot));
        // The store drops by 40 × 980 = 39,200, so energy is taken on every tick of the operation,
        // not once at its end.
        assertEquals(energy - 40 * 196 * 5, sieve.energy);
        // Seed 3 rolls a dust at four times the chance, and none at the chance alone.
        assertEquals(Map.of("item.null@3", 1), dusts(sieve, TileEntityIridiumSieve.EXTRA_PRODUCTS));
        assertEquals(Map.of("item.null@3", 1), expectedDusts(3, 2, 4, TileEntityIridiumSieve.EXTRA_PRODUCTS));
        assertEquals(Map.of(), expectedDusts(3, 2, 1, TileEntityIridiumSieve.EXTRA_PRODUCTS));
    }

    @Test
    void waitsWithoutUsingEnergyWhileTheOutputsAreFullOrTheEnergyIsShortOrNothingIsToSift() {
        TileEntitySieves sieve = place(ModBlocks.titanSieve);
        // Every output slot holds a full 64-stack, so no result fits anywhere.
        for (int i = 0; i < sieve.outputSlot.size(); i++) {
            sieve.outputSlot.put(i, new ItemStack(Items.field_151120_aE, 64));
        }
        sieve.outputSlot.put(0, new ItemStack(Items.field_151145_ak, 64));
        double energy = sieve.energy;
        tick(sieve, 300);
        assertEquals(energy, sieve.energy);
        assertEquals(0.0, sieve.getProgress());
        assertEquals("5xtile.gravel", contents(sieve.inputSlot[0]));

        // Freeing two slots lets the results fit, and 100 ticks bring the 200-tick operation to
        // 0.5.
        sieve.outputSlot.put(1, null);
        sieve.outputSlot.put(2, null);
        tick(sieve, 100);
        // This is one unit short of a tick's cost: the next 50 ticks neither advance the progress
        // nor take any energy.
        sieve.energy = sieve.energyConsume - 1;
        tick(sieve, 50);
        assertEquals(0.5, sieve.getProgress());
        assertEquals(sieve.energyConsume - 1, sieve.energy);
        // This is enough for the 100 ticks that remain, so the operation completes and one gravel
        // is used.
        sieve.energy = 100 * sieve.energyConsume;
        tick(sieve, 100);
        assertEquals("4xtile.gravel", contents(sieve.inputSlot[0]));

        sieve.inputSlot[0].put(null);
        sieve.inputSlot[1].put(null);
        energy = sieve.energy;
        tick(sieve, 10);
        assertEquals(energy, sieve.energy);
    }

    @Test
    void savesAndLoadsItsModeProgressEnergyAndSlots() {
        TileEntitySieves sieve = place(ModBlocks.iridiumSieve);
        sieve.onNetworkEvent(null, TileEntitySieves.EVENT_TOGGLE_MODE);
        // 50 of 200 ticks give a progress of 0.25, too few to use any input, so both inputs stay
        // at 5.
        tick(sieve, 50);
        Item[] dusts = {ItemMods.barium_dust, ItemMods.stellite_dust, ItemMods.bismuth_dust, ItemMods.niobium_dust};
        for (int i = 0; i < dusts.length; i++) {
            sieve.extraOutputSlot.put(i, new ItemStack(dusts[i], i + 1));
        }
        NBTTagCompound tag = new NBTTagCompound();
        sieve.func_145841_b(tag);

        // func_145827_c builds a new tile from the tag alone, so everything checked below must
        // have been written by func_145841_b.
        TileEntitySieves loaded = (TileEntitySieves) TileEntity.func_145827_c(tag);
        assertEquals(1, loaded.getCurrentRecipeMode());
        assertEquals(0.25, loaded.getProgress());
        assertEquals(sieve.energy, loaded.energy);
        assertEquals("5xtile.gravel", contents(loaded.inputSlot[0]));
        assertEquals("5xtile.dirt", contents(loaded.inputSlot[1]));
        for (int i = 0; i < dusts.length; i++) {
            assertEquals(dusts[i], loaded.extraOutputSlot.get(i).func_77973_b());
            assertEquals(i + 1, loaded.extraOutputSlot.get(i).field_77994_a);
        }
    }
}
