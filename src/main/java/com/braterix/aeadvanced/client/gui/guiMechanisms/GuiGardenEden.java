/*
 * A GUI screen for an IC2 machine whose tile reports energy, progress, charge level and available
 * modules. A static initializer builds three tables in order: a table of integer constants, string
 * parts read from this class's own stack-frame file name, and the decoded text and texture names
 * drawn from those parts. func_73863_a draws the background layer first and then calls the
 * superclass draw. The foreground pass shows tooltips when the mouse is over the energy or module
 * regions. Tooltips go through drawTransparentHoveringText, which builds its box and border out of
 * drawGradientRect quads.
 */
package com.braterix.aeadvanced.client.gui.guiMechanisms;

import com.braterix.aeadvanced.client.gui.guiInfo.GuiInfo;
import com.braterix.aeadvanced.common.container.ContainerClocheGarden;
import com.braterix.aeadvanced.common.tile.tileMechanisms.TileEntityGardenEden;

import ic2.core.GuiIC2;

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
import net.minecraft.item.EnumRarity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

public class GuiGardenEden extends GuiIC2 {

    public final ContainerClocheGarden container;
    private static final ResourceLocation texture;
    /**
     * This is an instance field, so it is set only after the static block has filled
     * decodedStrings. Slots 0 and 1 hold its domain and path.
     */
    private final ResourceLocation chargeTexture = new ResourceLocation(decodedStrings[0], decodedStrings[1]);
    /**
     * Holds the raw parts between loadStringParts and initStrings. initStrings sets it back to
     * null once it has decoded them.
     */
    private static String[] stringParts;
    /**
     * Has twenty slots, filled by initStrings. It supplies the screen name, both texture locations
     * and every tooltip fragment.
     */
    private static String[] decodedStrings;
    /**
     * Every layout number, GL enum and table index in the class is read from here. Any static use
     * before initConstants runs would throw a NullPointerException.
     */
    private static int[] intConstants;

    // Border colours
    private static final int BORDER_START_COLOR;
    private static final int BORDER_END_COLOR;

    static {
        // The order matters: decoding the strings needs the constant table and the string parts
        initConstants();
        loadStringParts();
        initStrings();
        // The main background texture is built from decoded slots 18 and 19.
        texture = new ResourceLocation(decodedStrings[intConstants[46]], decodedStrings[intConstants[47]]);
        // The start colour is grey (94, 94, 94) with alpha 200. It fades to the end colour, black
        // with alpha 208, down each border strip.
        BORDER_START_COLOR = (new Color(intConstants[48], intConstants[48], intConstants[48], intConstants[49])).getRGB();
        BORDER_END_COLOR = (new Color(intConstants[0], intConstants[0], intConstants[0], intConstants[50])).getRGB();
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        // Clearing depth and switching to GL_ALWAYS lets the background draw over anything left in
        // the depth buffer. LEQUAL is restored before super draws slots and the foreground.
        GL11.glClear(intConstants[5]); // GL11.GL_DEPTH_BUFFER_BIT
        GL11.glDepthFunc(intConstants[6]); // GL11.GL_ALWAYS
        this.func_146976_a(partialTicks, mouseX, mouseY);
        GL11.glDepthFunc(intConstants[7]); // GL11.GL_LEQUAL
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }

    /**
     * The two fields set here, 212 and 194, are the width and height that func_146976_a uses to
     * centre the panel and to blit the background.
     */
    public GuiGardenEden(ContainerClocheGarden container) {
        super(container);
        this.container = container;
        this.field_146999_f = intConstants[2]; // 212
        this.field_147000_g = intConstants[3]; // 194
    }

