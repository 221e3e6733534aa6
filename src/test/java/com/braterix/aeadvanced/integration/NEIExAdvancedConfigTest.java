/*
 * Checks what GameSetup.startNei leaves in the static registries of the NEI API stub: four sieve
 * recipe handlers in a fixed order, the same handlers as usage handlers, an overlay for each sieve
 * GUI and one transfer area per handler.
 */
package com.braterix.aeadvanced.integration;

import static org.junit.jupiter.api.Assertions.assertEquals;

import codechicken.nei.api.API;
import codechicken.nei.recipe.TemplateRecipeHandler;

import com.braterix.aeadvanced.GameSetup;
import com.braterix.aeadvanced.client.gui.guiMechanisms.GuiIndustrialSieves;
import com.braterix.aeadvanced.client.gui.guiMechanisms.GuiIridiumSieves;
import com.braterix.aeadvanced.client.gui.guiMechanisms.GuiNeutronSieves;
import com.braterix.aeadvanced.client.gui.guiMechanisms.GuiTitanSieves;
import com.braterix.aeadvanced.integration.nei.RecipeHandlerIndustrialSieve;
import com.braterix.aeadvanced.integration.nei.RecipeHandlerIridiumSieve;
import com.braterix.aeadvanced.integration.nei.RecipeHandlerNeutronSieve;
import com.braterix.aeadvanced.integration.nei.RecipeHandlerTitanSieve;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class NEIExAdvancedConfigTest {

    /** NEI's start: a handler per sieve, each with its transfer area and its GUI's overlay. */
    @Test
    void loadConfigRegistersTheFourSieveHandlersAndOverlays() {
        GameSetup.startNei();

        assertEquals(List.of(RecipeHandlerIndustrialSieve.class, RecipeHandlerTitanSieve.class, RecipeHandlerIridiumSieve.class,
                RecipeHandlerNeutronSieve.class), API.recipeHandlers.stream().map(Object::getClass).collect(Collectors.toList()));
        // List equality compares element by element in order, so the usage handlers must be
        // registered in the recipe handlers' order.
        assertEquals(API.recipeHandlers, API.usageHandlers);
        Set<Class<?>> guis = Set.of(GuiIndustrialSieves.class, GuiTitanSieves.class, GuiIridiumSieves.class, GuiNeutronSieves.class);
        // Only the overlay keys are compared; the identifiers stored with them are not checked.
        assertEquals(guis, API.guiOverlays.keySet());
        // Collected into a set, four handlers can give these four classes only if each names a
        // different GUI.
        assertEquals(guis, API.recipeHandlers.stream().map(TemplateRecipeHandler::getGuiClass).collect(Collectors.toSet()));
        assertEquals(List.of(1, 1, 1, 1), API.recipeHandlers.stream().map(handler -> handler.transferRects.size()).collect(Collectors.toList()));
    }
}
