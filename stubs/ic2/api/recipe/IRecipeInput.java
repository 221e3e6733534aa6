package ic2.api.recipe;

import java.util.List;

import net.minecraft.item.ItemStack;

/** Replacement for IndustrialCraft 2's IRecipeInput: what a recipe takes. */
public interface IRecipeInput {
    boolean matches(ItemStack subject);

    int getAmount();

    List<ItemStack> getInputs();
}
