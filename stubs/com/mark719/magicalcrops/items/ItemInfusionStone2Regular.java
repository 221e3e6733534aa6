package com.mark719.magicalcrops.items;

import net.minecraft.item.Item;

/** Replacement for Magical Crops' infusion stone item (2Regular). */
public class ItemInfusionStone2Regular extends Item {
    public ItemInfusionStone2Regular() {
        func_77655_b("infusionStone2Regular");
        func_77625_d(1);
    }
}
