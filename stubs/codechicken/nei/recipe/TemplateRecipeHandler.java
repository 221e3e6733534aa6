package codechicken.nei.recipe;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import codechicken.lib.gui.GuiDraw;
import codechicken.nei.PositionedStack;

import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.item.ItemStack;

/**
 * Replacement for NotEnoughItems' TemplateRecipeHandler: a handler lists its recipes in arecipes
 * when asked for the recipes of a result, the uses of an ingredient or all of them, and names the
 * screen areas that open its recipes.
 */
public abstract class TemplateRecipeHandler {
    public ArrayList<CachedRecipe> arecipes = new ArrayList<>();
    public LinkedList<RecipeTransferRect> transferRects = new LinkedList<>();

    public abstract String getRecipeName();

    public abstract String getGuiTexture();

    public Class<? extends GuiContainer> getGuiClass() {
        return null;
    }

    public String getOverlayIdentifier() {
        return null;
    }

    public void loadTransferRects() {
    }

    public void loadCraftingRecipes(ItemStack result) {
    }

    public void loadUsageRecipes(ItemStack ingredient) {
    }

    public void loadAllRecipes() {
    }

    public void drawBackground(int recipe) {
    }

    public void drawExtras(int recipe) {
    }

    public List<PositionedStack> getIngredientStacks(int recipe) {
        return arecipes.get(recipe).getIngredients();
    }

    /** Draws the part of the bar that is done: direction 0 fills rightwards, 1 down, 2 leftwards, 3 up. */
    public void drawProgressBar(int x, int y, int tx, int ty, int w, int h, float completion, int direction) {
        float done = Math.max(0.0F, Math.min(1.0F, completion));
        int width = direction % 2 == 0 ? (int) (w * done) : w;
        int height = direction % 2 == 1 ? (int) (h * done) : h;
        int shiftX = direction == 2 ? w - width : 0;
        int shiftY = direction == 3 ? h - height : 0;
        GuiDraw.drawTexturedModalRect(x + shiftX, y + shiftY, tx + shiftX, ty + shiftY, width, height);
    }

    public abstract class CachedRecipe {
        public abstract PositionedStack getResult();

        public List<PositionedStack> getIngredients() {
            return new ArrayList<>();
        }
    }

    public static class RecipeTransferRect {
        public final Rectangle rect;
        public final String outputId;
        public final Object[] results;

        public RecipeTransferRect(Rectangle rect, String outputId, Object... results) {
            this.rect = rect;
            this.outputId = outputId;
            this.results = results;
        }
    }
}
