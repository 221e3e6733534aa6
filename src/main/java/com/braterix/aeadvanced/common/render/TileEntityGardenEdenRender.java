package com.braterix.aeadvanced.common.render;

import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.client.IItemRenderer;

public class TileEntityGardenEdenRender extends TileEntitySpecialRenderer implements IItemRenderer {

    public boolean handleRenderType(ItemStack item, ItemRenderType type) {
        return false;
    }

    public boolean shouldUseRenderHelper(ItemRenderType type, ItemStack item, ItemRendererHelper helper) {
        return false;
    }

    public void renderItem(ItemRenderType type, ItemStack item, Object... data) {
    }

    public void func_147500_a(TileEntity tileEntity, double x, double y, double z, float partialTicks) {
    }
}
