package com.braterix.aeadvanced.client.gui.guiMechanisms;

import net.minecraft.item.EnumRarity;

class GuiFarmWorld$1 {
    private static int[] constants;
    static final int[] $SwitchMap$net$minecraft$item$EnumRarity;

    static {
        initConstants();
        $SwitchMap$net$minecraft$item$EnumRarity = new int[EnumRarity.values().length];

        try {
            $SwitchMap$net$minecraft$item$EnumRarity[EnumRarity.common.ordinal()] =
                    GuiFarmWorld$1.constants[0];

        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$net$minecraft$item$EnumRarity[EnumRarity.uncommon.ordinal()] =
                    GuiFarmWorld$1.constants[1];

        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$net$minecraft$item$EnumRarity[EnumRarity.rare.ordinal()] =
                    GuiFarmWorld$1.constants[2];

        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$net$minecraft$item$EnumRarity[EnumRarity.epic.ordinal()] =
                    GuiFarmWorld$1.constants[3];

        } catch (NoSuchFieldError e) {
        }

    }

    private static void initConstants() {
        constants = new int[4];
        constants[0] = " ".length();
        constants[1] = "  ".length();
        constants[2] = "   ".length();
        constants[3] = 0x69 ^ 2 ^ (0xED ^ 0x82);
    }
}
