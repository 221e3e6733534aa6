package net.minecraft.network;

/** Stand-in for Minecraft 1.7.10's Packet (host, not rebuilt). */
public abstract class Packet {
}
