package ic2.core;

import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.util.ResourceLocation;

/** Replacement for IndustrialCraft 2's GuiIC2: a container screen with its name, its texture and the offsets its subclasses draw at. */
public abstract class GuiIC2 extends GuiContainer {
    protected int xoffset;
    protected int yoffset;

    public GuiIC2(ContainerBase<?> container) {
        super(container);
    }

    public abstract String getName();

    public abstract ResourceLocation getResourceLocation();
}
