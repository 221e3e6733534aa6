package com.rwtema.extrautils.worldgen.Underdark;

import net.minecraft.world.Teleporter;
import net.minecraft.world.WorldServer;

/** Plain stand-in for Extra Utilities' Underdark teleporter: it builds no portal. */
public class TeleporterUnderdark extends Teleporter {
    public TeleporterUnderdark(WorldServer world) {
        super(world);
    }
}
