/*
 * Pairs an item stack with a drop chance in a holder whose two references are fixed at
 * construction; the chance can be read from the public field or from its getter.
 */
package com.braterix.aeadvanced.common.product;

import net.minecraft.item.ItemStack;

public class ExtraProduct {
    private final ItemStack item;
    public final double dropChance;

    public ExtraProduct(ItemStack item, double dropChance ) {
        this.item = item;
        this.dropChance = dropChance;
    }

    public double getDropChance() {
        return this.dropChance;
    }

    public ItemStack getItem() {
        return this.item;
    }
}
