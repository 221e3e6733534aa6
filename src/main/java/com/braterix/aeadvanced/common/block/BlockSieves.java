/*
 * Serves all four sieves with one block. The tile factory picks the sieve tile by comparing this
 * instance with ModBlocks' sieve fields. Placement sets the tile's facing from the placer's yaw,
 * wrench rotation turns that facing, and a right-click opens the tile's GUI through IC2.
 */
package com.braterix.aeadvanced.common.block;

import com.denfop.utils.WrenchChecker;
import com.braterix.aeadvanced.CreativeTab;
import com.braterix.aeadvanced.common.tile.tileCommon.TileEntitySieves;
import com.braterix.aeadvanced.common.tile.tileMechanisms.TileEntityIndustrialSieve;
import com.braterix.aeadvanced.common.tile.tileMechanisms.TileEntityIridiumSieve;
import com.braterix.aeadvanced.common.tile.tileMechanisms.TileEntityNeutronSieve;
import com.braterix.aeadvanced.common.tile.tileMechanisms.TileEntityTitanSieve;

import ic2.api.tile.IWrenchable;
import ic2.core.IC2;
import ic2.core.block.TileEntityBlock;

import net.minecraft.block.Block;
import net.minecraft.block.BlockContainer;
import net.minecraft.block.material.Material;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;
import net.minecraftforge.common.util.ForgeDirection;

/**
 * One block class serves the four sieves. Their names are hidden, so the block picks its tile
 * entity by which of ModBlocks' four sieve fields it is.
 */
public class BlockSieves extends BlockContainer {

    public BlockSieves(String id) {
        super(Material.field_151573_f);
        func_149663_c(id);
        func_149711_c(2.0F);
        func_149672_a(Block.field_149777_j);
        func_149647_a(CreativeTab.INSTANCE);
    }

    /**
     * Blocks are compared by identity, so an instance that isn't stored in one of the four fields
     * gets a null tile entity.
     */
    public TileEntity func_149915_a(World world, int meta) {
        if (this == ModBlocks.industrialSieve) {
            return new TileEntityIndustrialSieve();
        }
        if (this == ModBlocks.titanSieve) {
            return new TileEntityTitanSieve();
        }
        if (this == ModBlocks.iridiumSieve) {
            return new TileEntityIridiumSieve();
        }
        if (this == ModBlocks.neutronSieve) {
            return new TileEntityNeutronSieve();
        }
        return null;
    }

    /**
     * Wrench rotation turns the current facing about the clicked axis and applies it only if the
     * tile accepts it.
     */
    public boolean rotateBlock(World world, int x, int y, int z, ForgeDirection side) {
        TileEntity entity = world.func_147438_o(x, y, z);
        if (side != ForgeDirection.UNKNOWN && entity instanceof IWrenchable) {
            IWrenchable tile = (IWrenchable) entity;
            // getRotation turns the current facing a quarter turn about the clicked side's axis,
            // and the result is only offered to the tile as a candidate facing.
            int frontOrientation = ForgeDirection.getOrientation(tile.getFacing()).getRotation(side).ordinal();
            if (tile.wrenchCanSetFacing(null, frontOrientation)) {
                tile.setFacing((short) frontOrientation);
            }
        }
        return false;
    }

    /**
     * The front faces the placer: yaw quadrants 0 to 3 give north (2), east (5), south (3) and
     * west (4).
     */
    @Override
    public void func_149689_a(World world, int x, int y, int z, EntityLivingBase entity, ItemStack itemStack) {
        super.func_149689_a(world, x, y, z, entity, itemStack);
        // Yaw is split into quarters and rounded: yaw 90 gives 90*4/360+0.5 = 1.5, floored to 1,
        // which picks facing 5. The & 3 wraps any yaw into 0 to 3, e.g. -90 gives floor(-0.5) =
        // -1, and -1 & 3 = 3.
        int quadrant = MathHelper.func_76128_c((double) (entity.field_70177_z * 4.0F / 360.0F) + 0.5D) & 3;
        TileEntity tile = world.func_147438_o(x, y, z);
        if (tile instanceof TileEntityBlock) {
            ((TileEntityBlock) tile).setFacing((short) new int[]{2, 5, 3, 4}[quadrant]);
            // Marks the block for an update so that the new facing reaches clients.
            world.func_147471_g(x, y, z);
        }
    }

    /**
     * Sneaking, or a wrench in hand, skips the GUI.
     */
    public boolean func_149727_a(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ) {
        // On the client the click is claimed at once, and only the server goes on to the tile
        // checks.
        if (world.field_72995_K) {
            return true;
        }
        TileEntity tileEntity = world.func_147438_o(x, y, z);
        if (tileEntity instanceof TileEntitySieves && !player.func_70093_af()) {
            if (WrenchChecker.isWrenchInHand(player)) {
                // With a wrench in hand the click is not consumed here, so no GUI opens.
                return false;
            }
            // The GUI opens only while IC2 is simulating; when it isn't, the click still counts as
            // handled.
            return !IC2.platform.isSimulating() || IC2.platform.launchGui(player, (TileEntitySieves) tileEntity);
        }
        return false;
    }
}
