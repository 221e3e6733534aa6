/*
 * One block class serves three machines, chosen by the id string given to the constructor.
 * createTileEntity maps that id to a tile type, and hasTileEntity reports a tile for every
 * metadata. Placing the block sets the tile's facing from the placer's yaw. Rotation requests go
 * through the tile's IWrenchable checks, and neighbour changes are passed to the tile's
 * onNeighborUpdate. Activation on the server side opens the IC2 GUI for a machine tile, unless the
 * player holds a wrench or func_70093_af is true.
 */
package com.braterix.aeadvanced.common.block;

import com.denfop.utils.WrenchChecker;
import com.braterix.aeadvanced.CreativeTab;
import com.braterix.aeadvanced.common.tile.tileMechanisms.TileEntityEdensArk;
import com.braterix.aeadvanced.common.tile.tileMechanisms.TileEntityFarmWorld;
import com.braterix.aeadvanced.common.tile.tileMechanisms.TileEntityGardenEden;

import ic2.api.tile.IWrenchable;
import ic2.core.IC2;
import ic2.core.block.TileEntityBlock;

import net.minecraft.block.Block;
import net.minecraft.block.BlockContainer;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.EnumCreatureType;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.MathHelper;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.util.ForgeDirection;

import ru.justagod.cutter.invoke.Invoke;

public class BlockClocheGarden extends BlockContainer {

    /**
     * This value selects the tile in createTileEntity and is also passed to func_149663_c. Only
     * "farmWorld", "edensArk" and "gardenEden" produce a tile; any other id yields null.
     */
    public final String id;

    public BlockClocheGarden(String id) {

        super(Material.field_151573_f);

        this.id = id;
        func_149663_c(id);

        func_149711_c(2.0F);
        func_149672_a(Block.field_149777_j);

        func_149647_a(CreativeTab.INSTANCE);

        // no light emission
        func_149715_a(0.0F);

    }

    public void func_149651_a(IIconRegister register) {

    }

    public TileEntity func_149915_a(World world, int meta) {

        // Returns null; the tiles come from the createTileEntity overload further down.
        return null;
    }

    public boolean rotateBlock(World world, int x, int y, int z, ForgeDirection side) {

        // UNKNOWN is skipped. For any other side, the current facing is rotated around that side's
        // axis, and the resulting ordinal is applied only if wrenchCanSetFacing accepts it with a
        // null player.
        if (side != ForgeDirection.UNKNOWN) {

            TileEntity entity = world.func_147438_o(x, y, z);

            if (entity instanceof IWrenchable) {

                IWrenchable tile = (IWrenchable) entity;
                ForgeDirection currentDir = ForgeDirection.getOrientation(tile.getFacing());
                int frontOrientation = currentDir.getRotation(side).ordinal();

                if (tile.wrenchCanSetFacing(null, frontOrientation)) {
                    tile.setFacing((short)frontOrientation);
                }
            }

        }

        // Returns false whether or not the facing changed.
        return false;
    }

    public int func_149645_b() {

        return -1;
    }

    public boolean func_149662_c() {

        return false;
    }

    public boolean func_149686_d() {

        return false;
    }

    public TileEntity createTileEntity(World world, int meta) {

        // The id comparison is exact and case-sensitive. An unmatched id falls through to null.
        switch (id) {
            case "farmWorld":
                return new TileEntityFarmWorld();
            case "edensArk":
                return new TileEntityEdensArk();
            case "gardenEden":
                return new TileEntityGardenEden();
        }

        return null;
    }

    public boolean hasTileEntity(int meta) {

        return true;
    }

    @Override
    public void func_149689_a(World world, int x, int y, int z, EntityLivingBase entity, ItemStack itemStack) {
        super.func_149689_a(world, x, y, z, entity, itemStack);

        // Yaw is scaled to quarter turns, offset by 0.5 and floored, then masked with & 3 so
        // negative angles and angles past 360 wrap into 0 to 3. For yaw 90: 1.0 + 0.5 = 1.5,
        // floored to 1, giving orientation 5. For yaw -90: -1.0 + 0.5 = -0.5, floored to -1, and
        // -1 & 3 = 3, giving orientation 4.
        int quadrant = MathHelper.func_76128_c((double)(entity.field_70177_z * 4.0F / 360.0F) + 0.5D) & 3;

        int orientation = 0;

        // The quadrant is mapped to ForgeDirection ordinals: 0 to NORTH (2), 1 to EAST (5), 2 to
        // SOUTH (3) and 3 to WEST (4).
        switch (quadrant) {
            case 0:
                orientation = 2;
                break;
            case 1:
                orientation = 5;
                break;
            case 2:
                orientation = 3;
                break;
            case 3:
                orientation = 4;
                break;
        }

        // The cast throws ClassCastException if the tile here is not a TileEntityBlock. The null
        // check below only covers a missing tile.
        TileEntityBlock tile = (TileEntityBlock) world.func_147438_o(x, y, z);

        if (tile != null) {
            tile.setFacing((short)orientation);

            world.func_147471_g(x, y, z);
        }
    }

    // Disable creature spawning on this block
    public boolean canCreatureSpawn(EnumCreatureType type, IBlockAccess world, int x, int y, int z) {

        return false;
    }


    // Forward neighbor changes to the tile entity
    public void func_149695_a(World world, int x, int y, int z, Block block) {

        final TileEntity tileEntity = world.func_147438_o(x, y, z);

        Invoke.server(() -> {});

        // The checks are independent, so a tile of any other type is ignored.
        if (tileEntity instanceof TileEntityGardenEden)
            ((TileEntityGardenEden) tileEntity).onNeighborUpdate(block);
        if (tileEntity instanceof TileEntityFarmWorld)
            ((TileEntityFarmWorld) tileEntity).onNeighborUpdate(block);
        if (tileEntity instanceof TileEntityEdensArk)
            ((TileEntityEdensArk) tileEntity).onNeighborUpdate(block);
    }

    // Open the machine GUI on activation
    public boolean func_149727_a(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ) {

        // When this world flag is set, the method returns true at once without reading the tile.
        if (world.field_72995_K) {
            return true;
        }

        final TileEntity tileEntity = world.func_147438_o(x, y, z);

        // A wrench in hand returns false before any GUI is launched. When IC2 reports it is not
        // simulating, the method returns true without launching. Otherwise it returns the result
        // of launchGui.
        if (tileEntity instanceof TileEntityGardenEden && !player.func_70093_af()) {
            if (WrenchChecker.isWrenchInHand(player)) return false;
            return !IC2.platform.isSimulating() || IC2.platform.launchGui(player, (TileEntityGardenEden) tileEntity);
        }
        if (tileEntity instanceof TileEntityFarmWorld && !player.func_70093_af()) {
            if (WrenchChecker.isWrenchInHand(player)) return false;
            return !IC2.platform.isSimulating() || IC2.platform.launchGui(player, (TileEntityFarmWorld) tileEntity);
        }
        if (tileEntity instanceof TileEntityEdensArk && !player.func_70093_af()) {
            if (WrenchChecker.isWrenchInHand(player)) return false;
            return !IC2.platform.isSimulating() || IC2.platform.launchGui(player, (TileEntityEdensArk) tileEntity);
        }

        // Reached for a missing tile, an unrelated tile, or when func_70093_af is true.
        return false;
    }
}
