package ic2.api.recipe;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

/** Replacement for IndustrialCraft 2's IMachineRecipeManager. */
public interface IMachineRecipeManager {
    void addRecipe(IRecipeInput input, NBTTagCompound metadata, ItemStack... outputs);

    RecipeOutput getOutputFor(ItemStack input, boolean adjustInput);
}
