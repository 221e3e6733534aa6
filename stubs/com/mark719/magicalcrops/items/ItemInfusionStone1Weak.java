package com.mark719.magicalcrops.items;

import net.minecraft.item.Item;

/** Replacement for Magical Crops' infusion stone item (1Weak). */
public class ItemInfusionStone1Weak extends Item {
    public ItemInfusionStone1Weak() {
        func_77655_b("infusionStone1Weak");
        func_77625_d(1);
    }
}
