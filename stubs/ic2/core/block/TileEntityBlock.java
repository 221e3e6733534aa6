package ic2.core.block;

import ic2.api.tile.IWrenchable;
import ic2.core.IC2;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;

/**
 * Replacement for IndustrialCraft 2's TileEntityBlock: a machine with a facing that a wrench may
 * turn to another horizontal side. Its first tick calls onLoaded; every tick on the simulating
 * side runs updateEntityServer.
 */
public abstract class TileEntityBlock extends TileEntity implements IWrenchable {
    private short facing;
    private boolean loaded;

    @Override
    public short getFacing() {
        return facing;
    }

    @Override
    public void setFacing(short facing) {
        this.facing = facing;
    }

    @Override
    public boolean wrenchCanSetFacing(EntityPlayer player, int side) {
        return side >= 2 && side <= 5 && side != getFacing();
    }

    public void onLoaded() {
        loaded = true;
    }

    public void onUnloaded() {
        loaded = false;
    }

    public void onNeighborUpdate(Block neighbour) {
    }

    @Override
    public void func_145845_h() {
        if (!loaded) {
            onLoaded();
        }
        if (IC2.platform.isSimulating()) {
            updateEntityServer();
        }
    }

    protected void updateEntityServer() {
    }

    @Override
    public void func_145839_a(NBTTagCompound tag) {
        super.func_145839_a(tag);
        setFacing(tag.func_74765_d("facing"));
    }

    @Override
    public void func_145841_b(NBTTagCompound tag) {
        super.func_145841_b(tag);
        tag.func_74777_a("facing", getFacing());
    }
}
