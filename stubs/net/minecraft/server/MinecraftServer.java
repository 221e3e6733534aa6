package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.management.ServerConfigurationManager;
import net.minecraft.world.WorldServer;

/** Stand-in for Minecraft 1.7.10's MinecraftServer (host, not rebuilt): a world for each dimension asked for, and its player list. */
public class MinecraftServer {
    private final Map<Integer, WorldServer> worlds = new HashMap<>();
    private final ServerConfigurationManager configurationManager = new ServerConfigurationManager(this);

    public WorldServer func_71218_a(int dimension) {
        return worlds.computeIfAbsent(dimension, id -> new WorldServer(this, id));
    }

    public ServerConfigurationManager func_71203_ab() {
        return configurationManager;
    }
}
