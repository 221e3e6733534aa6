package net.minecraft.util;

/** Stand-in for Minecraft 1.7.10's IIcon (host, not rebuilt): an icon registered under a name. */
public interface IIcon {
    String getIconName();
}
