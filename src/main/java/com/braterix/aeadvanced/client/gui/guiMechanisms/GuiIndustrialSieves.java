/*
 * Draws the client screen for an industrial sieve tile: the background panel, a progress arrow, a
 * charge bar, a sliding mode toggle, and hover tooltips for the toggle, the energy readout and the
 * module list. Static setup runs in a fixed order: the int table is filled, string pieces are read
 * from a stack frame's file name and decoded into the string table, and only then are the texture
 * and border colours built from both tables. Nearly every later literal is an index into those
 * tables. Clicking the toggle sends a tile-entity event through the IC2 network manager and flips
 * the target inset, and each background draw eases the drawn inset toward that target.
 */
package com.braterix.aeadvanced.client.gui.guiMechanisms;

import com.braterix.aeadvanced.client.gui.guiInfo.GuiInfo;
import com.braterix.aeadvanced.common.container.ContainerSieves;
import com.braterix.aeadvanced.common.tile.tileMechanisms.TileEntityIndustrialSieve;

import ic2.core.GuiIC2;
import ic2.core.IC2;
import ic2.core.network.NetworkManager;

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

public class GuiIndustrialSieves extends GuiIC2 {
    private static final ResourceLocation texture;
    /**
     * An instance field, so it reads stringTable when the screen is constructed, after the static
     * block at the end of the class has already filled it.
     */
    private final ResourceLocation chargeTexture = new ResourceLocation(stringTable[intConstants[0]], stringTable[intConstants[1]]);
    public final ContainerSieves container;
    /**
     * The inset the toggle is moving to. It is set to 22 or 39 by func_73866_w_ and by clicks.
     */
    private float targetInsetX;
    /**
     * The inset actually drawn and hit-tested. Drawing, hovering and clicking all read this value,
     * so the clickable area always matches what is on screen during the slide.
     */
    private float currentInsetX;
    /**
     * The share of the remaining gap closed on each background draw, so the slide speed depends on
     * frame rate, not on elapsed time.
     */
    private final float animationSpeed = 0.1F;

    /**
     * Time in milliseconds of the last accepted toggle click. func_73864_a compares against it to
     * ignore clicks that arrive within 500 ms.
     */
    private long lastReloadTime = 0;
    /**
     * Set in the static block from the same table entries that give the toggle sprite's width and
     * height.
     */
    private static final int elementWidth;
    private static final int elementHeight;
    /**
     * ARGB colours for the top and bottom of each tooltip border strip, built in the static block
     * after the int table exists.
     */
    private static final int BORDER_START_COLOR;
    private static final int BORDER_END_COLOR;

    /**
     * Lookup table used in place of numeric literals throughout the class. The static block fills
     * it before anything else indexes it.
     */
    private static int[] intConstants;
    /**
     * Raw string pieces read by initEncodedParts. It is cleared to null once initStringTable has
     * consumed them.
     */
    private static String[] encodedParts;
    /**
     * Decoded strings used as texture locations and tooltip text, always reached through
     * intConstants indices. Entries stay null if decoding was skipped or failed.
     */
    private static String[] stringTable;

