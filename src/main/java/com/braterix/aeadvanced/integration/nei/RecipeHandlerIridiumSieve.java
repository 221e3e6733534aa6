/*
 * Supplies a recipe-viewer handler that gives each entry of TileEntityIridiumSieve.EXTRA_PRODUCTS
 * one page, showing the product, its drop chance as a percentage and the iridium sieve block as
 * the ingredient. Loading the class fills intConstants, then cuts an encrypted table out of the
 * class's source file name and decodes seven strings from it into recipeStrings, using XOR, DES or
 * Blowfish. Every later name, texture and label is read from that array. The load methods wrap
 * products in CachedSieveIridiumRecipe, and drawBackground and drawExtras paint each page.
 * drawExtras drives a moving bar, a shaking image and a filling gauge from the single
 * animationTick counter.
 */
package com.braterix.aeadvanced.integration.nei;

import codechicken.lib.gui.GuiDraw;
import codechicken.nei.PositionedStack;
import codechicken.nei.recipe.TemplateRecipeHandler;

import com.braterix.aeadvanced.client.gui.guiMechanisms.GuiIridiumSieves;
import com.braterix.aeadvanced.common.block.ModBlocks;
import com.braterix.aeadvanced.common.product.ExtraProduct;
import com.braterix.aeadvanced.common.tile.tileMechanisms.TileEntityIridiumSieve;

import java.awt.Rectangle;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

import org.lwjgl.opengl.GL11;

public class RecipeHandlerIridiumSieve extends TemplateRecipeHandler {
	/**
	 * Reading intConstants here works even though it is declared below, because instance
	 * initialisers run after the static block. The counter belongs to the handler, not to a page,
	 * so a drawExtras call for any page advances it.
	 */
	private int animationTick = intConstants[0];
	private static int[] intConstants;
	private static String[] fileParts;
	private static String[] recipeStrings;

	static {
		// initFileParts and initStrings index intConstants, and initStrings consumes what
		// initFileParts stores, so this order must hold.
		initConstants();
		initFileParts();
		initStrings();
	}

