/*
 * Binds the client-side renderers for the three machine tiles once the shared lifecycle steps have
 * run. Each lifecycle method first delegates to CommonProxy. Only postInit adds work of its own:
 * for each of the farmWorld, edensArk and gardenEden blocks, a render class is bound to the tile
 * entity class and also registered for the item form of that block.
 */
package com.braterix.aeadvanced.client.proxy;

import com.braterix.aeadvanced.common.block.ModBlocks;
import com.braterix.aeadvanced.common.core.proxy.CommonProxy;
import com.braterix.aeadvanced.common.render.TileEntityEdensArkRender;
import com.braterix.aeadvanced.common.render.TileEntityFarmWorldRender;
import com.braterix.aeadvanced.common.render.TileEntityGardenEdenRender;
import com.braterix.aeadvanced.common.tile.tileMechanisms.TileEntityEdensArk;
import com.braterix.aeadvanced.common.tile.tileMechanisms.TileEntityFarmWorld;
import com.braterix.aeadvanced.common.tile.tileMechanisms.TileEntityGardenEden;

import cpw.mods.fml.client.registry.ClientRegistry;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;

import net.minecraft.item.Item;
import net.minecraftforge.client.MinecraftForgeClient;

public class ClientProxy extends CommonProxy {
    @Override
    public void init(FMLInitializationEvent event) {
        super.init(event);
    }

    @Override
    public void preInit(FMLPreInitializationEvent event) {
        super.preInit(event);
    }

    @Override
    public void postInit(FMLPostInitializationEvent event) {

        // The common post-init runs first, so the renderers below are bound only after the shared
        // setup has finished.
        super.postInit(event);

        // register tile rendering
        ClientRegistry.bindTileEntitySpecialRenderer(TileEntityFarmWorld.class, new TileEntityFarmWorldRender());
        // Each machine gets two separate instances of its render class. One is bound to the tile
        // entity class for drawing in the world. The other is registered against the Item taken
        // from the same ModBlocks block, so the item form draws through the same class.
        MinecraftForgeClient.registerItemRenderer(Item.func_150898_a(ModBlocks.farmWorld), new TileEntityFarmWorldRender());
        ClientRegistry.bindTileEntitySpecialRenderer(TileEntityEdensArk.class, new TileEntityEdensArkRender());
        MinecraftForgeClient.registerItemRenderer(Item.func_150898_a(ModBlocks.edensArk), new TileEntityEdensArkRender());
        ClientRegistry.bindTileEntitySpecialRenderer(TileEntityGardenEden.class, new TileEntityGardenEdenRender());
        MinecraftForgeClient.registerItemRenderer(Item.func_150898_a(ModBlocks.gardenEden), new TileEntityGardenEdenRender());

    }

}