    /**
     * Every entry is a constant expression, so the table is identical on every run. Only indices 0
     * to 50 exist.
     */
    private static void initIntConstants() {
        intConstants = new int[51];
        intConstants[0] = (0x55 ^ 0x5C ^ (0x16 ^ 0x1A)) & (0x7D ^ 0x4F ^ (0x3 ^ 0x34) ^ -" ".length());
        intConstants[1] = " ".length();
        intConstants[2] = 3 + 50 - 49 + 140 + (44 + 112 - 67 + 70) - (167 + 132 - 141 + 67) + (0x76 ^ 0x2);
        intConstants[3] = (0x4D ^ 0x68) + (0x3B ^ 0xD) - (0x1 ^ 0x19) + (0x5E ^ 0x35);
        intConstants[4] = "  ".length();
        intConstants[5] = 0x3A ^ 0x2E;
        intConstants[6] = 0x65 ^ 0x1D ^ (0x68 ^ 0x1);
        intConstants[7] = 79 + 8 - 65 + 110 ^ 51 + 134 - 97 + 53;
        intConstants[8] = "   ".length();
        intConstants[9] = -(~0x424E & 0x76DF) & (~0x4064 & 0x75F4);
        intConstants[10] = ~0x51D8 & 0x53DF;
        intConstants[11] = -(~0xE24 & 0x3FFD) & (~0x400 & 0x37DB);
        intConstants[12] = 34 + 64 - 69 + 148 ^ 55 + 145 - 84 + 58;
        intConstants[13] = 0x2A ^ 0x1D;
        intConstants[14] = 0xEF ^ 0x8F ^ (0x6B ^ 0x3);
        intConstants[15] = 0x1F ^ 0xD;
        intConstants[16] = 0x9A ^ 0xA8;
        intConstants[17] = 0x40 ^ 0x4D;
        intConstants[18] = 0x72 ^ 0x78;
        intConstants[19] = -(0x9C ^ 0xB3 ^ (0x7F ^ 0x6C));
        intConstants[20] = 0x79 ^ 0xB ^ (0xC7 ^ 0xA0);
        intConstants[21] = 80 + 85 - 62 + 59 ^ 74 + 33 - 84 + 143;
        intConstants[22] = 23 + 135 - 63 + 90 ^ 103 + 23 - 83 + 102;
        intConstants[23] = 0x75 ^ 0x6C;
        intConstants[24] = 0x96 ^ 0xB7 ^ (0xBA ^ 0x9E);
        intConstants[25] = 0x97 ^ 0x91;
        intConstants[26] = 0x1E ^ 0x1B ^ "  ".length();
        intConstants[27] = 0x8C ^ 0x87;
        intConstants[28] = 0xBD ^ 0xB1;
        intConstants[29] = -(12 + 151 - 26 + 28 ^ 155 + 81 - 171 + 116);
        intConstants[30] = 44 + 103 - 75 + 100 ^ 159 + 14 - 137 + 152;
        intConstants[31] = 6 + 178 - 174 + 172 ^ 117 + 50 - -3 + 14;
        intConstants[32] = ~0x6486 & 0x6FF7;
        intConstants[33] = ~0x7C41 & 0x7D6D;
        intConstants[34] = 0x7E ^ 0x4E;
        intConstants[35] = (0xD ^ 0x4A) + (76 + 2 - -40 + 68) - (78 + 153 - 169 + 111) + (93 + 117 - 204 + 126);
        intConstants[36] = -" ".length();
        intConstants[37] = 0x22 ^ 0x3A;
        intConstants[38] = (0x6F ^ 0x53) + (0x51 ^ 0x28) - (0xF ^ 0x50) + (117 + 120 - 185 + 117);
        intConstants[39] = -(~0x75B8 & 0x77BF) & (~0x2010 & 0x2FF7);
        intConstants[40] = -(~0x80C & 0x5C0D) & (~0x10 & 0x5FF2);
        intConstants[41] = ~0x3421 & 0x3FE1;
        intConstants[42] = -(~0x6328 & 0x7B79) & (~0x4084 & 0x5BD6);
        intConstants[43] = ~0x7400 & 0x7703;
        intConstants[44] = ~0x4002 & 0x5D03;
        intConstants[45] = -(~0x1818 & 0x3ABF) & (~0x58 & 0x3FFE);
        intConstants[46] = 0x90 ^ 0x9F;
        intConstants[47] = 54 + 40 - 48 + 107 ^ 123 + 152 - 195 + 119;
        intConstants[48] = 113 + 192 - 142 + 37;
        intConstants[49] = 53 + 36 - 64 + 110 + (65 + 188 - 216 + 154) - (81 + 64 - 28 + 40) + (0x31 ^ 0x16);
        intConstants[50] = 0xBF ^ 0xB8 ^ (0x95 ^ 0x81);
    }

    private static void initEncodedParts() {
        // Takes the source file name recorded for one frame of the current call stack. The frame
        // is chosen by an index from the int table.
        String fileName = new Exception().getStackTrace()[intConstants[0]].getFileName();
        // For a plain .java name the method returns early and encodedParts stays null.
        // initStringTable then leaves every string entry null.
        if (fileName.endsWith(".java")) return;
        // The name is trimmed and split into the pieces that initStringTable picks out by index.
        encodedParts = fileName.substring(fileName.indexOf("") + intConstants[1], fileName.lastIndexOf("")).split("");
    }

