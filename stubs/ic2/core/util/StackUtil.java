package ic2.core.util;

import java.util.Objects;

import net.minecraft.item.ItemStack;

/** Replacement for IndustrialCraft 2's StackUtil: the two stack helpers the mod calls. */
public class StackUtil {
    /** Same item, damage and tag; the sizes may differ. */
    public static boolean isStackEqualStrict(ItemStack a, ItemStack b) {
        return a != null && a.func_77969_a(b) && Objects.equals(a.func_77978_p(), b.func_77978_p());
    }

    public static ItemStack copyWithSize(ItemStack stack, int size) {
        ItemStack copy = stack.func_77946_l();
        copy.field_77994_a = size;
        return copy;
    }
}
