package net.minecraft.client.renderer.tileentity;

import net.minecraft.client.Minecraft;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;

/** Stand-in for Minecraft 1.7.10's TileEntitySpecialRenderer (renderer stand-in). */
public abstract class TileEntitySpecialRenderer {
    protected void func_147499_a(ResourceLocation texture) {
        // Binds through the client's texture manager, where the game uses the dispatcher's and
        // skips a null one.
        Minecraft.func_71410_x().func_110434_K().func_110577_a(texture);
    }

    public abstract void func_147500_a(TileEntity tileEntity, double x, double y, double z, float partialTicks);
}
