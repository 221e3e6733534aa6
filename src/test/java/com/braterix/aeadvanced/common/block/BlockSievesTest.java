/*
 * Places a titan sieve in a test world and checks its facing, first after a player places it and
 * then after a rotation about UP. It then checks that activating the block returns false and opens
 * no container, both for a sneaking player and for one holding an IC2 wrench.
 */
package com.braterix.aeadvanced.common.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.braterix.aeadvanced.GameSetup;
import com.braterix.aeadvanced.common.tile.tileCommon.TileEntitySieves;

import ic2.core.item.tool.ItemToolWrench;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.minecraftforge.common.util.ForgeDirection;

import org.junit.jupiter.api.Test;

class BlockSievesTest {

    @Test
    void facesItsPlacerTurnsWithAWrenchAndKeepsItsGuiShutForASneakerOrAWrench() {
        GameSetup.start();
        World world = new World(0);
        world.func_147449_b(0, 64, 0, ModBlocks.titanSieve);
        TileEntitySieves sieve = (TileEntitySieves) world.func_147438_o(0, 64, 0);
        EntityPlayer player = new EntityPlayer(world, "Steve");
        // With a yaw of 90, placement sets facing 5; rotating about UP then turns it to 3.
        player.field_70177_z = 90.0F;
        ModBlocks.titanSieve.func_149689_a(world, 0, 64, 0, player, new ItemStack(ModBlocks.titanSieve));
        assertEquals(5, sieve.getFacing());
        ModBlocks.titanSieve.rotateBlock(world, 0, 64, 0, ForgeDirection.UP);
        assertEquals(3, sieve.getFacing());

        player.func_70095_a(true);
        // Sneaking is turned off again before the wrench case, so each case is tested on its own.
        assertFalse(ModBlocks.titanSieve.func_149727_a(world, 0, 64, 0, player, 1, 0.5F, 1.0F, 0.5F));
        player.func_70095_a(false);
        player.field_71071_by.field_70462_a[0] = new ItemStack(new ItemToolWrench());
        assertFalse(ModBlocks.titanSieve.func_149727_a(world, 0, 64, 0, player, 1, 0.5F, 1.0F, 0.5F));
        // The player's field_71070_bA stays null, so neither click opened anything.
        assertNull(player.field_71070_bA);
    }
}
