package net.minecraft.init;

import cpw.mods.fml.common.registry.GameRegistry;

import net.minecraft.item.Item;

/** Stand-in for Minecraft 1.7.10's Items (host, not rebuilt): the vanilla items the mod uses, registered. */
public class Items {
    public static final Item field_151014_N = register("wheat_seeds", "seeds");
    public static final Item field_151145_ak = register("flint", "flint");
    public static final Item field_151120_aE = register("reeds", "reeds");

    private static Item register(String name, String unlocalizedName) {
        return GameRegistry.registerItem(new Item().func_77655_b(unlocalizedName), "minecraft:" + name);
    }
}
