/*
 * Forwards texture binding, textured rectangles and text to the game's renderer objects.
 */
package codechicken.lib.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.util.ResourceLocation;

/** Replacement for CodeChickenLib's GuiDraw: draws through the game's renderer (here, the renderer stand-in). */
public class GuiDraw {
    private static final Gui gui = new Gui();

    public static void changeTexture(String texture) {
        Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation(texture));
    }

    public static void drawTexturedModalRect(int x, int y, int u, int v, int width, int height) {
        gui.func_73729_b(x, y, u, v, width, height);
    }

    public static void drawString(String text, int x, int y, int colour, boolean shadow) {
        Minecraft.func_71410_x().field_71466_p.func_85187_a(text, x, y, colour, shadow);
    }
}
