package com.braterix.aeadvanced.integration.nei;

import codechicken.nei.PositionedStack;

import com.braterix.aeadvanced.client.gui.guiMechanisms.GuiNeutronSieves;
import com.braterix.aeadvanced.common.block.ModBlocks;
import com.braterix.aeadvanced.common.product.ExtraProduct;
import com.braterix.aeadvanced.common.tile.tileMechanisms.TileEntityNeutronSieve;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

/**
 * The iridium sieve's NEI page over the neutron sieve's extra dusts: every method that reads the
 * product list or names the sieve is overridden, the page's drawing is inherited.
 */
public class RecipeHandlerNeutronSieve extends RecipeHandlerIridiumSieve {

	@Override
	public void loadAllRecipes() {
		this.loadRecipes(product -> true);
	}

	@Override
	public void loadCraftingRecipes(final ItemStack result) {
		// Stack sizes are left out of the comparison, as in the iridium handler.
		final ItemStack target = result.func_77946_l();
		target.field_77994_a = 1;
		this.loadRecipes(product -> {
			final ItemStack single = product.func_77946_l();
			single.field_77994_a = 1;
			return ItemStack.func_77989_b(single, target);
		});
	}

	@Override
	public void loadUsageRecipes(final ItemStack ingredient) {
		this.loadRecipes(product -> ingredient.func_77973_b() == Item.func_150898_a(ModBlocks.neutronSieve));
	}

	private void loadRecipes(final Predicate<ItemStack> matches) {
		for (final ExtraProduct extraProduct : TileEntityNeutronSieve.EXTRA_PRODUCTS) {
			if (matches.test(extraProduct.getItem())) {
				this.arecipes.add(new CachedSieveIridiumRecipe(extraProduct.getItem(), (float) (extraProduct.getDropChance() * 100.0)));
			}
		}
	}

	@Override
	public List<PositionedStack> getIngredientStacks(final int recipeIndex) {
		final ArrayList<PositionedStack> list = new ArrayList<PositionedStack>();
		list.add(new PositionedStack(new ItemStack(ModBlocks.neutronSieve), 58, 21));
		return list;
	}

	@Override
	public Class<? extends GuiContainer> getGuiClass() {
		return GuiNeutronSieves.class;
	}
}
