package com.denfop.utils;

import ic2.core.item.tool.ItemToolWrench;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

/** Replacement for Industrial Upgrade's WrenchChecker: does the player hold a wrench. */
public class WrenchChecker {
    public static boolean isWrenchInHand(EntityPlayer player) {
        ItemStack held = player.field_71071_by.func_70448_g();
        return held != null && held.func_77973_b() instanceof ItemToolWrench;
    }
}
