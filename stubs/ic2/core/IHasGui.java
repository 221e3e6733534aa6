package ic2.core;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;

/** Replacement for IndustrialCraft 2's IHasGui: an inventory with a container and a screen. */
public interface IHasGui extends IInventory {
    ContainerBase<?> getGuiContainer(EntityPlayer player);

    GuiScreen getGui(EntityPlayer player, boolean isAdmin);

    void onGuiClosed(EntityPlayer player);
}