	private static void initConstants() {
		intConstants = new int[34];
		// Holds the sizes, positions, colours and indices used by all the code below, so it must
		// be ready before anything reads it.
		intConstants[0] = (0x76 ^ 0x16 ^ (0x69 ^ 0x2E)) & (0x44 ^ 0x71 ^ (0x2F ^ 0x3D) ^ -" ".length());
		intConstants[1] = " ".length();
		intConstants[2] = "  ".length();
		intConstants[3] = 0x2F ^ 0x4B;
		intConstants[4] = 0x27 ^ 0x2A ^ (0x74 ^ 0x3E);
		intConstants[5] = 0x1C ^ 0x30;
		intConstants[6] = 0x72 ^ 0x3F;
		intConstants[7] = 135 + 53 - 79 + 55 ^ 168 + 160 - 260 + 121;
		intConstants[8] = 0xB7 ^ 0xC7 ^ (0x6B ^ 0xB);
		intConstants[9] = 1 ^ 0x29;
		intConstants[10] = 0x3B ^ 7;
		intConstants[11] = 0xEF ^ 0x8E ^ (0x40 ^ 0x24);
		intConstants[12] = 166 + 128 - 87 + 27 ^ 109 + 62 - 17 + 18;
		intConstants[13] = 0xCF ^ 0xA8 ^ (0xDE ^ 0xB1);
		intConstants[14] = 13 + 102 - 12 + 40 ^ 95 + 116 - 23 + 4;
		intConstants[15] = 0x60 ^ 0x74;
		intConstants[16] = "   ".length();
		intConstants[17] = 0x41 ^ 0x7B;
		intConstants[18] = 0x88 ^ 0xAF;
		intConstants[19] = 0x13 ^ 4 ^ (0xBC ^ 0xA5);
		intConstants[20] = 0x65 ^ 0xD ^ (0xED ^ 0x90);
		intConstants[21] = 64 + 53 - -45 + 18 ^ 57 + 74 - 51 + 96;
		intConstants[22] = 0x4B ^ 0x7F;
		intConstants[23] = ~0 & 0xFFFFFF;
		intConstants[24] = 0xAA ^ 0xBB ^ (0x9D ^ 0x8A);
		intConstants[25] = ~0x84 & 0xF095;
		intConstants[26] = -(0x13 ^ 3);
		intConstants[27] = 80 + 80 - 11 + 20 ^ 104 + 136 - 157 + 98;
		intConstants[28] = 0xBE ^ 0xB9;
		intConstants[29] = 0x53 ^ 0x45 ^ (0x63 ^ 0x7C);
		intConstants[30] = 0x35 ^ 0x10 ^ (0xEA ^ 0xC5);
		intConstants[31] = 2 ^ 9;
		intConstants[32] = 0x4A ^ 0x46;
		intConstants[33] = 0x4A ^ 0x47;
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
		// With no table every entry stays null, so names, textures and labels come back null.
		recipeStrings = new String[intConstants[28]];
		if (fileParts == null) return;
		// Each line pairs a ciphertext part with a key part. A failed DES or Blowfish decryption
		// stores null. decodeXor catches nothing, so bad input there throws out of the static
		// block and class loading fails.
		recipeStrings[intConstants[0]] = decodeXor(fileParts[intConstants[0]], fileParts[intConstants[1]]);
		recipeStrings[intConstants[1]] = decryptDes(fileParts[intConstants[2]], fileParts[intConstants[16]]);
		recipeStrings[intConstants[2]] = decryptDes(fileParts[intConstants[21]], fileParts[intConstants[11]]);
		recipeStrings[intConstants[16]] = decryptDes(fileParts[intConstants[24]], fileParts[intConstants[28]]);
		recipeStrings[intConstants[21]] = decryptDes(fileParts[intConstants[13]], fileParts[intConstants[29]]);
		recipeStrings[intConstants[11]] = decryptBlowfish(fileParts[intConstants[30]], fileParts[intConstants[31]]);
		recipeStrings[intConstants[24]] = decodeXor(fileParts[intConstants[32]], fileParts[intConstants[33]]);
		RecipeHandlerIridiumSieve.fileParts = null;
	}

	@Override
	public void loadCraftingRecipes(final ItemStack result) {
		// Works on copies with the count set to intConstants[1], which is 1. This lets the
		// full-equality check below ignore stack size without changing the caller's stack, while
		// item, damage and tag still have to match.
		final ItemStack target = result.func_77946_l();
		target.field_77994_a = intConstants[1];
		for (final ExtraProduct extraProduct : TileEntityIridiumSieve.EXTRA_PRODUCTS) {
			final ItemStack product = extraProduct.getItem().func_77946_l();
			product.field_77994_a = intConstants[1];
			if (ItemStack.func_77989_b(product, target)) {
				// The drop chance is scaled by 100 for display, so 0.05 becomes 5.0.
				this.arecipes.add(new CachedSieveIridiumRecipe(extraProduct.getItem(), (float) (extraProduct.getDropChance() * 100.0)));
			}
		}
	}

	@Override
	public String getRecipeName() {
		return recipeStrings[intConstants[0]];
	}

	@Override
	public String getGuiTexture() {
		return recipeStrings[intConstants[1]];
	}

	@Override
	public Class<? extends GuiContainer> getGuiClass() {
		return GuiIridiumSieves.class;
	}

	@Override
	public void loadUsageRecipes(final ItemStack ingredient) {
		for (final ExtraProduct extraProduct : TileEntityIridiumSieve.EXTRA_PRODUCTS) {
			// Each page's one ingredient is the sieve block, so the block, in any number, is used
			// by every product's page.
			if (ingredient.func_77973_b() == Item.func_150898_a(ModBlocks.iridiumSieve)) {
				this.arecipes.add(new CachedSieveIridiumRecipe(extraProduct.getItem(), (float) (extraProduct.getDropChance() * 100.0)));
			}
		}
	}

