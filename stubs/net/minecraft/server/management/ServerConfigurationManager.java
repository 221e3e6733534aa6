package net.minecraft.server.management;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.Teleporter;

/** Stand-in for Minecraft 1.7.10's ServerConfigurationManager (host, not rebuilt): moves players between dimensions. */
public class ServerConfigurationManager {
    private final MinecraftServer server;

    public ServerConfigurationManager(MinecraftServer server) {
        this.server = server;
    }

    /**
     * Ignores the teleporter, which the game uses to place the player.
     */
    public void transferPlayerToDimension(EntityPlayerMP player, int dimension, Teleporter teleporter) {
        player.field_71093_bK = dimension;
        player.field_70170_p = server.func_71218_a(dimension);
    }
}
