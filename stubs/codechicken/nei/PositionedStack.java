package codechicken.nei;

import net.minecraft.item.ItemStack;

/** Replacement for NotEnoughItems' PositionedStack: a stack shown at a place on a recipe page. */
public class PositionedStack {
    public final ItemStack item;
    public final int relx;
    public final int rely;

    public PositionedStack(ItemStack item, int x, int y) {
        this.item = item;
        this.relx = x;
        this.rely = y;
    }
}
