package net.minecraft.item;

/** Stand-in for Minecraft 1.7.10's EnumRarity (host, not rebuilt). */
public enum EnumRarity {
    common, uncommon, rare, epic
}