    private static void initStringTable() {
        // Sized from the int table. Any slot not assigned below stays null.
        stringTable = new String[intConstants[6]];
        // With no pieces there is nothing to decode. getName, the tooltips and both texture
        // locations then see null entries.
        if (encodedParts == null) return;
        // Each entry pairs a ciphertext piece with a key piece and decodes it with one of three
        // decoders. The target slot and both source pieces are chosen by int-table indices, so the
        // slot and piece numbers need not match.
        stringTable[intConstants[0]] = decryptBase64Aes(encodedParts[intConstants[0]], encodedParts[intConstants[1]]);
        stringTable[intConstants[1]] = decryptBase64Aes(encodedParts[intConstants[4]], encodedParts[intConstants[8]]);
        stringTable[intConstants[4]] = xorDecode(encodedParts[intConstants[21]], encodedParts[intConstants[24]]);
        stringTable[intConstants[8]] = decryptDes(encodedParts[intConstants[25]], encodedParts[intConstants[26]]);
        stringTable[intConstants[21]] = decryptDes(encodedParts[intConstants[14]], encodedParts[intConstants[7]]);
        stringTable[intConstants[24]] = xorDecode(encodedParts[intConstants[18]], encodedParts[intConstants[27]]);
        stringTable[intConstants[25]] = xorDecode(encodedParts[intConstants[28]], encodedParts[intConstants[17]]);
        stringTable[intConstants[26]] = decryptBase64Aes(encodedParts[intConstants[31]], encodedParts[intConstants[46]]);
        stringTable[intConstants[14]] = decryptDes(encodedParts[intConstants[30]], encodedParts[intConstants[6]]);
        stringTable[intConstants[7]] = decryptDes(encodedParts[intConstants[15]], encodedParts[intConstants[50]]);
        stringTable[intConstants[18]] = decryptBase64Aes(encodedParts[intConstants[5]], encodedParts[intConstants[20]]);
        stringTable[intConstants[27]] = xorDecode("", "");
        stringTable[intConstants[28]] = decryptBase64Aes("", "");
        stringTable[intConstants[17]] = xorDecode("", "");
        stringTable[intConstants[31]] = xorDecode("", "");
        stringTable[intConstants[46]] = xorDecode("", "");
        stringTable[intConstants[30]] = decryptBase64Aes("", "");
        //noinspection DataFlowIssue
        encodedParts = null;
    }

