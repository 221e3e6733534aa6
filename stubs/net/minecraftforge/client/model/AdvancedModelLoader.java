package net.minecraftforge.client.model;

import net.minecraft.client.renderer.RenderRecorder;
import net.minecraft.util.ResourceLocation;

/**
 * Stand-in for Forge 1.7.10's AdvancedModelLoader (renderer stand-in): a model must be on the class
 * path, or loading throws, as in Forge; rendering it is recorded, not drawn.
 */
public class AdvancedModelLoader {
    public static IModelCustom loadModel(ResourceLocation resource) {
        if (resource.getResourcePath() == null
                || AdvancedModelLoader.class.getClassLoader().getResource(resource.getClassPathName()) == null) {
            throw new IllegalArgumentException("Model not found: " + resource);
        }
        return () -> RenderRecorder.record("model " + resource);
    }
}
