/*
 * Supplies a recipe-viewer handler that lists the industrial sieve's recipes, read from
 * TileEntitySieves.recipeManager, as pages that each show one input and its outputs. Loading the
 * class first fills intConstants, then cuts a table of encrypted parts out of the class's source
 * file name and decrypts four strings from it into recipeStrings. After that, the getters and
 * drawing code only index those arrays. The three load methods walk the recipe map and wrap each
 * entry they keep in a CachedSieveRecipe, which places the slots over the background that
 * drawBackground paints.
 */
package com.braterix.aeadvanced.integration.nei;

import by.fxg.exaeterno.integration.nei.recipes.StackRecipeHandler;

import codechicken.lib.gui.GuiDraw;
import codechicken.nei.PositionedStack;

import com.braterix.aeadvanced.client.gui.guiMechanisms.GuiIndustrialSieves;
import com.braterix.aeadvanced.common.tile.tileCommon.TileEntitySieves;

import ic2.api.recipe.IRecipeInput;
import ic2.api.recipe.RecipeOutput;

import java.awt.Rectangle;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.item.ItemStack;

import org.lwjgl.opengl.GL11;

public class RecipeHandlerIndustrialSieve extends StackRecipeHandler
{
	private static int[] intConstants;
	private static String[] fileParts;
	private static String[] recipeStrings;

	static {
		// The order matters: initFileParts and initStrings both index intConstants, and
		// initStrings consumes the parts that initFileParts leaves in fileParts.
		initConstants();
		initFileParts();
		initStrings();
	}

	/**
	 * Every size, position and index in this class reads this table, so it must be filled before
	 * any other static or instance code runs.
	 */
	private static void initConstants() {
		intConstants = new int[16];
		intConstants[0] = (0xFE ^ 0xB8) & ~(0x73 ^ 0x35);
		intConstants[1] = " ".length();
		intConstants[2] = "  ".length();
		intConstants[3] = 41 + 109 - 138 + 141 ^ 101 + 78 - 46 + 23;
		intConstants[4] = 74 + 153 - 181 + 120;
		intConstants[5] = (0x6D ^ 0x5C) + (126 + 52 - 81 + 36) - (141 + 115 - 123 + 31) + (0x6B ^ 0x13);
		intConstants[6] = "   ".length();
		intConstants[7] = 0x6F ^ 0x37 ^ (7 ^ 3);
		intConstants[8] = 0x53 ^ 0x4E;
		intConstants[9] = -(" ".length() ^ (0x17 ^ 6));
		intConstants[10] = 5 ^ 0x19;
		intConstants[11] = 26 + 117 - 29 + 30 ^ 87 + 40 - 94 + 95;
		intConstants[12] = 0xBE ^ 0xBA;
		intConstants[13] = 0x7C ^ 0x18 ^ (0x51 ^ 0x33);
		intConstants[14] = 61 + 62 - 97 + 111 ^ 127 + 50 - 131 + 96;
		intConstants[15] = 61 + 46 - 52 + 93 ^ 117 + 58 - 23 + 4;
	}

	// The encrypted strings and their keys are read from this class's source file name.
	private static void initFileParts() {
		// Takes the file name recorded in a stack-trace frame of this very call.
		final String fileName = new Exception().getStackTrace()[intConstants[0]].getFileName();
		// A plain source-file name carries no table; then the table stays absent.
		if (fileName.endsWith(".java")) return;
		fileParts = fileName.substring(fileName.indexOf("\u00e4") + intConstants[1], fileName.lastIndexOf("\u00fc")).split("\u00f6");
	}

	private static void initStrings() {
		// The array is sized before the null check, so with no table every entry stays null and
		// the getters return null instead of throwing.
		recipeStrings = new String[intConstants[12]];
		if (fileParts == null) return;
		// Each line pairs one part, used as Base64 ciphertext, with another part used as its key.
		// A failed decryption stores null in that entry.
		recipeStrings[intConstants[0]] = decryptDes(fileParts[intConstants[0]], fileParts[intConstants[1]]);
		recipeStrings[intConstants[1]] = decryptDes(fileParts[intConstants[2]], fileParts[intConstants[6]]);
		recipeStrings[intConstants[2]] = decryptDes(fileParts[intConstants[12]], fileParts[intConstants[3]]);
		recipeStrings[intConstants[6]] = decryptDes(fileParts[intConstants[13]], fileParts[intConstants[14]]);
		// The raw parts are dropped once they are decrypted, so only recipeStrings is kept.
		RecipeHandlerIndustrialSieve.fileParts = null;
	}

	@Override
	public void loadCraftingRecipes(final ItemStack result) {
		for (final Map.Entry<IRecipeInput, RecipeOutput> recipe : TileEntitySieves.recipeManager.getRecipes().entrySet()) {
			for (final ItemStack output : recipe.getValue().items) {
				// Item and damage alone: the stack size is left out.
				if (output.func_77969_a(result)) {
					this.arecipes.add(new CachedSieveRecipe(recipe.getKey(), recipe.getValue()));
					// The break adds a recipe at most once, even when several of its outputs
					// match.
					break;
				}
			}
		}
	}

