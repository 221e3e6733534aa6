package com.braterix.aeadvanced.common.item;

import net.minecraft.item.Item;

/**
 * A sieve module: an ItemCraft whose kind and level follow from which ItemMods field holds it,
 * since its name is hidden.
 */
public class ItemModuleExAdvanced extends ItemCraft {

    public ItemModuleExAdvanced(String name) {
        super(name);
    }

    /** 1 to 4 for the speed modules, 0 for the others. */
    public int getSpeedLevel() {
        return levelAmong(ItemMods.moduleSpeed1, ItemMods.moduleSpeed2, ItemMods.moduleSpeed3, ItemMods.moduleSpeed4);
    }

    /** 1 to 4 for the luck modules, 0 for the others. */
    public int getLuckLevel() {
        return levelAmong(ItemMods.moduleLucky1, ItemMods.moduleLucky2, ItemMods.moduleLucky3, ItemMods.moduleLucky4);
    }

    private int levelAmong(Item... modules) {
        for (int level = 0; level < modules.length; level++) {
            if (modules[level] == this) {
                return level + 1;
            }
        }
        return 0;
    }
}
