package net.minecraft.world;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.tileentity.TileEntity;

/**
 * Stand-in for Minecraft 1.7.10's World (host, not rebuilt): the tile entities of the blocks set in
 * it. One process plays both sides, so it is never remote.
 */
public class World implements IBlockAccess {
    public final boolean field_72995_K = false;
    public final WorldProvider field_73011_w = new WorldProvider();
    private final Map<List<Integer>, TileEntity> tileEntities = new HashMap<>();

    public World(int dimension) {
        this.field_73011_w.field_76574_g = dimension;
    }

    /** Sets the block: a block with a tile entity gets a new one, as in the game. */
    public boolean func_147449_b(int x, int y, int z, Block block) {
        tileEntities.remove(List.of(x, y, z));
        if (block.hasTileEntity(0)) {
            func_147455_a(x, y, z, block.createTileEntity(this, 0));
        }
        return true;
    }

    @Override
    public TileEntity func_147438_o(int x, int y, int z) {
        return tileEntities.get(List.of(x, y, z));
    }

    public void func_147455_a(int x, int y, int z, TileEntity tileEntity) {
        if (tileEntity != null) {
            tileEntity.func_145834_a(this);
            tileEntity.field_145851_c = x;
            tileEntity.field_145848_d = y;
            tileEntity.field_145849_e = z;
            tileEntities.put(List.of(x, y, z), tileEntity);
        }
    }

    /** The game sends the block to the clients; here both sides share the block already. */
    public void func_147471_g(int x, int y, int z) {
    }
}
