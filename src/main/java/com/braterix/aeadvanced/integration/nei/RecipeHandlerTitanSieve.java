package com.braterix.aeadvanced.integration.nei;

public class RecipeHandlerTitanSieve extends RecipeHandlerIndustrialSieve {
}
