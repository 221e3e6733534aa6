package net.minecraft.init;

import cpw.mods.fml.common.registry.GameRegistry;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.item.ItemBlock;

/** Stand-in for Minecraft 1.7.10's Blocks (host, not rebuilt): the vanilla blocks the mod uses, registered with their items. */
public class Blocks {
    public static final Block field_150346_d = register("dirt", Material.field_151578_c);
    public static final Block field_150354_m = register("sand", Material.field_151595_p);
    public static final Block field_150351_n = register("gravel", Material.field_151595_p);

    private static Block register(String name, Material material) {
        return GameRegistry.registerBlock(new Block(material).func_149663_c(name), ItemBlock.class, "minecraft:" + name);
    }
}
