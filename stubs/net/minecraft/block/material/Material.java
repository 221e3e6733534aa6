package net.minecraft.block.material;

/** Stand-in for Minecraft 1.7.10's Material (host, not rebuilt): iron, and the ground and sand of the stand-in blocks. */
public class Material {
    public static final Material field_151578_c = new Material();
    public static final Material field_151573_f = new Material();
    public static final Material field_151595_p = new Material();
}
