/*
 * Draws the titan sieve's screen from one texture, showing the tile's progress, charge and recipe
 * mode, and sends a mode-toggle event when the switch is clicked. The background pass draws the
 * bars and the switch, and the foreground pass picks a tooltip by mouse region. Both passes and
 * the click handler take the switch position from getSwitchX, so the drawn switch, its tooltip and
 * its click area stay aligned.
 */
package com.braterix.aeadvanced.client.gui.guiMechanisms;

import com.braterix.aeadvanced.client.gui.guiInfo.GuiInfo;
import com.braterix.aeadvanced.common.container.ContainerSieves;
import com.braterix.aeadvanced.common.tile.tileCommon.TileEntitySieves;

import ic2.core.GuiIC2;
import ic2.core.IC2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

/**
 * The titan sieve's GUI, laid out for ContainerSieves' titan slots. Its texture holds the
 * background (212x182), the progress bar below it, and the mode switch (17x9) and the charge bar
 * (10x13) to its right.
 */
public class GuiTitanSieves extends GuiIC2 {

    private static final ResourceLocation texture = new ResourceLocation("aeadvanced", "textures/gui/titan_sieve.png");
    public final ContainerSieves<?> container;

    public GuiTitanSieves(ContainerSieves<?> container) {
        super(container);
        this.container = container;
        // The background's width and height also serve as texture offsets: the progress bar image
        // starts at row 182, and the switch and charge images start at column 212.
        field_146999_f = 212;
        field_147000_g = 182;
    }

    @Override
    public String getName() {
        return "Titan Sieve";
    }

    @Override
    public ResourceLocation getResourceLocation() {
        return texture;
    }

    /** The switch sits left for recipe mode 0 and right for mode 1. */
    private int getSwitchX() {
        return container.base.getCurrentRecipeMode() == 0 ? 31 : 47;
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        field_146297_k.func_110434_K().func_110577_a(texture);
        func_73729_b(field_147003_i, field_147009_r, 0, 0, field_146999_f, field_147000_g);

        // The progress fraction is scaled to 43 pixels and drawn one pixel wider, e.g. 0.5 gives
        // 21 and a 22-pixel bar.
        int progress = (int) (43.0 * container.base.getProgress());
        if (progress > 0) {
            func_73729_b(field_147003_i + 33, field_147009_r + 60, 0, field_147000_g, progress + 1, 8);
        }
        // The charge bar fills from its bottom. A level of 0.5 gives 6, so the top 7 rows are
        // skipped both on screen (y 62) and in the texture (v 16), where the charge image starts 9
        // rows down, below the switch image.
        int charge = (int) (13.0F * container.base.getChargeLevel());
        if (charge > 0) {
            func_73729_b(field_147003_i + 20, field_147009_r + 55 + 13 - charge, field_146999_f, 9 + 13 - charge, 10, charge);
        }
        func_73729_b(field_147003_i + getSwitchX(), field_147009_r + 24, field_146999_f, 0, 17, 9);
        // The info panel reaches 60 pixels left of the GUI and 28 rows down, ending at the module
        // icon whose region the tooltip code below matches.
        GuiInfo.drawInfo(this, -60, 0, 0, 0);
    }

    @Override
    protected void func_146979_b(int mouseX, int mouseY) {
        TileEntitySieves sieve = container.base;
        // Mouse coordinates are made relative to the GUI's corner so they can be compared with the
        // same offsets used in drawing.
        int x = mouseX - field_147003_i;
        int y = mouseY - field_147009_r;
        if (isInRegion(x, y, getSwitchX(), 24, 17, 9)) {
            func_146283_a(Arrays.asList(sieve.getCurrentRecipeMode() == 0 ? "Sifts one item per input" : "Sifts whole stacks",
                    "Click to switch"), x, y);
        } else if (isInRegion(x, y, 20, 55, 10, 13)) {
            // Stored energy is capped at capacity for display, and the double values are cut to
            // int before formatting.
            func_146283_a(Arrays.asList("Capacity: " + sieve.formatEnergy(sieve.maxEnergy) + " EU",
                    "Stored: " + sieve.formatEnergy((int) Math.min(sieve.energy, sieve.maxEnergy)) + " EU",
                    "Consumption: " + sieve.formatEnergy(sieve.energyConsume) + " EU/t",
                    "Input: " + sieve.formatEnergy((int) sieve.energyOutput) + " EU/t"), x, y);
        } else if (isInRegion(x, y, -16, 12, 16, 16)) {
            List<String> lines = new ArrayList<>();
            lines.add("Available modules:");
            for (ItemStack module : sieve.getAvailableModules()) {
                lines.add("- " + module.func_82833_r());
            }
            func_146283_a(lines, x, y);
        }
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int button) {
        // Only a click on the switch sends the toggle event; the tile flips its recipe mode when
        // it receives it, and every click is still passed to the superclass.
        if (isInRegion(mouseX - field_147003_i, mouseY - field_147009_r, getSwitchX(), 24, 17, 9)) {
            IC2.network.get().initiateClientTileEntityEvent(container.base, TileEntitySieves.EVENT_TOGGLE_MODE);
        }
        super.func_73864_a(mouseX, mouseY, button);
    }

    /**
     * Left and top edges count as inside and right and bottom edges as outside: with regionX 31
     * and width 17, x from 31 through 47 matches.
     */
    private static boolean isInRegion(int x, int y, int regionX, int regionY, int width, int height) {
        return x >= regionX && x < regionX + width && y >= regionY && y < regionY + height;
    }
}
