package com.braterix.aeadvanced.client.gui.guiInfo;

import cpw.mods.fml.relauncher.ReflectionHelper;

import ic2.core.GuiIC2;

import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.util.ResourceLocation;

/**
 * The info tab of the machine GUIs, drawn from this class's own texture. A tab hangs off the
 * GUI's left side: its panel reaches from (x, y) to the GUI's left edge and down to the bottom of
 * its 16x16 icon, which sits in the panel's corner at (-16, 12), where every GUI shows its module
 * tooltip.
 */
public class GuiInfo {

    private static final ResourceLocation texture = new ResourceLocation("aeadvanced", "textures/gui/info.png");
    private static final int ICON_X = -16;
    private static final int ICON_Y = 12;
    private static final int ICON_SIZE = 16;

    /**
     * The panel whose image lies at (u, v) of the texture, its icon in its bottom-right corner.
     */
    public static void drawInfo(GuiIC2 gui, int x, int y, int u, int v) {
        draw(gui, x, y, u, v, -x, ICON_Y + ICON_SIZE - y);
    }

    /**
     * Only the icon of the tab at (x, y), whose image lies at (u, v): it lands on (-16, 12) for
     * every tab.
     */
    public static void drawOnlyInfo(GuiIC2 gui, int x, int y, int u, int v) {
        draw(gui, ICON_X, ICON_Y, u, v, ICON_SIZE, ICON_SIZE);
    }

    private static void draw(GuiIC2 gui, int x, int y, int u, int v, int width, int height) {
        int guiLeft = ReflectionHelper.<Integer, GuiContainer>getPrivateValue(GuiContainer.class, gui, "field_147003_i");
        int guiTop = ReflectionHelper.<Integer, GuiContainer>getPrivateValue(GuiContainer.class, gui, "field_147009_r");
        gui.field_146297_k.func_110434_K().func_110577_a(texture);
        gui.func_73729_b(guiLeft + x, guiTop + y, u, v, width, height);
    }
}
