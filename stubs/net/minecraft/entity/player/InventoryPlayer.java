package net.minecraft.entity.player;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

/** Stand-in for Minecraft 1.7.10's InventoryPlayer (host, not rebuilt): 36 slots, the first 9 the hotbar. */
public class InventoryPlayer implements IInventory {
    public final ItemStack[] field_70462_a = new ItemStack[36];
    public int field_70461_c;

    public ItemStack func_70448_g() {
        return field_70462_a[field_70461_c];
    }

    @Override
    public ItemStack func_70301_a(int index) {
        // Indexes 36 to 39 throw here, while the game reads them from the armour.
        return field_70462_a[index];
    }

    @Override
    public void func_70299_a(int index, ItemStack stack) {
        field_70462_a[index] = stack;
    }

    @Override
    public String func_145825_b() {
        return "container.inventory";
    }
}
