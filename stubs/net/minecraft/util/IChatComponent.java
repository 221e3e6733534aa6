package net.minecraft.util;

/** Stand-in for Minecraft 1.7.10's IChatComponent (host, not rebuilt). */
public interface IChatComponent {
    String getUnformattedText();
}
