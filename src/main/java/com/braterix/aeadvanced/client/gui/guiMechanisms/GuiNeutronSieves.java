/*
 * Draws the screen for a neutron sieve machine: a centred background panel, a progress arrow, a
 * charge bar, and a toggle button that slides between two offsets over several frames. A click on
 * the button is accepted at most once per 500 ms. An accepted click sends a client tile-entity
 * event and flips the button's target offset. Screen initialisation picks the starting offset from
 * the tile's current recipe mode. Hovering the button, the energy area or the module area shows
 * tooltips, drawn by a translucent-tooltip routine built on a two-colour gradient fill. Layout
 * numbers come from a static integer table, and texture names and tooltip text from a static
 * string table; the static initialiser fills both, and they must exist before any instance is
 * built.
 */
package com.braterix.aeadvanced.client.gui.guiMechanisms;

import com.braterix.aeadvanced.client.gui.guiInfo.GuiInfo;
import com.braterix.aeadvanced.common.container.ContainerSieves;
import com.braterix.aeadvanced.common.tile.tileMechanisms.TileEntityNeutronSieve;

import ic2.core.GuiIC2;
import ic2.core.IC2;

import java.awt.Color;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

public class GuiNeutronSieves extends GuiIC2 {

    /**
     * Kept so the drawing and click code can reach the machine through container.base, cast to
     * TileEntityNeutronSieve.
     */
    public final ContainerSieves container;
    /**
     * Shared integer table, filled first during static initialisation because every later static
     * step and most layout code index into it.
     */
    private static int[] intConstants;
    /**
     * Top colour of the vertical gradient used for each one-pixel tooltip border strip;
     * BORDER_END_COLOR is the bottom colour.
     */
    private static final int BORDER_START_COLOR;
    /**
     * Pieces cut from a stack frame's file name. They exist only during static initialisation, are
     * set back to null once decodedStrings is built, and stay null when the file name ends in
     * .java.
     */
    private static String[] fileFragments;
    /**
     * Bound only while the charge bar is drawn; its domain and path come from decoded string slots
     * 0 and 1.
     */
    private final ResourceLocation chargeTexture;
    /**
     * Shared by the background panel and the sliding button; getResourceLocation returns it.
     */
    private static final ResourceLocation texture;
    private static final int elementHeight;
    /**
     * Offset from field_147003_i that the button moves toward; a click toggles it between 31 and
     * 48.
     */
    private float targetInsetX;
    /**
     * Offset where the button is drawn and hit-tested this frame; each background draw moves it
     * toward targetInsetX.
     */
    private float currentInsetX;
   /**
    * Fraction of the remaining gap covered per frame: sliding from 31 toward 48, the first frame
    * reaches 32.7 and the next about 34.23.
    */
   private final float animationSpeed = 0.1f;
    /**
     * Time in ms of the last accepted button click, used by the 500 ms throttle; starting at zero
     * lets the first click through.
     */
    private long lastReloadTime = 0L;
    /**
     * Looked up by table entries. Every slot stays null when fileFragments is null, so textures,
     * getName and tooltip text then receive null.
     */
    private static String[] decodedStrings;
    private static final int elementWidth;

    static {
        // Order matters: the table must exist before the fragment and string steps index it, and
        // the fragments must exist before the strings are built. The textures and colours below
        // then read both tables.
        initIntConstants();
        loadFileFragments();
        buildDecodedStrings();
        elementWidth = GuiNeutronSieves.intConstants[6];
        elementHeight = GuiNeutronSieves.intConstants[7];
        texture = new ResourceLocation(GuiNeutronSieves.decodedStrings[GuiNeutronSieves.intConstants[48]], GuiNeutronSieves.decodedStrings[GuiNeutronSieves.intConstants[32]]);
        // Each colour is packed into an ARGB int once, so drawGradientRect can unpack it per
        // channel on every draw.
        BORDER_START_COLOR = new Color(GuiNeutronSieves.intConstants[27], GuiNeutronSieves.intConstants[49], GuiNeutronSieves.intConstants[50], GuiNeutronSieves.intConstants[37]).getRGB();
        BORDER_END_COLOR = new Color(GuiNeutronSieves.intConstants[0], GuiNeutronSieves.intConstants[7], GuiNeutronSieves.intConstants[40], GuiNeutronSieves.intConstants[51]).getRGB();
    }

