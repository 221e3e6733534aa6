package ic2.api.tile;

import net.minecraft.entity.player.EntityPlayer;

/** Replacement for IndustrialCraft 2's IWrenchable: a block whose facing a wrench turns. */
public interface IWrenchable {
    boolean wrenchCanSetFacing(EntityPlayer player, int side);

    short getFacing();

    void setFacing(short facing);
}
