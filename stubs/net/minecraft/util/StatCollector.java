package net.minecraft.util;

/** Stand-in for Minecraft 1.7.10's StatCollector (host, not rebuilt): no language file is loaded, so a key translates to itself. */
public class StatCollector {
    public static String func_74838_a(String key) {
        return key;
    }
}
