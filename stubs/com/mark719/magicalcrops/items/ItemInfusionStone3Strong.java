package com.mark719.magicalcrops.items;

import net.minecraft.item.Item;

/** Replacement for Magical Crops' infusion stone item (3Strong). */
public class ItemInfusionStone3Strong extends Item {
    public ItemInfusionStone3Strong() {
        func_77655_b("infusionStone3Strong");
        func_77625_d(1);
    }
}
