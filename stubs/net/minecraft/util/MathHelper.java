package net.minecraft.util;

/** Stand-in for Minecraft 1.7.10's MathHelper (host, not rebuilt). */
public class MathHelper {
    public static int func_76128_c(double value) {
        return (int) Math.floor(value);
    }
}
