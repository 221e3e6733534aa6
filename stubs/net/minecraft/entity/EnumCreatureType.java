package net.minecraft.entity;

/** Stand-in for Minecraft 1.7.10's EnumCreatureType (host, not rebuilt). */
public enum EnumCreatureType {
    monster, creature, ambient, waterCreature
}
