package net.minecraft.entity;

import java.util.UUID;

import net.minecraft.world.World;

/** Stand-in for Minecraft 1.7.10's Entity (host, not rebuilt): where it is, where it looks, and who it is. */
public abstract class Entity {
    public World field_70170_p;
    public float field_70177_z;
    public int field_71093_bK;
    protected UUID entityUniqueID = UUID.randomUUID();
    private boolean sneaking;

    protected Entity(World world) {
        this.field_70170_p = world;
        this.field_71093_bK = world == null ? 0 : world.field_73011_w.field_76574_g;
    }

    public UUID func_110124_au() {
        return entityUniqueID;
    }

    public boolean func_70093_af() {
        return sneaking;
    }

    public void func_70095_a(boolean sneaking) {
        this.sneaking = sneaking;
    }
}
