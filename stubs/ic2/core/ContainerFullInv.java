package ic2.core;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;

/** Replacement for IndustrialCraft 2's ContainerFullInv: the machine containers here lay out the player's slots themselves. */
public abstract class ContainerFullInv<T extends IInventory> extends ContainerBase<T> {
    public ContainerFullInv(EntityPlayer player, T base, int xOffset, int yOffset) {
        super(base);
    }
}
