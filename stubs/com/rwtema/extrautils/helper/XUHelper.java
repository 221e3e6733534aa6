package com.rwtema.extrautils.helper;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.common.util.FakePlayer;

/** Plain stand-in for Extra Utilities' XUHelper: the fake-player test. */
public class XUHelper {
    public static boolean isPlayerFake(EntityPlayer player) {
        return player instanceof FakePlayer;
    }
}
