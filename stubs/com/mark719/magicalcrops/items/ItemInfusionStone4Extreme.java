package com.mark719.magicalcrops.items;

import net.minecraft.item.Item;

/** Replacement for Magical Crops' infusion stone item (4Extreme). */
public class ItemInfusionStone4Extreme extends Item {
    public ItemInfusionStone4Extreme() {
        func_77655_b("infusionStone4Extreme");
        func_77625_d(1);
    }
}
