/*
 * Builds a ContainerClocheGarden for each garden type and sums up its slots by kind. Slots backed
 * by an IC2 inventory slot are grouped by the simple class name of that slot; all others count as
 * the player's. A LinkedHashMap keeps the order in which each kind is first seen, so the expected
 * rows also check the order in which the container adds its groups.
 */
package com.braterix.aeadvanced.common.container;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.braterix.aeadvanced.GameSetup;
import com.braterix.aeadvanced.common.tile.tileCommon.TileEntityClocheGarden;
import com.braterix.aeadvanced.common.tile.tileMechanisms.TileEntityEdensArk;
import com.braterix.aeadvanced.common.tile.tileMechanisms.TileEntityFarmWorld;
import com.braterix.aeadvanced.common.tile.tileMechanisms.TileEntityGardenEden;

import ic2.core.slot.SlotInvSlot;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Slot;

import org.junit.jupiter.api.Test;

class ContainerClocheGardenTest {

    /** Per kind of slot, in the order added: how many, and where the first and the last lie. */
    static List<String> layout(TileEntityClocheGarden garden) {
        Map<String, List<Slot>> kinds = new LinkedHashMap<>();
        for (Slot slot : new ContainerClocheGarden<>(new EntityPlayer(null, "player"), garden).field_75151_b) {
            // Any slot that does not wrap an IC2 inventory slot is counted as part of the player's
            // inventory.
            String kind = slot instanceof SlotInvSlot ? ((SlotInvSlot) slot).invSlot.getClass().getSimpleName() : "player";
            kinds.computeIfAbsent(kind, k -> new ArrayList<>()).add(slot);
        }
        List<String> rows = new ArrayList<>();
        kinds.forEach((kind, slots) -> {
            Slot first = slots.get(0);
            Slot last = slots.get(slots.size() - 1);
            // A row reads "count kind firstX,firstY lastX,lastY". Garden Eden's six seed slots,
            // for example, run from 22,29 to 58,47: three columns 18 apart (22, 40, 58) over two
            // rows.
            rows.add(slots.size() + " " + kind + " " + first.field_75223_e + "," + first.field_75221_f + " " + last.field_75223_e + "," + last.field_75221_f);
        });
        return rows;
    }

    @Test
    void eachGardenLaysOutItsSeedsCropsStoneAndThePlayersInventory() {
        GameSetup.start();
        // The player's 36 slots span x 26 to 170, nine columns 18 apart. In y, three rows at 112,
        // 130 and 148 come first, then the hotbar at 170, 4 pixels further down than the next
        // 18-pixel step.
        assertEquals(List.of("6 InvSlotInputSlotSeed 22,29 58,47", "24 InvSlotOutput 84,29 174,83",
                "1 InvSlotUpgradeInfusionStone 40,82 40,82", "36 player 26,112 170,170"), layout(new TileEntityGardenEden()));
        // Farm World's three seed slots share one row at y 29. Its 18 outputs run from 84 to 174
        // by 29 to 65, six columns by three rows, while Eden's 24 fill four rows and the Ark's 30
        // fill five.
        assertEquals(List.of("3 InvSlotInputSlotSeed 22,29 58,29", "18 InvSlotOutput 84,29 174,65",
                "1 InvSlotUpgradeInfusionStone 40,64 40,64", "36 player 26,100 170,158"), layout(new TileEntityFarmWorld()));
        assertEquals(List.of("9 InvSlotInputSlotSeed 22,29 58,65", "30 InvSlotOutput 84,29 174,101",
                "1 InvSlotUpgradeInfusionStone 40,100 40,100", "36 player 26,130 170,188"), layout(new TileEntityEdensArk()));
    }
}
