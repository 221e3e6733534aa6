/*
 * Drives a titan sieve's GUI through its recorded draw calls, its tooltips and clicks on it.
 * Before each test a fresh sieve is filled to maxEnergy, given five of one block in its first
 * input slot, and its GUI is opened. tick runs the sieve's update a given number of times. tooltip
 * keeps only the text of each logged string line.
 */
package com.braterix.aeadvanced.client.gui.guiMechanisms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.braterix.aeadvanced.GameSetup;
import com.braterix.aeadvanced.common.tile.tileMechanisms.TileEntityTitanSieve;

import ic2.core.IC2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderRecorder;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraftforge.common.util.ForgeDirection;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class GuiTitanSievesTest {

    private final TileEntityTitanSieve sieve = new TileEntityTitanSieve();
    private GuiTitanSieves gui;

    /** The GUI opens at the screen's centre: its panel of 212x182 starts at (107, 29). */
    @BeforeEach
    void open() {
        GameSetup.start();
        sieve.injectEnergy(ForgeDirection.UNKNOWN, sieve.maxEnergy, 512);
        sieve.inputSlot[0].put(new ItemStack(Blocks.field_150351_n, 5));
        IC2.platform.launchGui(new EntityPlayer(null, "Steve"), sieve);
        gui = (GuiTitanSieves) Minecraft.func_71410_x().field_71462_r;
    }

    private List<String> draw(int mouseX, int mouseY) {
        RenderRecorder.LOG.clear();
        gui.func_73863_a(mouseX, mouseY, 0.0F);
        // Unlike the copy made in GuiInfoTest, this returns the shared log itself, so each result
        // must be used before the next draw clears it.
        return RenderRecorder.LOG;
    }

    /** The texts of the tooltip drawn with the mouse at (mouseX, mouseY). */
    private List<String> tooltip(int mouseX, int mouseY) {
        // A string line is assumed to read "string <text>" followed by two more space-separated
        // fields. Cutting at index 7 drops the prefix, and the nested lastIndexOf drops the two
        // trailing fields, so texts that contain spaces stay whole.
        return draw(mouseX, mouseY).stream().filter(line -> line.startsWith("string "))
                .map(line -> line.substring(7, line.lastIndexOf(' ', line.lastIndexOf(' ') - 1))).collect(Collectors.toList());
    }

    private void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            sieve.func_145845_h();
        }
    }

    @Test
    void drawsItsBarsSwitchAndInfoTabClearOfTheTitanSlots() {
        tick(100);
        sieve.energy = sieve.maxEnergy / 2;
        // The panel is drawn at (107, 29), then three parts taken from beside or below the panel's
        // 212x182 area of the texture, then the info tab. The parts' offsets from the panel (140 -
        // 107 = 33, 89 - 29 = 60; 127 - 107 = 20; 138 - 107 = 31, 53 - 29 = 24) reappear as the
        // origins in parts below.
        assertEquals(List.of("bind aeadvanced:textures/gui/titan_sieve.png", "rect 107 29 0 0 212 182",
                "rect 140 89 0 182 22 8", "rect 127 91 212 16 10 6", "rect 138 53 212 0 17 9",
                "bind aeadvanced:textures/gui/info.png", "rect 47 29 0 0 60 28"), draw(0, 0));
        int[][] parts = {{33, 60, 43, 8}, {20, 55, 10, 13}, {31, 24, 33, 9}};
        for (Slot slot : gui.container.field_75151_b) {
            // Each slot's 16x16 square must lie wholly inside the 212x182 panel.
            assertFalse(slot.field_75223_e < 0 || slot.field_75221_f < 0 || slot.field_75223_e + 16 > 212 || slot.field_75221_f + 16 > 182, slot.toString());
            for (int[] part : parts) {
                // Two rectangles overlap only when, on both axes, each one starts before the other
                // ends; no slot may overlap any of the three areas.
                assertFalse(slot.field_75223_e < part[0] + part[2] && part[0] < slot.field_75223_e + 16
                        && slot.field_75221_f < part[1] + part[3] && part[1] < slot.field_75221_f + 16);
            }
        }
    }

    @Test
    void showsTheEnergyTheModulesAndTheModeOnHover() {
        sieve.energyOutput = 512;
        // (132, 89) is offset (25, 60) from the panel, which lies inside the 10x13 area at (20,
        // 55). Stored equals Capacity because open() filled the sieve to maxEnergy, and Input
        // reflects the 512 set just above.
        assertEquals(List.of("Capacity: 640.0k EU", "Stored: 640.0k EU", "Consumption: 64 EU/t", "Input: 512 EU/t"),
                tooltip(107 + 25, 29 + 60));
        // The header goes in at index 0, ahead of eight module lines.
        List<String> modules = new ArrayList<>(Collections.nCopies(8, "- item.null.name"));
        modules.add(0, "Available modules:");
        assertEquals(modules, tooltip(107 - 8, 29 + 20));
        // (140, 55) lies inside the 17x9 switch drawn at (138, 53). In mode 0 its tooltip
        // describes sifting one item per input.
        assertEquals(List.of("Sifts one item per input", "Click to switch"), tooltip(138 + 2, 53 + 2));
    }

    @Test
    void aClickOnTheSwitchMakesTheSieveSiftWholeStacksAndAnotherOneItemAgain() {
        // In mode 0, two hundred ticks use up one of the five items, leaving 4.
        tick(200);
        assertEquals(4, sieve.inputSlot[0].get().field_77994_a);
        gui.func_73864_a(138 + 2, 53 + 2, 0);
        assertEquals(1, sieve.getCurrentRecipeMode());
        tick(200);
        // After the switch, the next 200 ticks bring the output to 5 and empty the input slot.
        assertEquals(5, sieve.outputSlot.get().field_77994_a);
        assertEquals(null, sieve.inputSlot[0].get());
        // In mode 1 the switch is drawn 16 pixels further right, at 154 instead of 138, so the
        // second click aims at the new spot.
        assertTrue(draw(0, 0).contains("rect 154 53 212 0 17 9"));
        gui.func_73864_a(154 + 2, 53 + 2, 0);
        assertEquals(0, sieve.getCurrentRecipeMode());
    }
}
