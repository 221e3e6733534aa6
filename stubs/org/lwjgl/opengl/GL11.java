package org.lwjgl.opengl;

import net.minecraft.client.renderer.RenderRecorder;

/**
 * Stand-in for LWJGL 2's GL11 (renderer stand-in): the constants the mod uses, with OpenGL's
 * values; state calls do nothing, and moves of the model (translate, rotate, scale) are recorded.
 */
public class GL11 {
    public static final int GL_DEPTH_BUFFER_BIT = 0x100;
    public static final int GL_LEQUAL = 0x203;
    public static final int GL_ALWAYS = 0x207;
    public static final int GL_SRC_ALPHA = 0x302;
    public static final int GL_ONE_MINUS_SRC_ALPHA = 0x303;
    public static final int GL_DEPTH_TEST = 0xB71;
    public static final int GL_ALPHA_TEST = 0xBC0;
    public static final int GL_BLEND = 0xBE2;
    public static final int GL_TEXTURE_2D = 0xDE1;
    public static final int GL_FLAT = 0x1D00;
    public static final int GL_SMOOTH = 0x1D01;

    public static void glClear(int mask) {
    }

    public static void glDepthFunc(int func) {
    }

    public static void glColor4f(float red, float green, float blue, float alpha) {
    }

    public static void glEnable(int cap) {
    }

    public static void glDisable(int cap) {
    }

    public static void glBlendFunc(int source, int destination) {
    }

    public static void glShadeModel(int mode) {
    }

    public static void glPushMatrix() {
    }

    /**
     * Pops nothing and records nothing, so moves recorded inside a push and pop pair stay in the
     * record, unlike OpenGL, where the pop restores the matrix.
     */
    public static void glPopMatrix() {
    }

    public static void glTranslatef(float x, float y, float z) {
        RenderRecorder.record("translate " + x + " " + y + " " + z);
    }

    public static void glTranslated(double x, double y, double z) {
        RenderRecorder.record("translate " + x + " " + y + " " + z);
    }

    public static void glRotatef(float angle, float x, float y, float z) {
        RenderRecorder.record("rotate " + angle + " " + x + " " + y + " " + z);
    }

    public static void glScalef(float x, float y, float z) {
        RenderRecorder.record("scale " + x + " " + y + " " + z);
    }
}
