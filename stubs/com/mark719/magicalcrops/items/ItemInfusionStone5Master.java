package com.mark719.magicalcrops.items;

import net.minecraft.item.Item;

/** Replacement for Magical Crops' infusion stone item (5Master). */
public class ItemInfusionStone5Master extends Item {
    public ItemInfusionStone5Master() {
        func_77655_b("infusionStone5Master");
        func_77625_d(1);
    }
}
