package com.braterix.aeadvanced.client.gui.guiInfo;

import ic2.core.GuiIC2;

public class GuiInfo {

    public static void drawInfo(GuiIC2 gui, int x, int y, int u, int v) {
    }

    public static void drawOnlyInfo(GuiIC2 gui, int x, int y, int u, int v) {
    }
}
