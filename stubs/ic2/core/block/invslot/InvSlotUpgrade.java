package ic2.core.block.invslot;

import ic2.core.block.TileEntityInventory;

/** Replacement for IndustrialCraft 2's InvSlotUpgrade: the machine's upgrade slots (no upgrade item exists in the stand-in). */
public class InvSlotUpgrade extends InvSlot {
    public InvSlotUpgrade(TileEntityInventory base, String name, int oldStartIndex, int count) {
        super(base, name, oldStartIndex, Access.NONE, count);
    }
}
