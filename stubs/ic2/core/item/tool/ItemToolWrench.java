package ic2.core.item.tool;

import net.minecraft.item.Item;

/** Replacement for IndustrialCraft 2's wrench item: the tool that turns machines. */
public class ItemToolWrench extends Item {
    public ItemToolWrench() {
        func_77655_b("wrench");
        func_77625_d(1);
    }
}
