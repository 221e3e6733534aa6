package net.minecraft.client.gui;

import net.minecraft.client.renderer.RenderRecorder;

/** Stand-in for Minecraft 1.7.10's Gui (renderer stand-in): textured rectangles are recorded. */
public class Gui {
    public void func_73729_b(int x, int y, int u, int v, int width, int height) {
        RenderRecorder.record("rect " + x + " " + y + " " + u + " " + v + " " + width + " " + height);
    }
}
