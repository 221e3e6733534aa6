package ic2.api.recipe;

import java.util.Arrays;
import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

/** Replacement for IndustrialCraft 2's RecipeOutput: what a recipe gives, and its tag. */
public class RecipeOutput {
    public final NBTTagCompound metadata;
    public final List<ItemStack> items;

    public RecipeOutput(NBTTagCompound metadata, ItemStack... items) {
        this.metadata = metadata;
        this.items = Arrays.asList(items);
    }
}
