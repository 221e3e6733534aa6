package net.minecraft.world;

import net.minecraft.tileentity.TileEntity;

/** Stand-in for Minecraft 1.7.10's IBlockAccess (host, not rebuilt). */
public interface IBlockAccess {
    TileEntity func_147438_o(int x, int y, int z);
}