    protected void drawTransparentHoveringText(List<String> textList, int x, int y) {
        if (textList == null || textList.isEmpty()) return;

        FontRenderer font = Minecraft.func_71410_x().field_71466_p;
        GL11.glDisable(intConstants[32]); // GL11.GL_DEPTH_TEST

        // Size of the text box
        int maxWidth = intConstants[0];
        // The width starts at 0 and grows to the widest rendered line, so an all-empty list gives
        // a box 0 pixels wide plus its padding.
        for (String line : textList) {
            int lineWidth = font.func_78256_a(line);
            if (lineWidth > maxWidth) {
                maxWidth = lineWidth;
            }
        }

        int drawX = x + intConstants[27]; // 12
        int drawY = y - intConstants[27]; // 12
        int height = intConstants[11]; // 8
        // Height is 8 for the first line plus 10 for each extra line. For example, four lines give
        // 8 + 3×10 = 38.
        if (textList.size() > intConstants[1]) { // 1
            height += (textList.size() - intConstants[1]) * intConstants[24]; // 10
        }

        int zLevel = intConstants[33]; // 300
        int bgColor = (new Color(intConstants[34], intConstants[34], intConstants[34], intConstants[35])).getRGB(); // 48, 216

        // Background
        this.drawGradientRect(drawX - intConstants[4], drawY - intConstants[18], drawX + maxWidth + intConstants[4], drawY + height + intConstants[18], zLevel, bgColor, bgColor); // 2, 3

        // Border
        this.drawGradientRect(drawX - intConstants[18], drawY - intConstants[19], drawX + maxWidth + intConstants[18], drawY - intConstants[18], zLevel, BORDER_START_COLOR, BORDER_END_COLOR); // 3, 4
        this.drawGradientRect(drawX - intConstants[18], drawY + height + intConstants[18], drawX + maxWidth + intConstants[18], drawY + height + intConstants[19], zLevel, BORDER_START_COLOR,BORDER_END_COLOR); // 3, 4
        this.drawGradientRect(drawX - intConstants[18], drawY - intConstants[18], drawX - intConstants[4], drawY + height + intConstants[18], zLevel, BORDER_START_COLOR, BORDER_END_COLOR); // 3, 2
        this.drawGradientRect(drawX + maxWidth + intConstants[4], drawY - intConstants[18], drawX + maxWidth + intConstants[18], drawY + height + intConstants[18], zLevel, BORDER_START_COLOR, BORDER_END_COLOR); // 2, 3

        // Text
        for (int i = intConstants[0]; i < textList.size(); i++) { // 0
            // A colour of -1 has every bit set, which is opaque white in ARGB.
            font.func_78261_a(textList.get(i), drawX, drawY + i * intConstants[24], intConstants[36]); // 10, -1
        }

        // Depth testing is turned back on here because drawTransparentHoveringText disabled it at
        // the start.
        GL11.glEnable(intConstants[32]); // GL11.GL_DEPTH_TEST
    }

    /**
     * Foreground pass. It builds the energy tooltip on every frame but shows it only while the
     * mouse is inside the 10×13 region at (20, 66). The module tooltip is built only while the
     * mouse is in the 16×16 region at (−16, 12), which lies left of the panel edge.
     */
    protected void func_146979_b(int mouseX, int mouseY) {
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        TileEntityGardenEden tile = (TileEntityGardenEden) this.container.base;
        // Energy is clamped to maxEnergy and then cast to int, so the tooltip never shows a stored
        // value above capacity.
        int currentEnergy = (int) Math.min(tile.energy, tile.maxEnergy);

        // Energy tooltip
        List<String> energyTooltip = new ArrayList<>();
        // Each line joins a decoded prefix, a formatted value and a decoded suffix. The four lines
        // cover capacity, stored energy, consumption and output.
        energyTooltip.add(decodedStrings[intConstants[18]] + tile.formatEnergy(tile.maxEnergy) + decodedStrings[intConstants[19]]);
        energyTooltip.add(decodedStrings[intConstants[20]] + tile.formatEnergy(currentEnergy) + decodedStrings[intConstants[21]]);
        energyTooltip.add(decodedStrings[intConstants[22]] + tile.formatEnergy(tile.energyConsume) + decodedStrings[intConstants[11]]);
        energyTooltip.add(decodedStrings[intConstants[23]] + tile.formatEnergy((int) tile.energyOutput) + decodedStrings[intConstants[24]]);

        int energyX = intConstants[12]; // 20
        int energyY = intConstants[13]; // 66
        int energyWidth = intConstants[24]; // 10
        int energyHeight = intConstants[25]; // 13
        if (isPointInRegion(energyX, energyY, energyWidth, energyHeight, mouseX, mouseY)) {
            // The tooltip gets the mouse position minus field_147003_i and field_147009_r, the
            // same offsets isPointInRegion removes before it tests the region.
            drawTransparentHoveringText(energyTooltip, mouseX - this.field_147003_i, mouseY - this.field_147009_r);
        }

        // Module tooltip
        int moduleX = intConstants[26]; // -16
        int moduleY = intConstants[27]; // 12
        int moduleWidth = intConstants[17]; // 16
        int moduleHeight = intConstants[17]; // 16
        if (isPointInRegion(moduleX, moduleY, moduleWidth, moduleHeight, mouseX, mouseY)) {
            List<String> moduleTooltip = new ArrayList<>();
            moduleTooltip.add(decodedStrings[intConstants[28]]);

            List<ItemStack> modules = tile.getAvailableModules();
            // With no modules, the tooltip holds only its decoded header line from slot 11.
            if (!modules.isEmpty()) {
                for (ItemStack module : modules) {
                    EnumRarity rarity = module.func_77973_b().func_77613_e(module);
                    String rarityName;

                    // Each rarity maps to a decoded label. Common, uncommon, rare and epic use
                    // slots 12, 13, 14 and 15, and anything else falls back to slot 16. Slot 17 is
                    // the prefix put before label and display name.
                    switch (rarity) {
                        case common:
                            rarityName = decodedStrings[intConstants[27]];
                            break;
                        case uncommon:
                            rarityName = decodedStrings[intConstants[25]];
                            break;
                        case rare:
                            rarityName = decodedStrings[intConstants[29]];
                            break;
                        case epic:
                            rarityName = decodedStrings[intConstants[30]];
                            break;
                        default:
                            rarityName = decodedStrings[intConstants[17]];
                    }

                    moduleTooltip.add(decodedStrings[intConstants[31]] + rarityName + module.func_82833_r());
                }
            }

            drawTransparentHoveringText(moduleTooltip, mouseX - this.field_147003_i, mouseY - this.field_147009_r);
        }

        // Leaves the depth function at LEQUAL once the tooltip drawing is done.
        GL11.glDepthFunc(intConstants[7]); // GL11.GL_LEQUAL
    }

