package by.fxg.exaeterno.integration.nei.recipes;

import codechicken.nei.recipe.TemplateRecipeHandler;

/** Replacement for Ex Aeterno's StackRecipeHandler: an NEI handler whose pages show rows of stacks. */
public abstract class StackRecipeHandler extends TemplateRecipeHandler {
    /** How many rows of stacks a page shows. */
    public abstract int getSlotLines();

    public abstract class CachedStackRecipe extends CachedRecipe {
        /** Whether the page shows the handler's extra label for this recipe. */
        public boolean isCustomTag;
    }
}
