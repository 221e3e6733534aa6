package net.minecraft.client.renderer.texture;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.client.renderer.RenderRecorder;
import net.minecraft.util.ResourceLocation;

/**
 * Stand-in for Minecraft 1.7.10's TextureManager (renderer stand-in): binding is recorded; a
 * texture that is not on the class path is logged once as missing, and drawing goes on.
 */
public class TextureManager {
    private final Set<String> missing = new HashSet<>();

    public void func_110577_a(ResourceLocation location) {
        String name = location.getClassPathName();
        if (TextureManager.class.getClassLoader().getResource(name) == null && missing.add(name)) {
            System.err.println("Missing texture: " + location);
        }
        RenderRecorder.record("bind " + location);
    }
}
