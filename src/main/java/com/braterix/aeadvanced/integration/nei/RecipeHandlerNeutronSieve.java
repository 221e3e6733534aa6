package com.braterix.aeadvanced.integration.nei;

public class RecipeHandlerNeutronSieve extends RecipeHandlerIridiumSieve {
}
