package net.minecraft.world;

import net.minecraft.server.MinecraftServer;

/** Stand-in for Minecraft 1.7.10's WorldServer (host, not rebuilt): one dimension's world on the server. */
public class WorldServer extends World {
    public final MinecraftServer server;

    public WorldServer(MinecraftServer server, int dimension) {
        super(dimension);
        this.server = server;
    }
}
