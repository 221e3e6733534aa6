/*
 * Holds machine recipes keyed by one item-stack input taken from each definition, and answers
 * lookups by scanning the keys with matches. Until the first recipe is added, lookups fall back to
 * the shared pending list in RecipeClocheGarden, so callers can query before registration. Once
 * the map holds any entry, those pending entries are no longer consulted.
 */
package com.braterix.aeadvanced.common.core.recipes;

import ic2.api.recipe.IMachineRecipeManager;
import ic2.api.recipe.IRecipeInput;
import ic2.api.recipe.RecipeInputItemStack;
import ic2.api.recipe.RecipeOutput;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

import org.apache.commons.lang3.tuple.Pair;

public class CustomMachineRecipeManagerClocheGarden implements IMachineRecipeManager {

 private final Map<IRecipeInput, RecipeOutput> recipes = new HashMap<>();

 private static int[] constants;

 static {
  initConstants();
 }

 public Map<IRecipeInput, RecipeOutput> getRecipes() {
  return this.recipes;
 }

 @Override
 public void addRecipe(IRecipeInput definition, NBTTagCompound metadata, ItemStack... outputs) {
  // Null definitions, null output arrays and output arrays of length constants[0], which is 0, are
  // dropped without notice.
  if (
          definition != null && outputs != null && outputs.length != constants[0]
  ) {
   // Only the element at index constants[0], the first input, becomes the key, so other
   // alternatives in the definition are ignored.
   ItemStack definitionStack = definition.getInputs().get(constants[0]).func_77946_l();

   // A definition whose stack is already matched by a stored key is ignored, so the first
   // registration wins.
   for (IRecipeInput input : this.recipes.keySet()) {
    if (input.matches(definitionStack)) {
     return;
    }
   }

   this.recipes.put(new RecipeInputItemStack(definitionStack), new RecipeOutput(metadata, outputs));
  }
 }

 @Override
 public RecipeOutput getOutputFor(ItemStack input, boolean adjustInput) {
  if (input == null) return null;

  // While no recipe is registered yet, answer from the pending recipe list
  if (recipes.isEmpty()) {
   for (Pair<ItemStack, ItemStack> pendingRecipe : RecipeClocheGarden.pendingRecipes) {
    if (pendingRecipe.getLeft().func_77969_a(input)) {
     // Pending entries carry no metadata, so the right-hand stack is returned with an empty
     // compound.
     return new RecipeOutput(new NBTTagCompound(), pendingRecipe.getRight());
    }
   }
  }

  // The scan returns the first key, in map iteration order, that matches, or null when none does;
  // adjustInput is never read.
  Iterator iterator = this.recipes.entrySet().iterator();

  Map.Entry entry;
  do {
   if (!iterator.hasNext()) {
    return null;
   }

   entry = (Map.Entry)iterator.next();
  } while(!((IRecipeInput)entry.getKey()).matches(input));

  return (RecipeOutput)entry.getValue();
 }

 private static void initConstants() {
  constants = new int[2];
  constants[0] = 0;
  constants[1] = 0xA4 ^ 0xA5;
 }

}