    /**
     * Hashes the key text with a MessageDigest and uses the digest bytes as the cipher key. It
     * then Base64-decodes the input, decrypts it and reads the result as UTF-8. Any exception is
     * printed and null is returned, so the matching stringTable slot ends up null instead of
     * stopping class loading.
     */
    private static String decryptBase64Aes(String str, String secretKey) {
        try {
            byte[] encryptKey = MessageDigest.getInstance("").digest(secretKey.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec keySpec = new SecretKeySpec(encryptKey, "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(intConstants[4], keySpec);
            byte[] decodedBytes = Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8));
            byte[] decryptedBytes = cipher.doFinal(decodedBytes);
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // DES
    private static String decryptDes(String encryptedData, String secretKey) {
        try {
            MessageDigest sha = MessageDigest.getInstance("");
            byte[] key = sha.digest(secretKey.getBytes(StandardCharsets.UTF_8));
            // Arrays.copyOf trims or zero-pads the digest to the length taken from the table,
            // because a DES key spec needs a fixed key size.
            key = Arrays.copyOf(key, intConstants[14]);
            SecretKeySpec keySpec = new SecretKeySpec(key, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            // The cipher mode comes from the table, as in decryptBase64Aes. Failures here are also
            // printed and turned into null.
            cipher.init(intConstants[4], keySpec);
            byte[] decodedBytes = Base64.getDecoder().decode(encryptedData.getBytes(StandardCharsets.UTF_8));
            byte[] decryptedBytes = cipher.doFinal(decodedBytes);
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // XOR
    private static String xorDecode(String encodedWrapped, String secretKey) {
        // Base64-decodes the input and XORs each character with the key, cycling through the key.
        // With a 3-character key, the fourth input character uses key character 0 again. There is
        // no try block here, and an empty key makes the modulo throw ArithmeticException.
        encodedWrapped = new String(Base64.getDecoder().decode(encodedWrapped.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decryptedStringBuilder = new StringBuilder();
        char[] keyChars = secretKey.toCharArray();
        int keyIndex = intConstants[0];
        char[] encodedChars = encodedWrapped.toCharArray();
        int length = encodedChars.length;
        int index = intConstants[0];
        //noinspection ForLoopReplaceableByForEach
        while (index < length) {
            char encodedChar = encodedChars[index];
            char decryptedChar = (char) (encodedChar ^ keyChars[keyIndex % keyChars.length]);
            decryptedStringBuilder.append(decryptedChar);
            // keyIndex and index start from the same table value and advance together, so each
            // character pairs with the key character at the same position modulo the key length.
            keyIndex++;
            index++;
        }
        return decryptedStringBuilder.toString();
    }

    public GuiIndustrialSieves(ContainerSieves container) {
        super(container);
        this.container = container;
        // Both size fields come from the int table. func_146976_a centres the panel with them.
        field_146999_f = intConstants[2];
        field_147000_g = intConstants[3];
    }

    @Override
    public void func_73866_w_() {
        // After the superclass setup, both insets snap to the sieve's current recipe mode: 22 for
        // mode 0 and 39 for any other mode. A freshly opened screen therefore shows no slide, even
        // if an earlier click only changed the local target.
        super.func_73866_w_();
        TileEntityIndustrialSieve sieve = (TileEntityIndustrialSieve) container.base;
        if (sieve.getCurrentRecipeMode() == 0) {
            targetInsetX = 22;
            currentInsetX = 22;
        } else {
            targetInsetX = 39;
            currentInsetX = 39;
        }
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        // Clears a buffer and changes the depth function around the background draw, then restores
        // it. super.func_73863_a draws after that, so slots and items appear on top of the panel.
        GL11.glClear(intConstants[9]);
        GL11.glDepthFunc(intConstants[10]);
        func_146976_a(partialTicks, mouseX, mouseY);
        GL11.glDepthFunc(intConstants[11]);
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        GL11.glClear(intConstants[9]);
        GL11.glColor4f(intConstants[1], intConstants[1], intConstants[1], intConstants[1]);

        // The main texture must be bound before the panel blit. Later steps rebind it because the
        // charge bar switches textures.
        field_146297_k.func_110434_K().func_110577_a(getResourceLocation());
        // Centres the panel using half the leftover space. A 400-wide screen with a 176-wide panel
        // gives an offset of (400 - 176) / 2 = 112.
        xoffset = (field_146294_l - field_146999_f) / intConstants[4];
        yoffset = (field_146295_m - field_147000_g) / intConstants[4];
        func_73729_b(xoffset, yoffset, intConstants[0], intConstants[0], field_146999_f, field_147000_g);

        // Scales progress to 0..31 pixels, so progress 0.5 gives (int) 15.5 = 15. Only values 1 to
        // 31 draw, so zero or out-of-range progress draws no arrow. The blit width is progress
        // plus one.
        int progress = (int) (31.0 * ((TileEntityIndustrialSieve) container.base).getProgress());
        if (progress > 0 && progress <= 31) {
            func_73729_b(xoffset + intConstants[12], yoffset + intConstants[13], intConstants[0], intConstants[3], progress + intConstants[1], intConstants[14]);
        }

        int chargeMainHeight = 13;
        // Scales charge to 0..13 pixels. A charge of 0.6 gives (int) 7.8 = 7. Both the screen y
        // and the texture v are shifted down by the unfilled height, so the bar fills upward from
        // a fixed bottom edge.
        int chargeHeight = (int) (chargeMainHeight * ((TileEntityIndustrialSieve) container.base).getChargeLevel());
        if (chargeHeight > 0) {
            field_146297_k.func_110434_K().func_110577_a(chargeTexture);
            int chargeX = xoffset + intConstants[15];
            int chargeY = yoffset + intConstants[16] + (intConstants[17] - chargeHeight);
            func_73729_b(chargeX, chargeY, intConstants[0], intConstants[17] - chargeHeight, intConstants[18], chargeHeight);
        }

        // Rebinds the main texture because the charge block may have bound chargeTexture.
        field_146297_k.func_110434_K().func_110577_a(texture);
        // Moves the inset a tenth of the remaining gap per frame. Going from 22 toward 39 it reads
        // 23.7, then 25.23, and so on. It only approaches the target and never lands on it
        // exactly.
        currentInsetX += (targetInsetX - currentInsetX) * animationSpeed;

        // The toggle is placed relative to field_147003_i and field_147009_r. func_146979_b and
        // func_73864_a use the same origin for their hit tests.
        int shiftTextureX = field_147003_i + (int) currentInsetX;
        int insetTextureY = field_147009_r + intConstants[5];
        func_73729_b(shiftTextureX, insetTextureY, intConstants[2], intConstants[0], intConstants[6], intConstants[7]);
        GuiInfo.drawInfo(this, intConstants[19], intConstants[0], intConstants[0], intConstants[0]);
    }

    public ResourceLocation getResourceLocation() {
        return GuiIndustrialSieves.texture;
    }

    public String getName() {
        // Returns the decoded name, or null when the string table was never filled.
        return stringTable[intConstants[4]];
    }

    protected void func_146979_b(int mouseX, int mouseY) {
        GL11.glColor4f(intConstants[1], intConstants[1], intConstants[1], intConstants[1]);
        List<String> tooltip;

        // Uses the same inset and size entries as the toggle draw, so the tooltip follows the
        // sliding toggle.
        int insetX = (int) currentInsetX;
        int insetY = intConstants[5];
        if (mouseX >= field_147003_i + insetX && mouseX <= field_147003_i + insetX + intConstants[6] && mouseY >= field_147009_r + insetY && mouseY <= field_147009_r + insetY + intConstants[7]) {
            tooltip = new ArrayList<>();
            tooltip.add(stringTable[intConstants[8]]);
            tooltip.add(stringTable[intConstants[21]]);
            // Tooltip positions are converted from screen coordinates to panel-relative ones by
            // subtracting the panel origin, then offset by two table values.
            int relativeX = (mouseX - field_147003_i) - intConstants[22];
            int relativeY = (mouseY - field_147009_r) - intConstants[23];
            drawTransparentHoveringText(tooltip, relativeX, relativeY);
        }

        TileEntityIndustrialSieve sieve = (TileEntityIndustrialSieve) container.base;
        // Clamps stored energy to capacity before the int cast, so the readout never shows more
        // than the maximum.
        int currentEnergy = (int) Math.min(sieve.energy, sieve.maxEnergy);
        List<String> energyInfo = new ArrayList<>();
        // The four energy lines are rebuilt on every foreground draw, whether or not the bar is
        // hovered.
        energyInfo.add(stringTable[intConstants[24]] + sieve.formatEnergy(sieve.maxEnergy) + stringTable[intConstants[25]]);
        energyInfo.add(stringTable[intConstants[26]] + sieve.formatEnergy(currentEnergy) + stringTable[intConstants[14]]);
        energyInfo.add(stringTable[intConstants[7]] + sieve.formatEnergy(sieve.energyConsume) + stringTable[intConstants[18]]);
        energyInfo.add(stringTable[intConstants[27]] + sieve.formatEnergy((int) sieve.energyOutput) + stringTable[intConstants[28]]);

        int energyBarX = intConstants[15];
        int energyBarY = intConstants[16];
        int energyBarWidth = intConstants[17];
        int energyBarHeight = intConstants[17];

        if (isPointInRegion(energyBarX, energyBarY, energyBarWidth, energyBarHeight, mouseX, mouseY)) {
            int energyInfoX = mouseX - field_147003_i;
            int energyInfoY = mouseY - field_147009_r;
            drawTransparentHoveringText(energyInfo, energyInfoX, energyInfoY);
        }

        int moduleIconX = intConstants[29];
        int moduleIconY = intConstants[28];
        int moduleIconWidth = intConstants[30];
        int moduleIconHeight = intConstants[30];

        if (isPointInRegion(moduleIconX, moduleIconY, moduleIconWidth, moduleIconHeight, mouseX, mouseY)) {
            tooltip = new ArrayList<>();
            tooltip.add(stringTable[intConstants[17]]);
            List<ItemStack> modules = sieve.getAvailableModules();
            // When no modules are available, the tooltip shows only its header line.
            if (!modules.isEmpty()) {
                for (ItemStack module : modules) {
                    tooltip.add(stringTable[intConstants[31]] + module.func_82833_r());
                }
            }
            int relativeX = (mouseX - field_147003_i);
            int relativeY = (mouseY - field_147009_r);
            drawTransparentHoveringText(tooltip, relativeX, relativeY);
        }
        // Leaves the depth function in the same state that func_73863_a sets after the background.
        GL11.glDepthFunc(intConstants[11]);
    }

    /**
     * Converts the mouse position to panel-relative coordinates and tests it with inclusive bounds
     * on every edge. A region at x 10 with width 5 therefore accepts x from 10 to 15, which is one
     * pixel wider than the width.
     */
    private boolean isPointInRegion(int regionX, int regionY, int regionWidth, int regionHeight, int mouseX, int mouseY) {
        int mx = mouseX - field_147003_i;
        int my = mouseY - field_147009_r;
        return (mx >= regionX) && (mx <= regionX + regionWidth) && (my >= regionY) && (my <= regionY + regionHeight);
    }

    protected void drawTransparentHoveringText(List<String> textLines, int x, int y) {
        // A null or empty list draws nothing and leaves GL state untouched.
        if (textLines == null || textLines.isEmpty()) {
            return;
        }

        FontRenderer font = Minecraft.func_71410_x().field_71466_p;
        // This capability is disabled for the whole tooltip and re-enabled at the end, so every
        // return path after this point must still reach the glEnable.
        GL11.glDisable(intConstants[32]);
        int maxWidth = intConstants[0];
        for (String line : textLines) {
            int lineWidth = font.func_78256_a(line);
            if (lineWidth > maxWidth) {
                maxWidth = lineWidth;
            }
        }

        int startX = x + intConstants[28];
        int startY = y - intConstants[28];
        int textHeight = intConstants[14];
        // Height starts at one line's worth and adds one line spacing for each extra line. Three
        // lines add two spacings.
        if (textLines.size() > intConstants[1]) {
            textHeight += (textLines.size() - intConstants[1]) * intConstants[18];
        }

        int zLevel = intConstants[33];
        int backgroundColor = new Color(intConstants[34], intConstants[34], intConstants[34], intConstants[35]).getRGB();
        // Draws the translucent background first, then the top, bottom, left and right border
        // strips, so the borders sit over its edges.
        drawGradientRect(startX - intConstants[4], startY - intConstants[8], startX + maxWidth + intConstants[4], startY + textHeight + intConstants[8], zLevel, backgroundColor, backgroundColor);
        drawGradientRect(startX - intConstants[8], startY - intConstants[21], startX + maxWidth + intConstants[8], startY - intConstants[8], zLevel, BORDER_START_COLOR, BORDER_END_COLOR);
        drawGradientRect(startX - intConstants[8], startY + textHeight + intConstants[8], startX + maxWidth + intConstants[8], startY + textHeight + intConstants[21], zLevel, BORDER_START_COLOR, BORDER_END_COLOR);
        drawGradientRect(startX - intConstants[8], startY - intConstants[8], startX - intConstants[4], startY + textHeight + intConstants[8], zLevel, BORDER_START_COLOR, BORDER_END_COLOR);
        drawGradientRect(startX + maxWidth + intConstants[4], startY - intConstants[8], startX + maxWidth + intConstants[8], startY + textHeight + intConstants[8], zLevel, BORDER_START_COLOR, BORDER_END_COLOR);
        // Each line is drawn one table-defined spacing below the previous one, starting at the
        // box's top-left text origin.
        for (int i = intConstants[0]; i < textLines.size(); i++) {
            font.func_78261_a(textLines.get(i), startX, startY + i * intConstants[18], intConstants[36]);
        }

        GL11.glEnable(intConstants[32]);
    }

    protected void drawGradientRect(int left, int top, int right, int bottom, int zLevel, int startColor, int endColor) {
        // Each colour is split into alpha, red, green and blue bytes using the table's shift and
        // mask values. Each byte is scaled to the 0..1 range that the tessellator expects.
        float startAlpha = ((startColor >> intConstants[37] & intConstants[38]) / 255.0F);
        float startRed   = ((startColor >> intConstants[30] & intConstants[38]) / 255.0F);
        float startGreen = ((startColor >> intConstants[14] & intConstants[38]) / 255.0F);
        float startBlue  = ((startColor & intConstants[38]) / 255.0F);

        float endAlpha = ((endColor >> intConstants[37] & intConstants[38]) / 255.0F);
        float endRed   = ((endColor >> intConstants[30] & intConstants[38]) / 255.0F);
        float endGreen = ((endColor >> intConstants[14] & intConstants[38]) / 255.0F);
        float endBlue  = ((endColor & intConstants[38]) / 255.0F);
        // Changes depth, blend, texture and shade-model state for the quad. The later calls undo
        // these same capabilities.
        GL11.glDisable(intConstants[39]);
        GL11.glEnable(intConstants[40]);
        GL11.glDisable(intConstants[41]);
        GL11.glBlendFunc(intConstants[42], intConstants[43]);
        GL11.glShadeModel(intConstants[44]);
        Tessellator tessellator = Tessellator.field_78398_a;
        // The two top vertices take the start colour and the two bottom vertices take the end
        // colour, so the shade model blends the rectangle from top to bottom.
        tessellator.func_78382_b();
        tessellator.func_78369_a(startRed, startGreen, startBlue, startAlpha);
        tessellator.func_78377_a(right, top, zLevel);
        tessellator.func_78377_a(left, top, zLevel);
        tessellator.func_78369_a(endRed, endGreen, endBlue, endAlpha);
        tessellator.func_78377_a(left, bottom, zLevel);
        tessellator.func_78377_a(right, bottom, zLevel);
        tessellator.func_78381_a();
        // Restores the shade model and capability state changed above, so later GUI drawing is
        // unaffected.
        GL11.glShadeModel(intConstants[45]);
        GL11.glDisable(intConstants[40]);
        GL11.glEnable(intConstants[41]);
        GL11.glEnable(intConstants[39]);
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int button) {
        // Tests the click against the toggle at its currently drawn inset, so a click during the
        // slide hits what the user sees.
        int buttonX = field_147003_i + (int) currentInsetX;
        int buttonY = field_147009_r + intConstants[5];
        if (mouseX >= buttonX && mouseX <= buttonX + intConstants[6] && mouseY >= buttonY && mouseY <= buttonY + intConstants[7]) {
            long currentTime = System.currentTimeMillis();
            // Clicks within 500 ms of the last accepted one are dropped entirely and are not
            // passed to the superclass.
            if (currentTime - lastReloadTime < 500) {
                return;
            }

            lastReloadTime = currentTime;
            TileEntityIndustrialSieve sieve = (TileEntityIndustrialSieve) container.base;
            NetworkManager networkManager = IC2.network.get();
            // Sends a tile-entity event with an id from the table. The sieve's response to that
            // event is decided on its side.
            networkManager.initiateClientTileEntityEvent(sieve, intConstants[8]);
            // Flips the target locally without waiting for the server, so the slide starts at
            // once. A target of 22 becomes 39, and any other value becomes 22.
            targetInsetX = (targetInsetX == 22) ? 39 : 22;
        }
        // Accepted clicks and clicks outside the toggle are both still passed to the superclass,
        // so slot handling keeps working.
        super.func_73864_a(mouseX, mouseY, button);
    }

    static {
        // The order is required: decoding indexes intConstants, and texture and both colours read
        // the decoded strings and table entries.
        initIntConstants();
        initEncodedParts();
        initStringTable();
        elementHeight = intConstants[7];
        elementWidth = intConstants[6];
        // Built from two decoded strings. If decoding was skipped, this location is made from null
        // parts.
        texture = new ResourceLocation(stringTable[intConstants[46]], stringTable[intConstants[30]]);
        BORDER_START_COLOR = new Color(intConstants[47], intConstants[47], intConstants[47], intConstants[48]).getRGB();
        BORDER_END_COLOR = new Color(intConstants[0], intConstants[0], intConstants[0], intConstants[49]).getRGB();
    }
}
