package ic2.core;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;

/** Replacement for IndustrialCraft 2's Platform: one process simulates and renders; a GUI opens its container and its screen. */
public class Platform {
    public boolean isSimulating() {
        return true;
    }

    public boolean isRendering() {
        return true;
    }

    public boolean launchGui(EntityPlayer player, IHasGui inventory) {
        player.field_71070_bA = inventory.getGuiContainer(player);
        Minecraft.func_71410_x().func_147108_a(inventory.getGui(player, false));
        return true;
    }
}