    private static final int BORDER_END_COLOR;

    /**
     * Hashes the key's UTF-8 bytes and keeps the first 8 bytes of the digest (entry 15) as a DES
     * key. It then Base64-decodes the input, runs it through the cipher in the mode from entry 4,
     * and returns the UTF-8 text. Any exception is printed and turned into null, so that string
     * slot stays null.
     */
    private static String decryptDes(final String encrypted, final String key) {
        try {
            final SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), GuiNeutronSieves.intConstants[15]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(GuiNeutronSieves.intConstants[4], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e1) {
            e1.printStackTrace();
            return null;
        }
    }

    @Override
    protected void func_73864_a(final int mouseX, final int mouseY, final int button) {
        // Uses the same origin and current offset as the background draw, so the button reacts
        // exactly where it is drawn, even mid-slide; all four edges are inclusive.
        final int buttonX = GuiNeutronSieves.this.field_147003_i + (int)GuiNeutronSieves.this.currentInsetX;
        final int buttonY = GuiNeutronSieves.this.field_147009_r + GuiNeutronSieves.intConstants[5];

        if (mouseX >= buttonX && mouseX <= buttonX + GuiNeutronSieves.intConstants[6] && mouseY >= buttonY && mouseY <= buttonY + GuiNeutronSieves.intConstants[7]) {
            final long currentTime = System.currentTimeMillis();
            // A click within 500 ms of the last accepted one returns early, so neither the network
            // event nor the superclass click handling runs for it.
            if (currentTime - lastReloadTime < 500L)
                return;
            lastReloadTime = currentTime;
            final TileEntityNeutronSieve tile = (TileEntityNeutronSieve) this.container.base;
            // Sends IC2's client tile-entity event with the id from entry 8; the tile is not
            // changed directly here.
            IC2.network.get().initiateClientTileEntityEvent(tile, GuiNeutronSieves.intConstants[8]);
            // Only an offset of exactly 31 becomes 48; any other value, including one mid-slide,
            // becomes 31.
            GuiNeutronSieves.this.targetInsetX = (GuiNeutronSieves.this.targetInsetX == 31.0f) ? 48.0f : 31.0f;
        }
        // Runs for every click outside the button and for every accepted button click, so slot
        // handling still happens.
        super.func_73864_a(mouseX, mouseY, button);
    }
    /**
     * Fills a quad whose top edge takes startColor and bottom edge takes endColor; the shade model
     * is switched for the draw so the two blend. Each ARGB int is split by shifting 24, 16 and 8
     * bits and masking with 255, then scaled to 0..1; alpha 216 becomes about 0.847. Each GL
     * capability switched before the draw is switched the opposite way after it.
     */
    protected void drawGradientRect(final int left, final int top, final int right, final int bottom, final int zLevel, final int startColor, final int endColor) {
        final float startAlpha = (startColor >> GuiNeutronSieves.intConstants[39] & GuiNeutronSieves.intConstants[40]) / 255.0f;
        final float startRed = (startColor >> GuiNeutronSieves.intConstants[32] & GuiNeutronSieves.intConstants[40]) / 255.0f;
        final float startGreen = (startColor >> GuiNeutronSieves.intConstants[15] & GuiNeutronSieves.intConstants[40]) / 255.0f;
        final float startBlue = (startColor & GuiNeutronSieves.intConstants[40]) / 255.0f;
        final float endAlpha = (endColor >> GuiNeutronSieves.intConstants[39] & GuiNeutronSieves.intConstants[40]) / 255.0f;
        final float endRed = (endColor >> GuiNeutronSieves.intConstants[32] & GuiNeutronSieves.intConstants[40]) / 255.0f;
        final float endGreen = (endColor >> GuiNeutronSieves.intConstants[15] & GuiNeutronSieves.intConstants[40]) / 255.0f;
        final float endBlue = (endColor & GuiNeutronSieves.intConstants[40]) / 255.0f;
        GL11.glDisable(GuiNeutronSieves.intConstants[41]);
        GL11.glEnable(GuiNeutronSieves.intConstants[42]);
        GL11.glDisable(GuiNeutronSieves.intConstants[43]);
        GL11.glBlendFunc(GuiNeutronSieves.intConstants[44], GuiNeutronSieves.intConstants[45]);
        GL11.glShadeModel(GuiNeutronSieves.intConstants[46]);
        final Tessellator tessellator = Tessellator.field_78398_a;
        tessellator.func_78382_b();
        tessellator.func_78369_a(startRed, startGreen, startBlue, startAlpha);
        // Vertex order is right-top, left-top, left-bottom, right-bottom; the first two take the
        // start colour and the last two the end colour.
        tessellator.func_78377_a(right, top, zLevel);
        tessellator.func_78377_a(left, top, zLevel);
        tessellator.func_78369_a(endRed, endGreen, endBlue, endAlpha);
        tessellator.func_78377_a(left, bottom, zLevel);
        tessellator.func_78377_a(right, bottom, zLevel);
        tessellator.func_78381_a();
        GL11.glShadeModel(GuiNeutronSieves.intConstants[47]);
        GL11.glDisable(GuiNeutronSieves.intConstants[42]);
        GL11.glEnable(GuiNeutronSieves.intConstants[43]);
        GL11.glEnable(GuiNeutronSieves.intConstants[41]);
    }

