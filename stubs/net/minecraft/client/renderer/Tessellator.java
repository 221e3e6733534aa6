package net.minecraft.client.renderer;

/** Stand-in for Minecraft 1.7.10's Tessellator (renderer stand-in): counts the vertices of each shape and records it. */
public class Tessellator {
    public static final Tessellator field_78398_a = new Tessellator();
    private int vertexCount;

    public void func_78382_b() {
        vertexCount = 0;
    }

    public void func_78369_a(float red, float green, float blue, float alpha) {
    }

    public void func_78377_a(double x, double y, double z) {
        vertexCount++;
    }

    public int func_78381_a() {
        RenderRecorder.record("quads " + vertexCount);
        return vertexCount;
    }
}
