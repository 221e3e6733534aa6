package net.minecraft.world;

/** Stand-in for Minecraft 1.7.10's Teleporter (host, not rebuilt): how an entity enters a world. */
public class Teleporter {
    protected final WorldServer field_85192_a;

    public Teleporter(WorldServer world) {
        this.field_85192_a = world;
    }
}