    /**
     * Base64-decodes the input to UTF-8 text, then XORs each character with the key character at
     * the same position modulo the key length; with a 3-character key, the fifth character uses
     * key[1]. Unlike the cipher helpers, it has no catch block, so an exception here propagates
     * out of static initialisation.
     */
    private static String decryptXor(String encodedStr, final String key) {
        encodedStr = new String(Base64.getDecoder().decode(encodedStr.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder result = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        // The key position starts at the table's first entry and only increments; the modulo keeps
        // each lookup inside the key.
        int keyIndex = GuiNeutronSieves.intConstants[0];
        for (char character : encodedStr.toCharArray()) {
            result.append((char)(character ^ keyChars[keyIndex++ % keyChars.length]));
        }
        return result.toString();
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        final TileEntityNeutronSieve tile = (TileEntityNeutronSieve)this.container.base;
        if (tile.getCurrentRecipeMode() == 0) {
            GuiNeutronSieves.this.targetInsetX = 31.0f;
            GuiNeutronSieves.this.currentInsetX = 31.0f;
        }
        else {
            GuiNeutronSieves.this.targetInsetX = 48.0f;
            GuiNeutronSieves.this.currentInsetX = 48.0f;
        }
    }

    /**
     * Tooltip positions subtract field_147003_i and field_147009_r because this pass draws in
     * GUI-local space, while the hit tests compare absolute mouse positions.
     */
    protected void func_146979_b(int mouseX, int mouseY) {
        GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        int left = GuiNeutronSieves.this.field_147003_i + (int)GuiNeutronSieves.this.currentInsetX;
        int top = GuiNeutronSieves.this.field_147009_r + GuiNeutronSieves.intConstants[5];
        // Same inclusive button hit box as the click handler.
        if (mouseX >= left && mouseX <= left + GuiNeutronSieves.intConstants[6] && mouseY >= top && mouseY <= top + GuiNeutronSieves.intConstants[7]) {
            final List<String> lines = new ArrayList<String>();
            lines.add(GuiNeutronSieves.decodedStrings[GuiNeutronSieves.intConstants[8]]);
            lines.add(GuiNeutronSieves.decodedStrings[GuiNeutronSieves.intConstants[23]]);
            // The button tooltip is shifted further left and up by entries 24 and 25, on top of
            // the conversion to local coordinates.
            int tooltipX = mouseX - GuiNeutronSieves.this.field_147003_i - GuiNeutronSieves.intConstants[24];
            int tooltipY = mouseY - GuiNeutronSieves.this.field_147009_r - GuiNeutronSieves.intConstants[25];
            GuiNeutronSieves.this.drawTransparentHoveringText(lines, tooltipX, tooltipY);
        }
        final TileEntityNeutronSieve tile = (TileEntityNeutronSieve)GuiNeutronSieves.this.container.base;
        // Stored energy is clamped to capacity and truncated to int before formatting, so an
        // overfilled buffer shows as full.
        final int storedEnergy = (int)Math.min(tile.energy, tile.maxEnergy);
        final List<String> energyLines = new ArrayList<String>();
        // Each line is a prefix string, a formatted value and a suffix string; the lines run
        // capacity, stored, consumption, output.
        energyLines.add(GuiNeutronSieves.decodedStrings[GuiNeutronSieves.intConstants[26]] + tile.formatEnergy(tile.maxEnergy) + GuiNeutronSieves.decodedStrings[GuiNeutronSieves.intConstants[27]]);
        energyLines.add(GuiNeutronSieves.decodedStrings[GuiNeutronSieves.intConstants[28]] + tile.formatEnergy(storedEnergy) + GuiNeutronSieves.decodedStrings[GuiNeutronSieves.intConstants[15]]);
        energyLines.add(GuiNeutronSieves.decodedStrings[GuiNeutronSieves.intConstants[7]] + tile.formatEnergy(tile.energyConsume) + GuiNeutronSieves.decodedStrings[GuiNeutronSieves.intConstants[19]]);
        energyLines.add(GuiNeutronSieves.decodedStrings[GuiNeutronSieves.intConstants[29]] + tile.formatEnergy((int)tile.energyOutput) + GuiNeutronSieves.decodedStrings[GuiNeutronSieves.intConstants[30]]);
        // The energy hover area starts at the x from entry 16 and y 93 and is 13 by 13 in local
        // coordinates; the charge bar in the background draw uses the same x, y and 13-pixel
        // height.
        int regionX = GuiNeutronSieves.intConstants[16];
        int regionY = GuiNeutronSieves.intConstants[17];
        int regionWidth = GuiNeutronSieves.intConstants[18];
        int regionHeight = GuiNeutronSieves.intConstants[18];
        if (GuiNeutronSieves.this.isPointInRegion(regionX, regionY, regionWidth, regionHeight, mouseX, mouseY)) {
            final int energyTooltipX = mouseX - GuiNeutronSieves.this.field_147003_i;
            final int energyTooltipY = mouseY - GuiNeutronSieves.this.field_147009_r;
            GuiNeutronSieves.this.drawTransparentHoveringText(energyLines, energyTooltipX, energyTooltipY);
        }
        // The module hover area is 16 by 16 at (-16, 12), to the left of the GUI origin.
        regionX = GuiNeutronSieves.intConstants[31];
        regionY = GuiNeutronSieves.intConstants[30];
        regionWidth = GuiNeutronSieves.intConstants[32];
        regionHeight = GuiNeutronSieves.intConstants[32];
        if (GuiNeutronSieves.this.isPointInRegion(regionX, regionY, regionWidth, regionHeight, mouseX, mouseY)) {
            final List<String> moduleLines = new ArrayList<String>();
            moduleLines.add(GuiNeutronSieves.decodedStrings[GuiNeutronSieves.intConstants[18]]);
            // Adds one line per available module, each a prefix plus the stack's display name;
            // with no modules, only the heading line shows.
            final List<ItemStack> availableModules = tile.getAvailableModules();
            if (!availableModules.isEmpty()) {
                for (final ItemStack module : availableModules) {
                    moduleLines.add(GuiNeutronSieves.decodedStrings[GuiNeutronSieves.intConstants[33]] + module.func_82833_r());
                }
            }
            final int moduleTooltipX = mouseX - GuiNeutronSieves.this.field_147003_i;
            final int moduleTooltipY = mouseY - GuiNeutronSieves.this.field_147009_r;
            GuiNeutronSieves.this.drawTransparentHoveringText(moduleLines, moduleTooltipX, moduleTooltipY);
        }
    }

    public String getName() {
        // Reads decoded string slot 2, selected by entry 4.
        return GuiNeutronSieves.decodedStrings[GuiNeutronSieves.intConstants[4]];
    }

    protected void drawTransparentHoveringText(final List<String> lines, int x, int y) {
        if (lines == null || lines.isEmpty()) {
            return;
        }
        final FontRenderer font = Minecraft.func_71410_x().field_71466_p;
        // The capability switched off here is switched back on after the text, so it brackets the
        // whole tooltip.
        GL11.glDisable(GuiNeutronSieves.intConstants[34]);
        int maxWidth = GuiNeutronSieves.intConstants[0];
        for (final String line : lines) {
            final int width = font.func_78256_a(line);
            if (width > maxWidth) {
                maxWidth = width;
            }
        }
        x += 12;
        y -= 12;
        int tooltipHeight = 8;
        // Extra rows are only counted when there is more than one line.
        if (lines.size() > GuiNeutronSieves.intConstants[1]) {
            tooltipHeight += (lines.size() - 1) * 10;
        }
        final int zLevel = 300;
        final int backgroundColor = new Color(48, 48, 48, 216).getRGB();
        drawGradientRect(x - 2, y - 3, x + maxWidth + 2, y + tooltipHeight + 3, zLevel, backgroundColor, backgroundColor);
        drawGradientRect(x - 3, y - 4, x + maxWidth + 3, y - 3, zLevel, BORDER_START_COLOR, BORDER_END_COLOR);
        drawGradientRect(x - 3, y + tooltipHeight + 3, x + maxWidth + 3, y + tooltipHeight + 3 + 1, zLevel, BORDER_START_COLOR, BORDER_END_COLOR);
        drawGradientRect(x - 3, y - 3, x - 3 + 1, y + tooltipHeight + 3, zLevel, BORDER_START_COLOR, BORDER_END_COLOR);
        drawGradientRect(x + maxWidth + 2, y - 3, x + maxWidth + 3, y + tooltipHeight + 3, zLevel, BORDER_START_COLOR, BORDER_END_COLOR);
        for (int i = GuiNeutronSieves.intConstants[0]; i < lines.size(); ++i) {
            font.func_78261_a(lines.get(i), x, y + i * 10, GuiNeutronSieves.intConstants[38]);
        }
        GL11.glEnable(GuiNeutronSieves.intConstants[34]);
    }

    // Table of integer constants used by the rest of the class
    private static void initIntConstants() {
        // Sized for indices 0 to 53. Every other method reads entries by fixed index, so changing
        // one value changes every place that reads it.
        GuiNeutronSieves.intConstants = new int[54];
        GuiNeutronSieves.intConstants[0] = (0xC4 ^ 0xC1) & ~(0xB6 ^ 0xB3);
        GuiNeutronSieves.intConstants[1] = " ".length();
        GuiNeutronSieves.intConstants[2] = 161 + 126 - 88 + 13;
        GuiNeutronSieves.intConstants[3] = (0x72 ^ 0x22) + (132 + 196 - 314 + 186) - (~0x2450 & 0x255A) + (199 + 4 - 100 + 104);
        GuiNeutronSieves.intConstants[4] = "  ".length();
        GuiNeutronSieves.intConstants[5] = 0x4E ^ 0x5B;
        GuiNeutronSieves.intConstants[6] = 0xDE ^ 0xB4 ^ (0x1E ^ 0x65);
        GuiNeutronSieves.intConstants[7] = 0xBB ^ 0xB6 ^ (0x58 ^ 0x5C);
        GuiNeutronSieves.intConstants[8] = "   ".length();
        GuiNeutronSieves.intConstants[9] = ~0x2D1 & 0x3D1;
        GuiNeutronSieves.intConstants[10] = ~0x7980 & 0x7B87;
        GuiNeutronSieves.intConstants[11] = -(0x7B ^ 0x2A) & (~0x11A0 & 0x13F3);
        GuiNeutronSieves.intConstants[12] = 0x31 ^ 0x1A;
        GuiNeutronSieves.intConstants[13] = 33;
        GuiNeutronSieves.intConstants[14] = 98;
        GuiNeutronSieves.intConstants[15] = 8;
        GuiNeutronSieves.intConstants[16] = 0x72 ^ 0x66;
        GuiNeutronSieves.intConstants[17] = 93;
        GuiNeutronSieves.intConstants[18] = 13;
        GuiNeutronSieves.intConstants[19] = 10;
        GuiNeutronSieves.intConstants[20] = -(0xCF ^ 0x9C);
        GuiNeutronSieves.intConstants[21] = -9;
        GuiNeutronSieves.intConstants[22] = 64;
        GuiNeutronSieves.intConstants[23] = 4;
        GuiNeutronSieves.intConstants[24] = 0x50 ^ 0x78;
        GuiNeutronSieves.intConstants[25] = 25;
        GuiNeutronSieves.intConstants[26] = 5;
        GuiNeutronSieves.intConstants[27] = 19 + 139 - -10 + 51 ^ 130 + 54 - 162 + 199;
        GuiNeutronSieves.intConstants[28] = 7;
        GuiNeutronSieves.intConstants[29] = 11;
        GuiNeutronSieves.intConstants[30] = 12;
        GuiNeutronSieves.intConstants[31] = -16;
        GuiNeutronSieves.intConstants[32] = 16;
        GuiNeutronSieves.intConstants[33] = 14;
        GuiNeutronSieves.intConstants[34] = ~0x1486 & 0x1FF7;
        GuiNeutronSieves.intConstants[35] = ~0x1000 & 0x112C;
        GuiNeutronSieves.intConstants[36] = 48;
        GuiNeutronSieves.intConstants[37] = 216;
        GuiNeutronSieves.intConstants[38] = -" ".length();
        GuiNeutronSieves.intConstants[39] = 24;
        GuiNeutronSieves.intConstants[40] = 255;
        GuiNeutronSieves.intConstants[41] = 3553;
        GuiNeutronSieves.intConstants[42] = 3042;
        GuiNeutronSieves.intConstants[43] = 3008;
        GuiNeutronSieves.intConstants[44] = 770;
        GuiNeutronSieves.intConstants[45] = 771;
        GuiNeutronSieves.intConstants[46] = 7425;
        GuiNeutronSieves.intConstants[47] = 7424;
        GuiNeutronSieves.intConstants[48] = 15;
        GuiNeutronSieves.intConstants[49] = 145;
        GuiNeutronSieves.intConstants[50] = 244;
        GuiNeutronSieves.intConstants[51] = 207;
        GuiNeutronSieves.intConstants[52] = 18;
        GuiNeutronSieves.intConstants[53] = 19;
    }

    @Override
    public void func_73863_a(final int mouseX, final int mouseY, final float partialTicks) {
        // Clears with the bits from entry 9 and draws the background under depth function entry
        // 10. It then switches to entry 11 before the superclass draws its own layers.
        GL11.glClear(GuiNeutronSieves.intConstants[9]);
        GL11.glDepthFunc(GuiNeutronSieves.intConstants[10]);
        this.func_146976_a(partialTicks, mouseX, mouseY);
        GL11.glDepthFunc(GuiNeutronSieves.intConstants[11]);
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }

    /**
     * Same steps as decryptDes, but the whole digest is the key and the algorithm names come from
     * its own string arguments; any exception is printed and yields null.
     */
    private static String decryptBlob(final String encryptedStr, final String key) {
        try {
            final SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            cipher.init(GuiNeutronSieves.intConstants[4], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedStr.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private boolean isPointInRegion(final int xMin, final int yMin, final int width, final int height, final int pointX, final int pointY) {
        final int relativeX = pointX - GuiNeutronSieves.this.field_147003_i;
        final int relativeY = pointY - GuiNeutronSieves.this.field_147009_r;
        // Inclusive on all edges, so a 13-wide region accepts 14 columns. The inside result is
        // true because entry 1 is 1; the outside result comes from the low bit of entry 0.
        return (relativeX >= xMin && relativeX <= xMin + width && relativeY >= yMin && relativeY <= yMin + height) ? ((GuiNeutronSieves.intConstants[1] & 1) != 0) : ((GuiNeutronSieves.intConstants[0] & 1) != 0);
    }

    private static void loadFileFragments() {
        // Takes the file name of the stack frame selected by entry 0.
        final String fileName = new Exception().getStackTrace()[GuiNeutronSieves.intConstants[0]].getFileName();
        // A name ending in .java leaves fileFragments null, and buildDecodedStrings then leaves
        // every string slot null.
        if (fileName.endsWith(".java")) return;
        GuiNeutronSieves.fileFragments = fileName.substring(fileName.indexOf("") + GuiNeutronSieves.intConstants[1], fileName.lastIndexOf("")).split("");
    }

    private static void buildDecodedStrings() {
        // The array is created before the null check, so with no fragments every lookup returns
        // null instead of failing on a missing array.
        GuiNeutronSieves.decodedStrings = new String[GuiNeutronSieves.intConstants[6]];
        if (GuiNeutronSieves.fileFragments == null) return;
        // Each slot pairs one fragment as data with another as key, and the decoding helper used
        // differs from slot to slot.
        GuiNeutronSieves.decodedStrings[GuiNeutronSieves.intConstants[0]] = decryptXor(GuiNeutronSieves.fileFragments[GuiNeutronSieves.intConstants[0]], GuiNeutronSieves.fileFragments[GuiNeutronSieves.intConstants[1]]);
        GuiNeutronSieves.decodedStrings[GuiNeutronSieves.intConstants[1]] = decryptXor(GuiNeutronSieves.fileFragments[GuiNeutronSieves.intConstants[4]], GuiNeutronSieves.fileFragments[GuiNeutronSieves.intConstants[8]]);
        GuiNeutronSieves.decodedStrings[GuiNeutronSieves.intConstants[4]] = decryptDes(GuiNeutronSieves.fileFragments[GuiNeutronSieves.intConstants[23]], GuiNeutronSieves.fileFragments[GuiNeutronSieves.intConstants[26]]);
        GuiNeutronSieves.decodedStrings[GuiNeutronSieves.intConstants[8]] = decryptBlob(GuiNeutronSieves.fileFragments[GuiNeutronSieves.intConstants[27]], GuiNeutronSieves.fileFragments[GuiNeutronSieves.intConstants[28]]);
        GuiNeutronSieves.decodedStrings[GuiNeutronSieves.intConstants[23]] = decryptBlob(GuiNeutronSieves.fileFragments[GuiNeutronSieves.intConstants[15]], GuiNeutronSieves.fileFragments[GuiNeutronSieves.intConstants[7]]);
        GuiNeutronSieves.decodedStrings[GuiNeutronSieves.intConstants[26]] = decryptBlob(GuiNeutronSieves.fileFragments[GuiNeutronSieves.intConstants[19]], GuiNeutronSieves.fileFragments[GuiNeutronSieves.intConstants[29]]);
        GuiNeutronSieves.decodedStrings[GuiNeutronSieves.intConstants[27]] = decryptDes(GuiNeutronSieves.fileFragments[GuiNeutronSieves.intConstants[30]], GuiNeutronSieves.fileFragments[GuiNeutronSieves.intConstants[18]]);
        GuiNeutronSieves.decodedStrings[GuiNeutronSieves.intConstants[28]] = decryptXor(GuiNeutronSieves.fileFragments[GuiNeutronSieves.intConstants[33]], GuiNeutronSieves.fileFragments[GuiNeutronSieves.intConstants[48]]);
        GuiNeutronSieves.decodedStrings[GuiNeutronSieves.intConstants[15]] = decryptBlob(GuiNeutronSieves.fileFragments[GuiNeutronSieves.intConstants[32]], GuiNeutronSieves.fileFragments[GuiNeutronSieves.intConstants[6]]);
        GuiNeutronSieves.decodedStrings[GuiNeutronSieves.intConstants[7]] = decryptXor(GuiNeutronSieves.fileFragments[GuiNeutronSieves.intConstants[52]], GuiNeutronSieves.fileFragments[GuiNeutronSieves.intConstants[53]]);
        GuiNeutronSieves.decodedStrings[GuiNeutronSieves.intConstants[19]] = decryptDes(GuiNeutronSieves.fileFragments[GuiNeutronSieves.intConstants[16]], GuiNeutronSieves.fileFragments[GuiNeutronSieves.intConstants[5]]);
        GuiNeutronSieves.decodedStrings[GuiNeutronSieves.intConstants[29]] = decryptDes("", "");
        GuiNeutronSieves.decodedStrings[GuiNeutronSieves.intConstants[30]] = decryptBlob("", "");
        GuiNeutronSieves.decodedStrings[GuiNeutronSieves.intConstants[18]] = decryptDes("", "");
        GuiNeutronSieves.decodedStrings[GuiNeutronSieves.intConstants[33]] = decryptBlob("", "");
        GuiNeutronSieves.decodedStrings[GuiNeutronSieves.intConstants[48]] = decryptBlob("", "");
        GuiNeutronSieves.decodedStrings[GuiNeutronSieves.intConstants[32]] = decryptXor("", "");
        // Fragments are dropped once the strings are built, since nothing reads them after static
        // initialisation.
        GuiNeutronSieves.fileFragments = null;
    }

    /**
     * Binds the main texture and centres the panel by halving the leftover screen width and
     * height, then draws it. It then overlays the progress arrow, charge bar and sliding button,
     * and finally the info panel.
     */
    protected void func_146976_a(final float partialTicks, final int mouseX, final int mouseY) {
        GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        this.field_146297_k.func_110434_K().func_110577_a(this.getResourceLocation());
        this.xoffset = (this.field_146294_l - this.field_146999_f) / GuiNeutronSieves.intConstants[4];
        this.yoffset = (this.field_146295_m - this.field_147000_g) / GuiNeutronSieves.intConstants[4];
        func_73729_b(this.xoffset, this.yoffset, GuiNeutronSieves.intConstants[0], GuiNeutronSieves.intConstants[0], this.field_146999_f, this.field_147000_g);
        final double progress = ((TileEntityNeutronSieve)this.container.base).getProgress();
        // Arrow width follows progress: 0.5 gives 21, drawn 22 pixels wide because one is added.
        // Nothing is drawn at 0 or above the limit in entry 12.
        final int size = (int)(43.0 * progress);
        if (size > 0 && size <= GuiNeutronSieves.intConstants[12]) {
            func_73729_b(this.xoffset + GuiNeutronSieves.intConstants[13], this.yoffset + GuiNeutronSieves.intConstants[14], GuiNeutronSieves.intConstants[0], GuiNeutronSieves.intConstants[3], size + GuiNeutronSieves.intConstants[1], GuiNeutronSieves.intConstants[15]);
        }
        final float chargeLevel = ((TileEntityNeutronSieve)this.container.base).getChargeLevel();
        // The charge bar fills upward: 0.5 charge gives 6 rows, starting 7 rows below the bar's
        // top, taken from texture row 7 and 10 pixels wide.
        final int barSize = (int)(13.0f * chargeLevel);
        if (barSize > 0) {
            // The charge texture is bound only for the bar; the main texture is bound again right
            // after.
            GuiNeutronSieves.this.field_146297_k.func_110434_K().func_110577_a(GuiNeutronSieves.this.chargeTexture);
            func_73729_b(GuiNeutronSieves.this.xoffset + GuiNeutronSieves.intConstants[16], GuiNeutronSieves.this.yoffset + GuiNeutronSieves.intConstants[17] + (GuiNeutronSieves.intConstants[18] - barSize), GuiNeutronSieves.intConstants[0], GuiNeutronSieves.intConstants[18] - barSize, GuiNeutronSieves.intConstants[19], barSize);
        }
        this.field_146297_k.func_110434_K().func_110577_a(GuiNeutronSieves.texture);
        // One easing step per background draw, so the slide speed follows the frame rate.
        this.currentInsetX += (this.targetInsetX - this.currentInsetX) * this.animationSpeed;
        // Positioned from field_147003_i and field_147009_r, not xoffset and yoffset, matching the
        // hit tests in the click and foreground code.
        final int insetX = GuiNeutronSieves.this.field_147003_i + (int)GuiNeutronSieves.this.currentInsetX;
        final int insetY = GuiNeutronSieves.this.field_147009_r + GuiNeutronSieves.intConstants[5];
        func_73729_b(insetX, insetY, GuiNeutronSieves.intConstants[2], GuiNeutronSieves.intConstants[0], GuiNeutronSieves.intConstants[6], GuiNeutronSieves.intConstants[7]);
        GuiInfo.drawInfo(this, GuiNeutronSieves.intConstants[20], GuiNeutronSieves.intConstants[21], GuiNeutronSieves.intConstants[0], GuiNeutronSieves.intConstants[22]);
    }

    /**
     * Depends on the static tables already being built. Decoded slots 0 and 1 name the charge
     * texture, and entries 2 and 3 set the panel size that the background draw uses for centring.
     */
    public GuiNeutronSieves(final ContainerSieves container) {
        super(container);
        this.chargeTexture = new ResourceLocation(GuiNeutronSieves.decodedStrings[GuiNeutronSieves.intConstants[0]], GuiNeutronSieves.decodedStrings[GuiNeutronSieves.intConstants[1]]);
        this.container = container;
        this.field_146999_f = GuiNeutronSieves.intConstants[2];
        this.field_147000_g = GuiNeutronSieves.intConstants[3];
    }

    /**
     * Returns the shared static texture, which the background draw binds first.
     */
    public ResourceLocation getResourceLocation() {
        return GuiNeutronSieves.texture;
    }

}
