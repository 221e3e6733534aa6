package net.minecraft.client.gui;

import net.minecraft.client.renderer.RenderRecorder;

/** Stand-in for Minecraft 1.7.10's FontRenderer (renderer stand-in): every glyph is 6 pixels wide; drawn strings are recorded. */
public class FontRenderer {
    public int func_78256_a(String text) {
        return text == null ? 0 : text.length() * 6;
    }

    public int func_78261_a(String text, int x, int y, int colour) {
        return func_85187_a(text, x, y, colour, true);
    }

    public int func_85187_a(String text, int x, int y, int colour, boolean shadow) {
        RenderRecorder.record("string " + text + " " + x + " " + y);
        return x + func_78256_a(text);
    }
}