    /**
     * Converts screen coordinates to panel-relative ones and tests both edges inclusively, so a
     * region 10 wide covers 11 pixel columns. For example, with field_147003_i at 134, screen x
     * 154 to 164 hits the energy region at x 20.
     */
    private boolean isPointInRegion(int x, int y, int width, int height, int mouseX, int mouseY) {
        mouseX -= this.field_147003_i;
        mouseY -= this.field_147009_r;
        return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
    }

    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        GL11.glClear(intConstants[5]); // GL11.GL_DEPTH_BUFFER_BIT
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);

        this.field_146297_k.func_110434_K().func_110577_a(getResourceLocation());
        // Centres the 212×194 panel. For example, a screen 480 wide gives xoffset (480 − 212) / 2
        // = 134.
        xoffset = (this.field_146294_l - this.field_146999_f) / intConstants[4]; // 2
        yoffset = (this.field_146295_m - this.field_147000_g) / intConstants[4]; // 2
        this.func_73729_b(xoffset, yoffset, intConstants[0], intConstants[0], this.field_146999_f, this.field_147000_g); // 0

        // Progress bar
        int scaledProgress = (int) (42.0D * ((TileEntityGardenEden) this.container.base).getProgress());
        if (scaledProgress > 0 && scaledProgress <= intConstants[8]) { // 42
            this.func_73729_b(
                    xoffset + intConstants[9], yoffset + intConstants[10],
                    intConstants[0], intConstants[3],
                    scaledProgress + intConstants[1], intConstants[11]
            ); // 33, 71, 0, 194, 1, 8
        }

        // Battery charge
        int chargeAmount = (int)(13.0F * ((TileEntityGardenEden) this.container.base).getChargeLevel());
        if (chargeAmount > 0) {
            this.field_146297_k.func_110434_K().func_110577_a(chargeTexture);
            this.func_73729_b(
                    xoffset + intConstants[12], yoffset + intConstants[13],
                    intConstants[0], intConstants[0],
                    intConstants[12], chargeAmount
            ); // 20, 66, 0, 0, 20
        }

        GuiInfo.drawOnlyInfo(this, intConstants[14], intConstants[15], intConstants[16], intConstants[17]); // -70, -9, 240, 16

    }

    @Override
    public String getName() {
        // The screen name comes from decoded slot 2.
        return decodedStrings[intConstants[4]];
    }

    @Override
    public ResourceLocation getResourceLocation() {
        return texture;
    }

    /**
     * Draws an axis-aligned quad whose top edge has startColor and bottom edge has endColor.
     * Smooth shading blends between them. Colours are packed ARGB, split here into 0–1 floats. For
     * example, alpha 200 becomes about 0.784.
     */
    protected void drawGradientRect(int left, int top, int right, int bottom, int zLevel, int startColor, int endColor) {
        // Split the int colours into their alpha, red, green and blue parts
        float startAlpha = ((startColor >> intConstants[37]) & intConstants[38]) / 255.0F; // 24, 255
        float startRed   = ((startColor >> intConstants[17]) & intConstants[38]) / 255.0F; // 16, 255
        float startGreen = ((startColor >> intConstants[11]) & intConstants[38]) / 255.0F; // 8, 255
        float startBlue  = (startColor & intConstants[38]) / 255.0F; // 255

        float endAlpha = ((endColor >> intConstants[37]) & intConstants[38]) / 255.0F; // 24, 255
        float endRed   = ((endColor >> intConstants[17]) & intConstants[38]) / 255.0F; // 16, 255
        float endGreen = ((endColor >> intConstants[11]) & intConstants[38]) / 255.0F; // 8, 255
        float endBlue  = (endColor & intConstants[38]) / 255.0F; // 255

        // Texturing is switched off so the quad shows only vertex colours. Blending with source
        // alpha lets the translucent alphas show through, and disabling the alpha test stops
        // low-alpha fragments being dropped.
        GL11.glDisable(intConstants[39]); // GL11.GL_TEXTURE_2D
        GL11.glEnable(intConstants[40]); // GL11.GL_BLEND
        GL11.glDisable(intConstants[41]); // GL11.GL_ALPHA_TEST
        GL11.glBlendFunc(intConstants[42], intConstants[43]); // GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA
        GL11.glShadeModel(intConstants[44]); // GL11.GL_SMOOTH

        Tessellator tess = Tessellator.field_78398_a;
        tess.func_78382_b();

        // Start colour
        tess.func_78369_a(startRed, startGreen, startBlue, startAlpha);
        // The vertices go counter-clockwise starting at the top right, so the two vertices after
        // the start colour form the top edge.
        tess.func_78377_a(right, top, zLevel); // top right corner (top edge)
        tess.func_78377_a(left, top, zLevel); // top left corner (top edge)

        // End colour
        tess.func_78369_a(endRed, endGreen, endBlue, endAlpha);
        tess.func_78377_a(left, bottom, zLevel); // bottom left corner (bottom edge)
        tess.func_78377_a(right, bottom, zLevel); // bottom right corner (bottom edge)

        tess.func_78381_a();
        // This restores the default GL state in reverse order, so later texture-based drawing
        // works normally.
        GL11.glShadeModel(intConstants[45]); // GL11.GL_FLAT
        GL11.glDisable(intConstants[40]); // GL11.GL_BLEND
        GL11.glEnable(intConstants[41]); // GL11.GL_ALPHA_TEST
        GL11.glEnable(intConstants[39]); // GL11.GL_TEXTURE_2D
    }
    /**
     * Decrypts all the encrypted string constants.
     */
    private static void initStrings() {
        // Indices 0–19 are each written exactly once below. If loadStringParts found no parts,
        // every slot stays null.
        decodedStrings = new String[intConstants[12]]; // 20
        if (stringParts == null) return;
        // Part indices 0 through 21 are read as data–key pairs. A source with fewer than 22 parts
        // throws ArrayIndexOutOfBoundsException during class initialisation.
        decodedStrings[0] = decryptDes(stringParts[0], stringParts[1]);
        decodedStrings[intConstants[1]] = decryptDefault(stringParts[intConstants[4]], stringParts[intConstants[18]]);
        decodedStrings[intConstants[4]] = decryptDefault(stringParts[intConstants[19]], stringParts[intConstants[20]]);
        decodedStrings[intConstants[18]] = xorDecode(stringParts[intConstants[21]], stringParts[intConstants[22]]);
        decodedStrings[intConstants[19]] = decryptDefault(stringParts[intConstants[11]], stringParts[intConstants[23]]);
        decodedStrings[intConstants[20]] = xorDecode(stringParts[intConstants[24]], stringParts[intConstants[28]]);
        decodedStrings[intConstants[21]] = xorDecode(stringParts[intConstants[27]], stringParts[intConstants[25]]);
        decodedStrings[intConstants[22]] = decryptDefault(stringParts[intConstants[29]], stringParts[intConstants[30]]);
        decodedStrings[intConstants[11]] = xorDecode(stringParts[intConstants[17]], stringParts[intConstants[31]]);
        decodedStrings[intConstants[23]] = decryptDes(stringParts[intConstants[46]], stringParts[intConstants[47]]);
        decodedStrings[intConstants[24]] = decryptDefault(stringParts[intConstants[12]], stringParts[intConstants[51]]);
        decodedStrings[intConstants[28]] = decryptDes("", "");
        decodedStrings[intConstants[27]] = xorDecode("", "");
        decodedStrings[intConstants[25]] = xorDecode("", "");
        decodedStrings[intConstants[29]] = decryptDes("", "");
        decodedStrings[intConstants[30]] = decryptDefault("", "");
        decodedStrings[intConstants[17]] = decryptDefault("", "");
        decodedStrings[intConstants[31]] = decryptDes("", "");
        decodedStrings[intConstants[46]] = xorDecode("", "");
        decodedStrings[intConstants[47]] = decryptDefault("", "");

        // The string parts are used up: release them
        stringParts = null;
    }

    /**
     * Cuts the string parts out of the source file name of the current stack frame.
     */
    private static void loadStringParts() {
        // Frame 0 is this method's own frame, so this reads the source-file name recorded for this
        // class. If that name ends in ".java", stringParts stays null.
        String fileName = new Exception().getStackTrace()[intConstants[0]].getFileName();
        if (fileName.endsWith(".java")) return;
        stringParts = fileName.substring(fileName.indexOf("") + intConstants[1], fileName.lastIndexOf("")).split("");
    }

    private static String decryptDes(String data, String key) {
        try {
            // DES needs an 8-byte key, so the digest of the key text is cut down to its first 8
            // bytes. The data is Base64 text, and it is decoded before decryption.
            SecretKeySpec deskey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[11]), "DES"); // 8
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[4], deskey); // Cipher.DECRYPT_MODE
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptDefault(String data, String key) {
        try {
            // Unlike decryptDes, the whole digest is used as the key bytes. Failures are handled
            // the same way, by returning null.
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(intConstants[4], keySpec); // Cipher.DECRYPT_MODE
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Base64-decodes, then XORs with the key's characters in turn.
     */
    private static String xorDecode(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = intConstants[0]; // 0

        // Key characters repeat cyclically. With a 3-character key, characters 0, 1, 2 and 3 use
        // key characters 0, 1, 2 and 0.
        for (char c : encoded.toCharArray()) {
            result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }

        return result.toString();
    }

    /**
     * Fills the constant table.
     */
    private static void initConstants() {
        // All 52 slots are assigned. Besides GL enums and layout sizes, many entries serve as
        // indices into decodedStrings and stringParts, so changing a value also changes which
        // string a call site reads.
        intConstants = new int[52];
        intConstants[0] = 0;
        intConstants[1] = 1;
        intConstants[2] = 212;
        intConstants[3] = 194;
        intConstants[4] = 2;
        intConstants[5] = 256; // GL11.GL_DEPTH_BUFFER_BIT
        intConstants[6] = 519; // GL11.GL_ALWAYS
        intConstants[7] = 515; // GL11.GL_LEQUAL
        intConstants[8] = 42;
        intConstants[9] = 33;
        intConstants[10] = 71;
        intConstants[11] = 8;
        intConstants[12] = 20;
        intConstants[13] = 66;
        intConstants[14] = -70;
        intConstants[15] = -9;
        intConstants[16] = 240;
        intConstants[17] = 16;
        intConstants[18] = 3;
        intConstants[19] = 4;
        intConstants[20] = 5;
        intConstants[21] = 6;
        intConstants[22] = 7;
        intConstants[23] = 9;
        intConstants[24] = 10;
        intConstants[25] = 13;
        intConstants[26] = -16;
        intConstants[27] = 12;
        intConstants[28] = 11;
        intConstants[29] = 14;
        intConstants[30] = 15;
        intConstants[31] = 17;
        intConstants[32] = 2929; // GL11.GL_DEPTH_TEST
        intConstants[33] = 300;
        intConstants[34] = 48;
        intConstants[35] = 216;
        intConstants[36] = -1;
        intConstants[37] = 24;
        intConstants[38] = 255;
        intConstants[39] = 3553; // GL11.GL_TEXTURE_2D
        intConstants[40] = 3042; // GL11.GL_BLEND
        intConstants[41] = 3008; // GL11.GL_ALPHA_TEST
        intConstants[42] = 770; // GL11.GL_SRC_ALPHA
        intConstants[43] = 771; // GL11.GL_ONE_MINUS_SRC_ALPHA
        intConstants[44] = 7425; // GL11.GL_SMOOTH
        intConstants[45] = 7424; // GL11.GL_FLAT
        intConstants[46] = 18;
        intConstants[47] = 19;
        intConstants[48] = 94;
        intConstants[49] = 200;
        intConstants[50] = 208;
        intConstants[51] = 21;
    }
}
