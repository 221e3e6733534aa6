/*
 * Checks, for each of the four sieves, how many container slots show each named inventory slot,
 * and which items the input and module slots accept. layout strips the digits from slot names, so
 * names that differ only by a number count under one key, and tallies them in a TreeMap. The
 * accept checks run inside the loop, once for every input and module slot.
 */
package com.braterix.aeadvanced.common.container;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.braterix.aeadvanced.GameSetup;
import com.braterix.aeadvanced.common.item.ItemMods;
import com.braterix.aeadvanced.common.tile.tileCommon.TileEntitySieves;
import com.braterix.aeadvanced.common.tile.tileMechanisms.TileEntityIndustrialSieve;
import com.braterix.aeadvanced.common.tile.tileMechanisms.TileEntityIridiumSieve;
import com.braterix.aeadvanced.common.tile.tileMechanisms.TileEntityNeutronSieve;
import com.braterix.aeadvanced.common.tile.tileMechanisms.TileEntityTitanSieve;

import ic2.core.slot.SlotInvSlot;

import java.util.Map;
import java.util.TreeMap;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

import org.junit.jupiter.api.Test;

class ContainerSievesTest {

    /** How many slots of the container show each of the sieve's slots, and the player's ("player"). */
    private static Map<String, Integer> layout(TileEntitySieves sieve) {
        ContainerSieves<TileEntitySieves> container = sieve.getGuiContainer(new EntityPlayer(null, "Steve"));
        Map<String, Integer> layout = new TreeMap<>();
        for (Slot slot : container.field_75151_b) {
            // Digits are removed so that names differing only by a number fall under a single key.
            String name = slot instanceof SlotInvSlot ? ((SlotInvSlot) slot).invSlot.name.replaceAll("\\d", "") : "player";
            // merge starts a new key at 1 and adds 1 for each further slot of that name.
            layout.merge(name, 1, Integer::sum);
            if (name.equals("input")) {
                // These run per slot, so a single input or module slot with a different filter
                // fails the test.
                assertTrue(slot.func_75214_a(new ItemStack(Blocks.field_150351_n)));
                assertFalse(slot.func_75214_a(new ItemStack(Items.field_151145_ak)));
            } else if (name.equals("modules")) {
                assertTrue(slot.func_75214_a(new ItemStack(ItemMods.moduleLucky2)));
                assertFalse(slot.func_75214_a(new ItemStack(Blocks.field_150351_n)));
            }
        }
        return layout;
    }

    @Test
    void eachSieveShowsAllItsSlotsAndThePlayersInventory() {
        GameSetup.start();
        // Map.equals compares entries whatever the map class, so the TreeMap can match Map.of. The
        // sieves differ in input count (2, 3, 6 and 9); only the iridium and neutron sieves add
        // six extraOutput slots and have 24 outputs.
        assertEquals(Map.of("input", 2, "output", 18, "modules", 2, "player", 36), layout(new TileEntityIndustrialSieve()));
        assertEquals(Map.of("input", 3, "output", 18, "modules", 2, "player", 36), layout(new TileEntityTitanSieve()));
        assertEquals(Map.of("input", 6, "output", 24, "modules", 2, "extraOutput", 6, "player", 36), layout(new TileEntityIridiumSieve()));
        assertEquals(Map.of("input", 9, "output", 24, "modules", 2, "extraOutput", 6, "player", 36), layout(new TileEntityNeutronSieve()));
    }
}
