package com.braterix.aeadvanced;

import com.braterix.aeadvanced.common.item.ItemMods;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;

/**
 * The mod's creative tab. Its icon is the fourth speed module.
 */
public class CreativeTab extends CreativeTabs {

    public static final CreativeTab INSTANCE = new CreativeTab();

    private CreativeTab() {
        super(AeAdvanced.MODID);
    }

    @Override
    public Item func_78016_d() {
        return ItemMods.moduleSpeed4;
    }
}