	@Override
	public void drawBackground(final int recipeIndex) {
		GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		GuiDraw.changeTexture(this.getGuiTexture());
		GuiDraw.drawTexturedModalRect(intConstants[9], intConstants[0], intConstants[0], intConstants[0], intConstants[14], intConstants[6]);
		final CachedRecipe cachedRecipe = this.arecipes.get(recipeIndex);
		if (cachedRecipe instanceof CachedSieveIridiumRecipe) {
			final CachedSieveIridiumRecipe cachedSieveIridiumRecipe = (CachedSieveIridiumRecipe) cachedRecipe;
			// Draws two lines: a fixed decrypted label, then the chance formatted by the pattern
			// in recipeStrings[intConstants[11]], followed by the suffix in
			// recipeStrings[intConstants[24]].
			GuiDraw.drawString(recipeStrings[intConstants[21]], intConstants[10], intConstants[22], intConstants[23], intConstants[0] != 0);
			GuiDraw.drawString(new StringBuilder().append(String.format(recipeStrings[intConstants[11]], cachedSieveIridiumRecipe.chance))
					.append(recipeStrings[intConstants[24]]).toString(), intConstants[10], intConstants[10], intConstants[25], intConstants[0] != 0);
		}
	}

	@Override
	public List<PositionedStack> getIngredientStacks(final int recipeIndex) {
		final ArrayList<PositionedStack> list = new ArrayList<PositionedStack>();
		// Every page gets the same single sieve block as its ingredient. That is why
		// CachedSieveIridiumRecipe.getIngredients can return an empty list.
		list.add(new PositionedStack(new ItemStack(ModBlocks.iridiumSieve), intConstants[17], intConstants[20]));
		return list;
	}

	@Override
	public void drawExtras(final int recipeIndex) {
		// Advances once per call. With several pages on screen, each of their calls advances the
		// same counter.
		++this.animationTick;
		// Rises in steps of 0.01 and wraps every intConstants[3] ticks. The added 0.13 means the
		// bar's fill never drops below 0.13.
		final float progress = this.animationTick % intConstants[3] / 100.0f;
		this.drawProgressBar(intConstants[4], intConstants[5], intConstants[0], intConstants[6], intConstants[7], intConstants[8], progress + 0.13f,
				intConstants[0]);
		final int shakeTime = intConstants[9];
		final int stayHighTime = intConstants[10];
		final int stayLowTime = intConstants[11];
		// Since intConstants[2] is 2, one cycle holds two rounds of shake, high and low spans.
		final int fullCycleTime = intConstants[2] * shakeTime + intConstants[2] * stayHighTime + intConstants[2] * stayLowTime;
		final int timeInCycle = this.animationTick % fullCycleTime;
		float offset = 0.0f;
		// The offset goes down from 0 toward -9 along a quarter sine, holds at -8 through the high
		// and low spans, rises from 0 toward 9, holds at 9, and then sits at 8 for the remaining
		// time. For example, halfway through the first shake the offset is -sin(pi/4) * 9, about
		// -6.36.
		if (timeInCycle < shakeTime) {
			offset = (float) (-Math.sin(timeInCycle / (float) shakeTime * 3.141592653589793 / 2.0) * 9.0);
		}
		else if (timeInCycle < shakeTime + stayHighTime) {
			offset = -8.0f;
		}
		else if (timeInCycle < shakeTime + stayHighTime + stayLowTime) {
			offset = -8.0f;
		}
		else if (timeInCycle < shakeTime + stayHighTime + stayLowTime + shakeTime) {
			offset = (float) (Math.sin((timeInCycle - (shakeTime + stayHighTime + stayLowTime)) / (float) shakeTime * 3.141592653589793 / 2.0)
					* 9.0);
		}
		else if (timeInCycle < shakeTime + stayHighTime + stayLowTime + shakeTime + stayHighTime) {
			offset = 9.0f;
		}
		else {
			offset = 8.0f;
		}
		// Only the x position follows the offset. The (int) cast truncates toward zero, so -6.36
		// moves the image 6 pixels.
		this.drawProgressBar(intConstants[12] + (int) offset, intConstants[13], intConstants[14], intConstants[0], intConstants[15], intConstants[15], 1.0f,
				intConstants[0]);

		// Reaches 1.0 at tick 100 and stays capped there while the counter keeps rising.
		final float fillProgress = Math.min(this.animationTick / 100.0f, 1.0f);
		// Binds a second decrypted texture for this gauge. Its last argument, intConstants[16], is
		// the fill direction, where the other bars pass intConstants[0].
		GuiDraw.changeTexture(recipeStrings[intConstants[16]]);
		this.drawProgressBar(intConstants[17], intConstants[18], intConstants[0], intConstants[0], intConstants[19], intConstants[19], fillProgress,
				intConstants[16]);
	}

