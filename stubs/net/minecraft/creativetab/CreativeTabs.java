package net.minecraft.creativetab;

import net.minecraft.item.Item;

/** Stand-in for Minecraft 1.7.10's CreativeTabs (host, not rebuilt): a tab with an icon item. */
public abstract class CreativeTabs {
    /** The label names the tab's text, which this stand-in has no screen to show. */
    public CreativeTabs(String label) {
    }

    public abstract Item func_78016_d();
}
