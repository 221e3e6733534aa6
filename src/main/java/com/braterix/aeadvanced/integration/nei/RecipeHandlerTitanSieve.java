package com.braterix.aeadvanced.integration.nei;

import com.braterix.aeadvanced.client.gui.guiMechanisms.GuiTitanSieves;

import net.minecraft.client.gui.inventory.GuiContainer;

/** The industrial sieve's NEI page and transfer area, for the titan sieve's GUI. */
public class RecipeHandlerTitanSieve extends RecipeHandlerIndustrialSieve
{
	@Override
	public Class<? extends GuiContainer> getGuiClass() {
		return GuiTitanSieves.class;
	}
}
