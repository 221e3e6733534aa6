package com.denfop.tiles.base;

import ic2.core.block.TileEntityInventory;

/** Plain stand-in for Industrial Upgrade's electric machine base. */
public abstract class TileEntityElectricMachine extends TileEntityInventory {
}
