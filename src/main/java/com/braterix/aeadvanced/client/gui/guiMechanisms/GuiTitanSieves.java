package com.braterix.aeadvanced.client.gui.guiMechanisms;

import com.braterix.aeadvanced.common.container.ContainerSieves;

import ic2.core.GuiIC2;

import net.minecraft.util.ResourceLocation;

public class GuiTitanSieves extends GuiIC2 {

    public GuiTitanSieves(ContainerSieves container) {
        super(container);
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public ResourceLocation getResourceLocation() {
        return null;
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
    }
}
