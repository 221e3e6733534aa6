package net.minecraft.client.gui;

import java.util.List;

import net.minecraft.client.Minecraft;

/** Stand-in for Minecraft 1.7.10's GuiScreen (host, not rebuilt). */
public class GuiScreen extends Gui {
    public Minecraft field_146297_k;
    public int field_146294_l;
    public int field_146295_m;

    public void func_146280_a(Minecraft mc, int width, int height) {
        this.field_146297_k = mc;
        this.field_146294_l = width;
        this.field_146295_m = height;
        func_73866_w_();
    }

    public void func_73866_w_() {
    }

    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
    }

    protected void func_73864_a(int mouseX, int mouseY, int button) {
    }

    /** Draws a tooltip beside (x, y): each line through the screen's font, one line every 10 pixels. */
    protected void func_146283_a(List<String> lines, int x, int y) {
        for (int i = 0; i < lines.size(); i++) {
            field_146297_k.field_71466_p.func_78261_a(lines.get(i), x + 12, y - 12 + i * 10, -1);
        }
    }
}
