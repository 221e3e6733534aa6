package net.minecraftforge.common.util;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.WorldServer;

/** Stand-in for Forge 1.7.10's FakePlayer (host, not rebuilt): a player that machines act as. */
public class FakePlayer extends EntityPlayerMP {
    public FakePlayer(MinecraftServer server, WorldServer world, String name) {
        super(server, world, name);
    }
}
