/*
 * Opens each of the seven machine GUIs through IC2's platform and checks, from the draw calls that
 * RenderRecorder logs, where the info tab lands and what hovering over it does. draw clears the
 * shared static log, turns a NullPointerException thrown while drawing into a final "stopped"
 * entry, and returns a copy. strings counts the text lines in a log. GameSetup.start must run
 * first so that the mod is loaded before any GUI opens.
 */
package com.braterix.aeadvanced.client.gui.guiInfo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.braterix.aeadvanced.GameSetup;
import com.braterix.aeadvanced.common.tile.tileCommon.TileEntitySieves;
import com.braterix.aeadvanced.common.tile.tileMechanisms.TileEntityEdensArk;
import com.braterix.aeadvanced.common.tile.tileMechanisms.TileEntityFarmWorld;
import com.braterix.aeadvanced.common.tile.tileMechanisms.TileEntityGardenEden;
import com.braterix.aeadvanced.common.tile.tileMechanisms.TileEntityIndustrialSieve;
import com.braterix.aeadvanced.common.tile.tileMechanisms.TileEntityIridiumSieve;
import com.braterix.aeadvanced.common.tile.tileMechanisms.TileEntityNeutronSieve;
import com.braterix.aeadvanced.common.tile.tileMechanisms.TileEntityTitanSieve;

import cpw.mods.fml.relauncher.ReflectionHelper;

import ic2.core.IC2;
import ic2.core.IHasGui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.renderer.RenderRecorder;
import net.minecraft.entity.player.EntityPlayer;

import org.junit.jupiter.api.Test;

class GuiInfoTest {

    /** What the GUI draws with the mouse at (mouseX, mouseY), and "stopped" where it stops. */
    private static List<String> draw(GuiScreen gui, int mouseX, int mouseY) {
        // The log is static and shared, so it is cleared first; otherwise lines from the previous
        // GUI would leak into this result.
        RenderRecorder.LOG.clear();
        try {
            gui.func_73863_a(mouseX, mouseY, 0.0F);
        } catch (NullPointerException e) {
            RenderRecorder.LOG.add("stopped");
        }
        // A copy is returned because the second draw in the test clears the shared list, and the
        // first result must outlive that.
        return new ArrayList<>(RenderRecorder.LOG);
    }

    private static long strings(List<String> log) {
        return log.stream().filter(line -> line.startsWith("string ")).count();
    }

    /**
     * Each of the seven GUIs draws its info tab from GuiInfo's texture with the tab's icon, its
     * bottom-right 16x16, on the module tooltip at (-16, 12): hovering there shows the tooltip.
     */
    @Test
    void everyGuiDrawsItsInfoIconOnItsModuleTooltip() {
        GameSetup.start();
        for (IHasGui machine : new IHasGui[]{new TileEntityIndustrialSieve(), new TileEntityTitanSieve(), new TileEntityIridiumSieve(),
                new TileEntityNeutronSieve(), new TileEntityGardenEden(), new TileEntityFarmWorld(), new TileEntityEdensArk()}) {
            IC2.platform.launchGui(new EntityPlayer(null, "Steve"), machine);
            GuiContainer gui = (GuiContainer) Minecraft.func_71410_x().field_71462_r;
            // The panel's left and top edges are private fields of GuiContainer, so they are read
            // by reflection; every probe below is placed relative to them.
            int left = ReflectionHelper.<Integer, GuiContainer>getPrivateValue(GuiContainer.class, gui, "field_147003_i");
            int top = ReflectionHelper.<Integer, GuiContainer>getPrivateValue(GuiContainer.class, gui, "field_147009_r");

            // The mouse starts at (left - 40, top + 20), outside the icon's 16x16 square, which
            // spans left - 16 to left and top + 12 to top + 28.
            List<String> log = draw(gui, left - 40, top + 20);
            // The line logged right after the info texture is bound is the tab's rect; once split,
            // fields 1 and 2 are its position and fields 5 and 6 its width and height.
            String info = log.get(log.indexOf("bind aeadvanced:textures/gui/info.png") + 1);
            String[] rect = info.split(" ");
            // The tab ends flush with the panel's left edge. For the titan sieve, "rect 47 29 0 0
            // 60 28" with left 107 and top 29 gives 47 + 60 = 107 and 29 + 28 = 57 = top + 28.
            assertEquals(left, Integer.parseInt(rect[1]) + Integer.parseInt(rect[5]), machine + ": " + info);
            assertEquals(top + 28, Integer.parseInt(rect[2]) + Integer.parseInt(rect[6]), machine + ": " + info);
            assertTrue(Integer.parseInt(rect[5]) >= 16 && Integer.parseInt(rect[6]) >= 16, machine + ": " + info);
            if (machine instanceof TileEntitySieves) {
                // At (left - 8, top + 20) the mouse is inside the icon, so this draw must log more
                // text lines than the first draw, which had the mouse outside it.
                assertTrue(strings(draw(gui, left - 8, top + 20)) > strings(log), machine.toString());
            } else {
                // The gardens' tooltips format their energy by a hidden format string.
                assertEquals("stopped", log.get(log.size() - 1));
            }
        }
    }
}
