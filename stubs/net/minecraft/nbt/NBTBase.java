package net.minecraft.nbt;

/** Stand-in for Minecraft 1.7.10's NBTBase (host, not rebuilt). */
public abstract class NBTBase {
}
