/*
 * Checks the sieve NEI handlers through their load methods, running each lookup on a newly built
 * handler and then reading its arecipes. The supplier types drive the titan handler as a
 * RecipeHandlerIndustrialSieve and the neutron one as a RecipeHandlerIridiumSieve, so each pair
 * shares one check. Sieve pages become ingredient>result strings, compared as sets; dust pages
 * become item and chance pairs, compared as ordered lists.
 */
package com.braterix.aeadvanced.integration.nei;

import static org.junit.jupiter.api.Assertions.assertEquals;

import codechicken.nei.PositionedStack;
import codechicken.nei.api.API;
import codechicken.nei.recipe.TemplateRecipeHandler;

import com.braterix.aeadvanced.GameSetup;
import com.braterix.aeadvanced.common.block.ModBlocks;
import com.braterix.aeadvanced.common.item.ItemMods;
import com.braterix.aeadvanced.integration.nei.RecipeHandlerIndustrialSieve.CachedSieveRecipe;
import com.braterix.aeadvanced.integration.nei.RecipeHandlerIridiumSieve.CachedSieveIridiumRecipe;

import java.util.List;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The industrial and titan pages: the sieve recipes. The iridium and neutron pages: each extra dust
 * with its chance (the config's default, 1 percent).
 */
class RecipeHandlerSievesTest {

    @BeforeAll
    static void start() {
        GameSetup.start();
    }

    /** Through NEI: the registered handler holds every recipe, and a fresh one, as NEI builds, answers each lookup. */
    @Test
    void industrialAndTitanHandlersListTheSieveRecipes() {
        // This fills API.recipeHandlers, which the search below needs.
        GameSetup.startNei();
        ItemStack ingot = new ItemStack(ItemMods.osmium_ingot);
        for (Supplier<RecipeHandlerIndustrialSieve> handlers : List.<Supplier<RecipeHandlerIndustrialSieve>>of(RecipeHandlerIndustrialSieve::new,
                RecipeHandlerTitanSieve::new)) {
            // The class is matched exactly with ==, so in the industrial round the titan handler,
            // also a RecipeHandlerIndustrialSieve, cannot be taken instead; get throws if none is
            // registered.
            Class<?> type = handlers.get().getClass();
            TemplateRecipeHandler registered = API.recipeHandlers.stream().filter(handler -> handler.getClass() == type).findFirst().get();
            assertEquals(Set.of("tile.gravel>item.flint", "tile.dirt>item.seeds", "tile.sand>item.reeds"), pages(registered));
            // Three flint still find the gravel recipe, so result lookups ignore the stack size.
            assertEquals(Set.of("tile.gravel>item.flint"), pages(handlers, handler -> handler.loadCraftingRecipes(new ItemStack(Items.field_151145_ak, 3))));
            assertEquals(Set.of("tile.sand>item.reeds"), pages(handlers, handler -> handler.loadUsageRecipes(new ItemStack(Blocks.field_150354_m))));
            assertEquals(Set.of(), pages(handlers, handler -> handler.loadCraftingRecipes(ingot)));
            assertEquals(Set.of(), pages(handlers, handler -> handler.loadUsageRecipes(ingot)));
        }
    }

    /** The pages that a fresh handler lists after the lookup. */
    private static Set<String> pages(Supplier<RecipeHandlerIndustrialSieve> handlers, Consumer<RecipeHandlerIndustrialSieve> load) {
        // A new handler for each call keeps recipes listed by an earlier lookup out of the result.
        RecipeHandlerIndustrialSieve handler = handlers.get();
        load.accept(handler);
        return pages(handler);
    }

    /** Each page that the handler lists, as its ingredient and result. */
    private static Set<String> pages(TemplateRecipeHandler handler) {
        // Only the first ingredient is read, and a listed recipe that is not a CachedSieveRecipe
        // fails the cast.
        return handler.arecipes.stream().map(recipe -> (CachedSieveRecipe) recipe)
                .map(recipe -> recipe.getIngredients().get(0).item.func_77977_a() + ">" + recipe.getResult().item.func_77977_a())
                .collect(Collectors.toSet());
    }

    @Test
    void iridiumHandlerListsItsDusts() {
        // listed keeps order, so loadAllRecipes must give the dusts in exactly this order.
        assertListsDusts(RecipeHandlerIridiumSieve::new, ModBlocks.iridiumSieve,
                List.of(ItemMods.barium_dust, ItemMods.bismuth_dust, ItemMods.niobium_dust, ItemMods.stellite_dust));
    }

    @Test
    void neutronHandlerListsItsDusts() {
        assertListsDusts(RecipeHandlerNeutronSieve::new, ModBlocks.neutronSieve,
                List.of(ItemMods.cadmium_dust, ItemMods.neodymium_dust, ItemMods.osmium_dust, ItemMods.palladium_dust));
    }

    private static void assertListsDusts(Supplier<RecipeHandlerIridiumSieve> handlers, Block sieve, List<Item> dusts) {
        // Float.equals never matches a Double, so these lists are equal only if each recipe's
        // chance is a float equal to 1.0F.
        assertEquals(dusts.stream().map(dust -> List.of(dust, 1.0F)).collect(Collectors.toList()),
                listed(handlers, RecipeHandlerIridiumSieve::loadAllRecipes));
        // The recipes for a dust ignore the stack size; the sieve is used by every page, a dust by none.
        assertEquals(List.of(List.of(dusts.get(1), 1.0F)), listed(handlers, handler -> handler.loadCraftingRecipes(new ItemStack(dusts.get(1), 5))));
        // Asking for the uses of the sieve block, at any stack size, lists the same pages in the
        // same order as loadAllRecipes.
        assertEquals(listed(handlers, RecipeHandlerIridiumSieve::loadAllRecipes), listed(handlers, handler -> handler.loadUsageRecipes(new ItemStack(sieve, 2))));
        assertEquals(List.of(), listed(handlers, handler -> handler.loadUsageRecipes(new ItemStack(dusts.get(2)))));
        ItemStack ingot = new ItemStack(ItemMods.osmium_ingot);
        assertEquals(List.of(), listed(handlers, handler -> handler.loadCraftingRecipes(ingot)));
        assertEquals(List.of(), listed(handlers, handler -> handler.loadUsageRecipes(ingot)));

        // On page 0 of a handler that has run no lookup, the first ingredient is the sieve block's
        // item, at 58 across and 21 down.
        PositionedStack block = handlers.get().getIngredientStacks(0).get(0);
        assertEquals(List.of(Item.func_150898_a(sieve), 58, 21), List.of(block.item.func_77973_b(), block.relx, block.rely));
    }

    /** Each recipe that a fresh handler lists, as its dust and chance. */
    private static List<List<Object>> listed(Supplier<RecipeHandlerIridiumSieve> handlers, Consumer<RecipeHandlerIridiumSieve> load) {
        // Each page becomes its output item and chance; any other recipe type fails the cast.
        RecipeHandlerIridiumSieve handler = handlers.get();
        load.accept(handler);
        return handler.arecipes.stream().map(recipe -> (CachedSieveIridiumRecipe) recipe)
                .map(recipe -> List.<Object>of(recipe.output.func_77973_b(), recipe.chance)).collect(Collectors.toList());
    }
}
