package ic2.api.recipe;

import java.util.Collections;
import java.util.List;

import net.minecraft.item.ItemStack;

/** Replacement for IndustrialCraft 2's RecipeInputItemStack: one item, any damage when the input's damage is the wildcard 32767. */
public class RecipeInputItemStack implements IRecipeInput {
    public final ItemStack input;
    public final int amount;

    public RecipeInputItemStack(ItemStack input) {
        this(input, input.field_77994_a);
    }

    public RecipeInputItemStack(ItemStack input, int amount) {
        this.input = input;
        this.amount = amount;
    }

    @Override
    public boolean matches(ItemStack subject) {
        // A null subject gives false in this stub, unlike IndustrialCraft 2, which throws on it.
        return subject != null && subject.func_77973_b() == input.func_77973_b()
                && (subject.func_77960_j() == input.func_77960_j() || input.func_77960_j() == 32767);
    }

    @Override
    public int getAmount() {
        return amount;
    }

    @Override
    public List<ItemStack> getInputs() {
        return Collections.singletonList(input);
    }
}
