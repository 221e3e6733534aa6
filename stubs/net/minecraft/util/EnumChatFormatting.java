package net.minecraft.util;

/** Stand-in for Minecraft 1.7.10's EnumChatFormatting (host, not rebuilt): the colours the mod uses, as section-sign codes. */
public enum EnumChatFormatting {
    DARK_GREEN('2'), DARK_RED('4'), GOLD('6'), RED('c');

    private final char code;

    EnumChatFormatting(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
