package net.minecraft.network;

/** Stand-in for Minecraft 1.7.10's NetworkManager (host, not rebuilt): both sides share one process, so nothing is sent. */
public class NetworkManager {
}