	@Override
	public int getSlotLines() {
		return intConstants[3];
	}

	@Override
	public String getGuiTexture() {
		// Like getRecipeName and getOverlayIdentifier, this returns a decrypted entry, or null
		// when the table was absent or its decryption failed.
		return recipeStrings[intConstants[1]];
	}

	@Override
	public String getRecipeName() {
		return recipeStrings[intConstants[0]];
	}

	@Override
	public String getOverlayIdentifier() {
		return recipeStrings[intConstants[2]];
	}

	@Override
	public Class<? extends GuiContainer> getGuiClass() {
		return GuiIndustrialSieves.class;
	}

	@Override
	public void loadAllRecipes() {
		for (final Map.Entry<IRecipeInput, RecipeOutput> recipe : TileEntitySieves.recipeManager.getRecipes().entrySet()) {
			this.arecipes.add(new CachedSieveRecipe(recipe.getKey(), recipe.getValue()));
		}
	}

	/**
	 * Hashes the key text, taken as UTF-8, with MD5 and cuts the digest to intConstants[15] bytes
	 * to form the DES key. It then Base64-decodes the ciphertext and runs it through the cipher in
	 * mode intConstants[2], which is 2, Cipher.DECRYPT_MODE. For a bare "DES" transformation the
	 * standard provider uses ECB with PKCS5 padding. Any exception, such as bad Base64, a bad key
	 * or bad padding, is printed and yields null.
	 */
	private static String decryptDes(final String encrypted, final String key) {
		try {
			final SecretKeySpec secretKeySpec = new SecretKeySpec(
					Arrays.copyOf(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[15]), "DES");
			final Cipher cipher = Cipher.getInstance("DES");
			cipher.init(intConstants[2], secretKeySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	@Override
	public void drawBackground(final int recipeIndex) {
		GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		GuiDraw.changeTexture(this.getGuiTexture());
		GuiDraw.drawTexturedModalRect(intConstants[0], intConstants[0], intConstants[0], intConstants[0], intConstants[4], intConstants[5]);
		final CachedRecipe cachedRecipe = this.arecipes.get(recipeIndex);
		if (cachedRecipe instanceof CachedStackRecipe) {
			final CachedStackRecipe cachedStackRecipe = (CachedStackRecipe) cachedRecipe;
			// Only recipes flagged with isCustomTag get the extra decrypted label drawn over the
			// background.
			if (cachedStackRecipe.isCustomTag) {
				GuiDraw.drawString(recipeStrings[intConstants[6]], intConstants[7], intConstants[8], intConstants[0], intConstants[0] != 0);
			}
		}
	}

	@Override
	public void loadUsageRecipes(final ItemStack ingredient) {
		for (final Map.Entry<IRecipeInput, RecipeOutput> recipe : TileEntitySieves.recipeManager.getRecipes().entrySet()) {
			if (recipe.getKey().matches(ingredient)) {
				this.arecipes.add(new CachedSieveRecipe(recipe.getKey(), recipe.getValue()));
			}
		}
	}

	@Override
	public void loadTransferRects() {
		// Clicking this square lists all recipes under the same identifier that
		// getOverlayIdentifier returns.
		this.transferRects.add(new RecipeTransferRect(new Rectangle(intConstants[9], intConstants[10], intConstants[11], intConstants[11]),
				this.getOverlayIdentifier(), new Object[intConstants[0]]));
	}

	/**
	 * One sieve recipe on the 166 x 138 page: its input centred at the top, its outputs in rows of
	 * nine filling the getSlotLines() rows below it.
	 */
	public class CachedSieveRecipe extends CachedStackRecipe {
		public final PositionedStack input;
		public final List<PositionedStack> outputs = new ArrayList<PositionedStack>();

		public CachedSieveRecipe(final IRecipeInput input, final RecipeOutput output) {
			// Only the first stack from the input's getInputs list is shown, so that list must be
			// non-empty.
			this.input = new PositionedStack(input.getInputs().get(0), 75, 16);
			for (int i = 0; i < output.items.size(); ++i) {
				// Slot i sits at column i % 9 and row i / 9, spaced 18 pixels apart. For example,
				// output 10 lands at x = 2 + 1 * 18 = 20 and y = 48 + 1 * 18 = 66.
				this.outputs.add(new PositionedStack(output.items.get(i), 2 + i % 9 * 18, 48 + i / 9 * 18));
			}
		}

		@Override
		public PositionedStack getResult() {
			// The first output stands for the whole recipe even when loadCraftingRecipes matched a
			// later one. A recipe with no outputs would throw here.
			return this.outputs.get(0);
		}

		@Override
		public List<PositionedStack> getIngredients() {
			return Collections.singletonList(this.input);
		}
	}
}
