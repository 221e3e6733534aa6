/*
 * Holds the setup shared by FML's three stages. Pre-init registers items, blocks, the config and
 * seven tile entity classes. Init hooks the task scheduler into the FML bus and builds the sieve
 * recipe manager with three recipes. Post-init fills the cloche garden recipes.
 */
package com.braterix.aeadvanced.common.core.proxy;

import com.braterix.aeadvanced.AeAdvancedConfig;
import com.braterix.aeadvanced.common.block.ModBlocks;
import com.braterix.aeadvanced.common.core.recipes.CustomMachineRecipeManagerSieve;
import com.braterix.aeadvanced.common.core.recipes.RecipeClocheGarden;
import com.braterix.aeadvanced.common.item.ItemMods;
import com.braterix.aeadvanced.common.tile.tileCommon.TileEntitySieves;
import com.braterix.aeadvanced.common.tile.tileMechanisms.TileEntityEdensArk;
import com.braterix.aeadvanced.common.tile.tileMechanisms.TileEntityFarmWorld;
import com.braterix.aeadvanced.common.tile.tileMechanisms.TileEntityGardenEden;
import com.braterix.aeadvanced.common.tile.tileMechanisms.TileEntityIndustrialSieve;
import com.braterix.aeadvanced.common.tile.tileMechanisms.TileEntityIridiumSieve;
import com.braterix.aeadvanced.common.tile.tileMechanisms.TileEntityNeutronSieve;
import com.braterix.aeadvanced.common.tile.tileMechanisms.TileEntityTitanSieve;
import com.braterix.aeadvanced.common.util.TaskScheduler;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.registry.GameRegistry;

import ic2.api.recipe.RecipeInputItemStack;

import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

/**
 * The lifecycle both sides share. The config is read after the items are registered, because it
 * names them.
 */
public class CommonProxy {

    public void preInit(FMLPreInitializationEvent event) {
        ItemMods.register();
        ModBlocks.register();
        AeAdvancedConfig.init(event.getSuggestedConfigurationFile());

        // The string IDs are the keys that Minecraft saves with each tile, so renaming one loses
        // existing tiles of that type in saved worlds.
        GameRegistry.registerTileEntity(TileEntityIndustrialSieve.class, "TileEntityIndustrialSieve");
        GameRegistry.registerTileEntity(TileEntityTitanSieve.class, "TileEntityTitanSieve");
        GameRegistry.registerTileEntity(TileEntityIridiumSieve.class, "TileEntityIridiumSieve");
        GameRegistry.registerTileEntity(TileEntityNeutronSieve.class, "TileEntityNeutronSieve");
        GameRegistry.registerTileEntity(TileEntityGardenEden.class, "TileEntityGardenEden");
        GameRegistry.registerTileEntity(TileEntityFarmWorld.class, "TileEntityFarmWorld");
        GameRegistry.registerTileEntity(TileEntityEdensArk.class, "TileEntityEdensArk");
    }

    public void init(FMLInitializationEvent event) {
        FMLCommonHandler.instance().bus().register(TaskScheduler.getInstance());

        // This must be set before any sieve tile is built, because each tile's input slots take
        // the field's value when the tile is constructed.
        TileEntitySieves.recipeManager = new CustomMachineRecipeManagerSieve();
        // Each of the three recipes turns a single block into a single item, with an empty
        // metadata tag.
        addSieveRecipe(new ItemStack(Blocks.field_150351_n), new ItemStack(Items.field_151145_ak));
        addSieveRecipe(new ItemStack(Blocks.field_150346_d), new ItemStack(Items.field_151014_N));
        addSieveRecipe(new ItemStack(Blocks.field_150354_m), new ItemStack(Items.field_151120_aE));
    }

    public void postInit(FMLPostInitializationEvent event) {
        // Runs last of the three stages, after the init of every mod has run.
        RecipeClocheGarden.registerClocheRecipes(RecipeClocheGarden.clocheRecipeManager);
    }

    private static void addSieveRecipe(ItemStack input, ItemStack output) {
        // Wraps the stack as an IC2 recipe input and attaches an empty metadata compound. It needs
        // recipeManager to be set already, which init does just before calling this.
        TileEntitySieves.recipeManager.addRecipe(new RecipeInputItemStack(input), new NBTTagCompound(), output);
    }
}
