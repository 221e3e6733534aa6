package net.minecraftforge.client.model;

/** Stand-in for Forge 1.7.10's IModelCustom (renderer stand-in). */
public interface IModelCustom {
    void renderAll();
}