	@Override
	public void loadAllRecipes() {
		for (final ExtraProduct extraProduct : TileEntityIridiumSieve.EXTRA_PRODUCTS) {
			this.arecipes.add(new CachedSieveIridiumRecipe(extraProduct.getItem(), (float) (extraProduct.getDropChance() * 100.0)));
		}
	}

	@Override
	public void loadTransferRects() {
		this.transferRects.add(new RecipeTransferRect(new Rectangle(intConstants[26], intConstants[27], intConstants[8], intConstants[8]),
				this.getOverlayIdentifier(), new Object[intConstants[0]]));
	}

	@Override
	public String getOverlayIdentifier() {
		return recipeStrings[intConstants[2]];
	}

	/**
	 * Base64-decodes the text and reads it as UTF-8, then XORs each char with the key's chars in
	 * turn, wrapping around. For example, with the key "ab" three chars use a, b, a. The key must
	 * be non-empty, since keyIndex % 0 throws ArithmeticException.
	 */
	private static String decodeXor(String encoded, final String key) {
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		final StringBuilder decoded = new StringBuilder();
		final char[] keyChars = key.toCharArray();
		int keyIndex = intConstants[0];
		final char[] chars = encoded.toCharArray();
		for (int length = chars.length, i = intConstants[0]; i < length; ++i) {
			final char c = chars[i];
			decoded.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
			++keyIndex;
		}
		return decoded.toString();
	}

	/**
	 * Works like decryptDes, except that the full 16-byte MD5 digest is the key and the cipher is
	 * Blowfish, again in mode 2, Cipher.DECRYPT_MODE. Failures are printed and give null.
	 */
	private static String decryptBlowfish(final String encrypted, final String key) {
		try {
			final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)),
					"Blowfish");
			final Cipher cipher = Cipher.getInstance("Blowfish");
			cipher.init(intConstants[2], secretKeySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	private static String decryptDes(final String encrypted, final String key) {
		try {
			final SecretKeySpec secretKeySpec = new SecretKeySpec(
					Arrays.copyOf(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[13]), "DES");
			final Cipher cipher = Cipher.getInstance("DES");
			cipher.init(intConstants[2], secretKeySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	public class CachedSieveIridiumRecipe extends CachedRecipe {
		public ItemStack output;
		public float chance;
		/**
		 * A single output position shared by all pages, set once when this nested class loads.
		 */
		private static int[] resultPosition;

		static {
			initResultPosition();
		}

		public CachedSieveIridiumRecipe(final ItemStack output, final float chance) {
			this.output = output;
			this.chance = chance;
		}

		private static void initResultPosition() {
			(CachedSieveIridiumRecipe.resultPosition = new int[2])[0] = 0xF4 ^ 0xA1;
			CachedSieveIridiumRecipe.resultPosition[1] = 0xAB ^ 0x9D;
		}

		@Override
		public PositionedStack getResult() {
			// Builds a new PositionedStack on each call, at the shared position, wrapping the same
			// output stack.
			return new PositionedStack(this.output, CachedSieveIridiumRecipe.resultPosition[0], CachedSieveIridiumRecipe.resultPosition[1]);
		}

		@Override
		public List<PositionedStack> getIngredients() {
			return new ArrayList<PositionedStack>();
		}
	}
}
