package codechicken.nei.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import codechicken.nei.recipe.TemplateRecipeHandler;

import net.minecraft.client.gui.inventory.GuiContainer;

/** Replacement for NotEnoughItems' API: keeps the recipe and usage handlers and the GUI overlays registered with it. */
public class API {
    public static final List<TemplateRecipeHandler> recipeHandlers = new ArrayList<>();
    public static final List<TemplateRecipeHandler> usageHandlers = new ArrayList<>();
    /** The overlay identifier of each GUI class. */
    public static final Map<Class<? extends GuiContainer>, String> guiOverlays = new HashMap<>();

    public static void registerRecipeHandler(TemplateRecipeHandler handler) {
        recipeHandlers.add(handler);
    }

    public static void registerUsageHandler(TemplateRecipeHandler handler) {
        usageHandlers.add(handler);
    }

    public static void registerGuiOverlay(Class<? extends GuiContainer> gui, String identifier, int x, int y) {
        guiOverlays.put(gui, identifier);
    }
}
