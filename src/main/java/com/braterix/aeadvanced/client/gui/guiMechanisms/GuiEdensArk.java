/*
 * Builds the client screen for an Edens Ark tile, shown through a ContainerClocheGarden. It draws
 * a centred background, a progress bar and a charge gauge, and shows hover tooltips for energy and
 * for available modules. A static setup runs first and in a fixed order: it fills intConstants,
 * reads encodedParts from the class's stack-trace file name, and decodes them into decodedStrings.
 * The texture, the tooltip text and the screen name are then read from decodedStrings, and every
 * numeric literal is read from intConstants. Tooltips are drawn by drawTransparentHoveringText,
 * which builds each box from several drawGradientRect calls.
 */
package com.braterix.aeadvanced.client.gui.guiMechanisms;

import com.braterix.aeadvanced.client.gui.guiInfo.GuiInfo;
import com.braterix.aeadvanced.common.container.ContainerClocheGarden;
import com.braterix.aeadvanced.common.tile.tileMechanisms.TileEntityEdensArk;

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

/**
 * Every texture path, label and tooltip fragment is taken from decodedStrings by index. If
 * decoding fails or is skipped, the matching entries stay null, and string concatenation with them
 * yields the literal text "null".
 */
public class GuiEdensArk extends GuiIC2 {
    /**
     * Lookup table of every numeric literal used below. initConstants must fill it before any
     * other static code runs, because each helper indexes into it.
     */
    private static int[] intConstants;

    /**
     * Holds intConstants[11] (20) entries. Each entry is filled only when encodedParts was found
     * and the matching decode call succeeded.
     */
    private static String[] decodedStrings;

    /**
     * Raw pieces taken from the file name. It is cleared to null once initStrings has used them.
     */
    private static String[] encodedParts;

    public final ContainerClocheGarden container;
    private static final ResourceLocation texture;
    static {
        initConstants();
        loadEncodedParts();
        initStrings();
        texture = new ResourceLocation(decodedStrings[18], decodedStrings[19]);
    }
    private final ResourceLocation chargeTexture;
    private static final int BORDER_START_COLOR;
    private static final int BORDER_END_COLOR;
    static {
        // The border colours, as int constants
        BORDER_START_COLOR = new Color(intConstants[48], intConstants[48], intConstants[48], intConstants[49]).getRGB();
        BORDER_END_COLOR = new Color(intConstants[0], intConstants[0], intConstants[0], intConstants[50]).getRGB();
    }

    /**
     * Hashes keyStr with MessageDigest, keeps the first intConstants[10] (8) bytes as a DES key,
     * and decrypts the Base64 text in mode intConstants[3] (2, Cipher.DECRYPT_MODE). Any exception
     * is printed and turned into a null result, so one failed entry does not stop class loading.
     */
    private static String decryptDes(String encrypted, String keyStr) {
        try {
            MessageDigest sha = MessageDigest.getInstance("");
            byte[] keyBytes = sha.digest(keyStr.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(keyBytes, intConstants[10]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[3], key);
            byte[] decryptedBytes = cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8)));
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Base64-decodes the text and XORs each character with the key, cycling through the key. For
     * example, with a 3-character key the fifth character (keyIndex 4) uses keyChars[4 % 3 = 1].
     */
    private static String decodeXor(String encoded, String key) {
        byte[] bytes = Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8));
        String decoded = new String(bytes, StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = intConstants[0];
        for (char c : decoded.toCharArray()) {
            result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return result.toString();
    }

    /**
     * Works like decryptDes, except that the whole digest is used as the key instead of being cut
     * to 8 bytes. Failures are also printed and return null.
     */
    private static String decryptCipher(String encrypted, String keyStr) {
        try {
            MessageDigest sha = MessageDigest.getInstance("");
            byte[] keyBytes = sha.digest(keyStr.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec key = new SecretKeySpec(keyBytes, "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(intConstants[3], key);
            byte[] decryptedBytes = cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8)));
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public GuiEdensArk(ContainerClocheGarden container) {
        super(container);
        this.container = container;

        // Width and height are both intConstants[2] (212). This matters in func_146976_a, where
        // the progress-bar sprite is read from v = 212, just below the panel area of the sheet.
        chargeTexture = new ResourceLocation(decodedStrings[0], decodedStrings[1]);
        field_146999_f = intConstants[2]; // Width
        field_147000_g = intConstants[2]; // Height
    }

    public ResourceLocation getResourceLocation() {
        return texture;
    }

    private boolean isPointInRegion(int x, int y, int sizeX, int sizeY, int mouseX, int mouseY) {
        int relX = mouseX - field_147003_i;
        int relY = mouseY - field_147009_r;
        // With intConstants[1] equal to 1, the trailing comparison is true, so the test reduces to
        // a bounds check that includes both edges. A region 10 wide at x = 20 therefore matches
        // relative x values from 20 to 30.
        return relX >= x && relX <= x + sizeX && relY >= y && relY <= y + sizeY == ((intConstants[1] & 1) != 0);
    }

    private static void loadEncodedParts(){
        // Frame intConstants[0] (0) is this method, so the file name it gives is the one recorded
        // for this class. A name ending in ".java" makes the method return early and leaves
        // encodedParts null.
        String fileName = new Exception().getStackTrace()[intConstants[0]].getFileName();
        if (fileName.endsWith(".java")) return;
        // Drops intConstants[1] (1) leading character, cuts the name at the positions returned by
        // indexOf and lastIndexOf, and splits what is left into the parts that initStrings
        // indexes.
        String joinedParts = fileName.substring(fileName.indexOf("") + intConstants[1], fileName.lastIndexOf(""));
        encodedParts = joinedParts.split("");
    }
    private static void initStrings(){
        decodedStrings = new String[intConstants[11]];
        // With no parts, every decodedStrings entry stays null. The texture and the labels then
        // carry null text rather than failing here.
        if (encodedParts == null) return;

        // Each target slot is paired with fixed encodedParts indices, one part for the data and
        // one for the key. The slot numbers must match the indices read later by the constructor,
        // getName, the tooltips and the static texture.
        decodedStrings[intConstants[0]] = decodeXor(encodedParts[intConstants[0]], encodedParts[intConstants[1]]);
        decodedStrings[intConstants[1]] = decryptDes(encodedParts[intConstants[3]], encodedParts[intConstants[17]]);
        decodedStrings[intConstants[3]] = decodeXor(encodedParts[intConstants[18]], encodedParts[intConstants[19]]);
        decodedStrings[intConstants[17]] = decryptDes(encodedParts[intConstants[20]], encodedParts[intConstants[21]]);
        decodedStrings[intConstants[18]] = decryptDes(encodedParts[intConstants[10]], encodedParts[intConstants[22]]);
        decodedStrings[intConstants[19]] = decryptCipher(encodedParts[intConstants[23]], encodedParts[intConstants[28]]);
        decodedStrings[intConstants[20]] = decryptCipher(encodedParts[intConstants[26]], encodedParts[intConstants[24]]);
        decodedStrings[intConstants[21]] = decryptDes(encodedParts[intConstants[29]], encodedParts[intConstants[30]]);
        decodedStrings[intConstants[10]] = decryptDes(encodedParts[intConstants[27]], encodedParts[intConstants[31]]);
        decodedStrings[intConstants[22]] = decryptDes(encodedParts[intConstants[46]], encodedParts[intConstants[47]]);
        decodedStrings[intConstants[23]] = decodeXor(encodedParts[intConstants[11]], encodedParts[intConstants[51]]);
        decodedStrings[intConstants[28]] = decryptDes(encodedParts[intConstants[52]], encodedParts[intConstants[53]]);
        decodedStrings[intConstants[26]] = decryptDes("", "");
        decodedStrings[intConstants[24]] = decryptDes("", "");
        decodedStrings[intConstants[29]] = decryptCipher("", "");
        decodedStrings[intConstants[30]] = decryptDes("", "");
        decodedStrings[intConstants[27]] = decodeXor("", "");
        decodedStrings[intConstants[31]] = decryptCipher("", "");
        decodedStrings[intConstants[46]] = decryptCipher("", "");
        decodedStrings[intConstants[47]] = decodeXor("", "");

        // Drops the parts once decoding is done, so they are used only once, during class
        // initialisation.
        encodedParts = null;
    }
    private static void initConstants(){
        intConstants = new int[54];
        intConstants[0] = 0;
        intConstants[1] = 1;
        intConstants[2] = 212;
        intConstants[3] = 2;
        intConstants[4] = 0x100;
        intConstants[5] = 0x207;
        intConstants[6] = 0x203;
        intConstants[7] = 42;
        intConstants[8] = 33;
        intConstants[9] = 89;
        intConstants[10] = 8;
        intConstants[11] = 20;
        intConstants[12] = 84;
        intConstants[13] = -79;
        intConstants[14] = -9;
        intConstants[15] = 240;
        intConstants[16] = 32;
        intConstants[17] = 3;
        intConstants[18] = 4;
        intConstants[19] = 5;
        intConstants[20] = 6;
        intConstants[21] = 7;
        intConstants[22] = 9;
        intConstants[23] = 10;
        intConstants[24] = 13;
        intConstants[25] = -16;
        intConstants[26] = 12;
        intConstants[27] = 16;
        intConstants[28] = 11;
        intConstants[29] = 14;
        intConstants[30] = 15;
        intConstants[31] = 17;
        intConstants[32] = 0xB71;
        intConstants[33] = 0x12C;
        intConstants[34] = 0x30;
        intConstants[35] = 216;
        intConstants[36] = -1;
        intConstants[37] = 24;
        intConstants[38] = 255;
        intConstants[39] = 0xDE1;
        intConstants[40] = 0xBE2;
        intConstants[41] = 0xBC0;
        intConstants[42] = 0x302;
        intConstants[43] = 0x303;
        intConstants[44] = 7425;
        intConstants[45] = 7424;
        intConstants[46] = 18;
        intConstants[47] = 19;
        intConstants[48] = 94;
        intConstants[49] = 200;
        intConstants[50] = 208;
        intConstants[51] = 21;
        intConstants[52] = 22;
        intConstants[53] = 23;
    }

    /**
     * Unpacks two ARGB ints into float channels. For example, BORDER_START_COLOR (alpha 200) gives
     * startAlpha 200/255 ≈ 0.78. It then draws one quad with blending and smooth shading, so the
     * top edge takes startColor and the bottom edge takes endColor. The GL state changed for the
     * quad is switched back afterwards, so later texture drawing is unaffected.
     */
    protected void drawGradientRect(int left, int top, int right, int bottom, int zLevel, int startColor, int endColor) {
        float startAlpha = (startColor >> intConstants[37] & intConstants[38]) / 255.0F; // 24, 255, 255.0F
        float startRed = (startColor >> intConstants[27] & intConstants[38]) / 255.0F; // 16, 255, 255.0F
        float startGreen = (startColor >> intConstants[10] & intConstants[38]) / 255.0F; // 8, 255, 255.0F
        float startBlue = (startColor & intConstants[38]) / 255.0F; // 255, 255.0F
        float endAlpha = (endColor >> intConstants[37] & intConstants[38]) / 255.0F; // 24, 255, 255.0F
        float endRed = (endColor >> intConstants[27] & intConstants[38]) / 255.0F; // 16, 255, 255.0F
        float endGreen = (endColor >> intConstants[10] & intConstants[38]) / 255.0F; // 8, 255, 255.0F
        float endBlue = (endColor & intConstants[38]) / 255.0F; // 255, 255.0F
        GL11.glDisable(intConstants[39]); // 3553
        GL11.glEnable(intConstants[40]); // 3042
        GL11.glDisable(intConstants[41]); // 3008
        GL11.glBlendFunc(intConstants[42], intConstants[43]); // 770, 771
        GL11.glShadeModel(intConstants[44]); // 7425
        Tessellator tessellator = Tessellator.field_78398_a;
        tessellator.func_78382_b();
        // The colour set here applies to the two top vertices that follow. The colour set later
        // applies to the bottom pair, which is what makes the gradient vertical.
        tessellator.func_78369_a(startRed, startGreen, startBlue, startAlpha);
        tessellator.func_78377_a(right, top, zLevel);
        tessellator.func_78377_a(left, top, zLevel);
        tessellator.func_78369_a(endRed, endGreen, endBlue, endAlpha);
        tessellator.func_78377_a(left, bottom, zLevel);
        tessellator.func_78377_a(right, bottom, zLevel);
        tessellator.func_78381_a();
        GL11.glShadeModel(intConstants[45]); // 7424
        GL11.glDisable(intConstants[40]); // 3042
        GL11.glEnable(intConstants[41]); // 3008
        GL11.glEnable(intConstants[39]); // 3553
    }

    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        GL11.glClear(intConstants[4]); // 256
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        this.field_146297_k.func_110434_K().func_110577_a(this.getResourceLocation());
        // Centres the panel. For example, a screen 480 wide gives (480 − 212) / 2 = 134.
        this.xoffset = (this.field_146294_l - this.field_146999_f) / intConstants[3]; // 2
        this.yoffset = (this.field_146295_m - this.field_147000_g) / intConstants[3]; // 2
        this.func_73729_b(this.xoffset, this.yoffset, intConstants[0], intConstants[0], this.field_146999_f, this.field_147000_g); // 0

        // Scales the tile's progress to at most 42 pixels and truncates toward zero. For example,
        // progress 0.5 gives 21, and the sprite is drawn 22 wide because of the +1. Values at or
        // below 0, or above 42, draw no bar.
        int progressWidth = (int)(42.0D * ((TileEntityEdensArk)this.container.base).getProgress());
        if (progressWidth > 0 && progressWidth <= intConstants[7]) { // 42
            this.func_73729_b(
                    this.xoffset + intConstants[8], // 33
                    this.yoffset + intConstants[9], // 89
                    intConstants[0], // 0
                    intConstants[2], // 212
                    progressWidth + intConstants[1], // +1
                    intConstants[10] // 8
            );
        }

        // Scales the charge level to a height of up to 13 pixels, drawn from the top of
        // chargeTexture. A level that truncates to 0 draws nothing, and the texture is not
        // rebound.
        int chargeHeight = (int)(13.0F * ((TileEntityEdensArk)this.container.base).getChargeLevel());
        if (chargeHeight > 0) {
            this.field_146297_k.func_110434_K().func_110577_a(this.chargeTexture);
            this.func_73729_b(
                    this.xoffset + intConstants[11], // 20
                    this.yoffset + intConstants[12], // 84
                    intConstants[0], // 0
                    intConstants[0], // 0
                    intConstants[11], // 20
                    chargeHeight
            );
        }
        GuiInfo.drawOnlyInfo(this, intConstants[13], intConstants[14], intConstants[15], intConstants[16]);
    }

    public String getName() {
        // Returns null when string decoding did not run or failed.
        return decodedStrings[intConstants[3]]; // 2
    }

    protected void func_146979_b(int mouseX, int mouseY) {
        // Reset color for tooltips
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        // Energy charge tooltip
        TileEntityEdensArk tile = (TileEntityEdensArk)this.container.base;
        // Clamps the shown energy to maxEnergy before casting to int, so an overfilled buffer
        // still reads as full.
        int currentEnergy = (int)Math.min(tile.energy, tile.maxEnergy);

        // These four lines are built on every frame, even when the cursor is not over the charge
        // gauge.
        List<String> energyTooltipLines = new ArrayList<>();
        energyTooltipLines.add(decodedStrings[intConstants[17]] + tile.formatEnergy(tile.maxEnergy) + decodedStrings[intConstants[18]]);
        energyTooltipLines.add(decodedStrings[intConstants[19]] + tile.formatEnergy(currentEnergy) + decodedStrings[intConstants[20]]);
        energyTooltipLines.add(decodedStrings[intConstants[21]] + tile.formatEnergy(tile.energyConsume) + decodedStrings[intConstants[10]]);
        energyTooltipLines.add(decodedStrings[intConstants[22]] + tile.formatEnergy((int) tile.energyOutput) + decodedStrings[intConstants[23]]);

        int energyRegionX = intConstants[11];  // 20 - x
        int energyRegionY = intConstants[12];  // 84 - y
        int energyRegionWidth = intConstants[23];  // 10 - width
        int energyRegionHeight = intConstants[24];  // 13 - height

        // This hover area matches where the charge gauge is drawn (20, 84), but it is 10×13
        // instead of the gauge's drawn width of 20.
        if (this.isPointInRegion(energyRegionX, energyRegionY, energyRegionWidth, energyRegionHeight, mouseX, mouseY)) {
            int relX = mouseX - this.field_147003_i;
            int relY = mouseY - this.field_147009_r;
            this.drawTransparentHoveringText(energyTooltipLines, relX, relY);
        }

        // The negative x places this hover square 16 pixels to the left of the panel's left edge.
        int moduleRegionX = intConstants[25];  // -16 - x
        int moduleRegionY = intConstants[26];  // 12 - y
        int moduleRegionWidth = intConstants[27];  // 16 - width
        int moduleRegionHeight = intConstants[27];  // 16 - height

        if (this.isPointInRegion(moduleRegionX, moduleRegionY, moduleRegionWidth, moduleRegionHeight, mouseX, mouseY)) {
            List<String> moduleTooltipLines = new ArrayList<>();
            moduleTooltipLines.add(decodedStrings[intConstants[28]]);

            List<ItemStack> modules = tile.getAvailableModules();
            // With no modules the tooltip still appears, showing only the header line.
            if (!modules.isEmpty()) {
                for (ItemStack module : modules) {
                    String rarity;
                    // Picks the rarity prefix string for each of the four named EnumRarity values.
                    // Any other value falls back to the default entry.
                    switch (module.func_77973_b().func_77613_e(module)) {
                        case common:
                            rarity = decodedStrings[intConstants[26]];
                            break;
                        case uncommon:
                            rarity = decodedStrings[intConstants[24]];
                            break;
                        case rare:
                            rarity = decodedStrings[intConstants[29]];
                            break;
                        case epic:
                            rarity = decodedStrings[intConstants[30]];
                            break;
                        default:
                            rarity = decodedStrings[intConstants[27]];
                    }
                    moduleTooltipLines.add(decodedStrings[intConstants[31]] + rarity + module.func_82833_r());
                }
            }

            int relX = mouseX - this.field_147003_i;
            int relY = mouseY - this.field_147009_r;
            this.drawTransparentHoveringText(moduleTooltipLines, relX, relY);
        }
        GL11.glDepthFunc(intConstants[6]); // 515
    }
    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        // The depth buffer is cleared and the depth test is set to always pass while the
        // background is drawn. The usual less-or-equal test is restored before the superclass
        // draws the slots and the foreground.
        GL11.glClear(intConstants[4]); // 256
        GL11.glDepthFunc(intConstants[5]); // 519
        this.func_146976_a(partialTicks, mouseX, mouseY);
        GL11.glDepthFunc(intConstants[6]); // 515
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }

    protected void drawTransparentHoveringText(List<String> lines, int x, int y) {
        // Does nothing for a null or empty list. Depth testing is turned off while drawing so the
        // box shows above items drawn earlier.
        if (lines != null && !lines.isEmpty()) {
            FontRenderer font = Minecraft.func_71410_x().field_71466_p;
            GL11.glDisable(intConstants[32]); // 2929

            int maxTextWidth = intConstants[0]; // 0

            for (String line : lines) {
                int textWidth = font.func_78256_a(line);
                if (textWidth > maxTextWidth) {
                    maxTextWidth = textWidth;
                }
            }

            // The box starts 12 pixels right of and 12 pixels above the cursor. Its text height is
            // 8 for one line plus 10 for each extra line, so four lines give 8 + 3 × 10 = 38.
            int tooltipX = x + intConstants[26]; // 12
            int tooltipY = y - intConstants[26]; // 12
            int tooltipHeight = intConstants[10]; // 8
            if (lines.size() > intConstants[1]) { // 1
                tooltipHeight += (lines.size() - intConstants[1]) * intConstants[23]; // +10
            }

            int zLevel = intConstants[33]; // 300
            int bgColor = (new Color(intConstants[34], intConstants[34], intConstants[34], intConstants[35])).getRGB(); // 48, 48, 48, 216
            // The first call fills the background with one colour, padded 2 pixels left and right
            // and 3 pixels top and bottom. The next four calls draw 1-pixel border strips just
            // outside it: top, bottom, left and right.
            this.drawGradientRect(tooltipX - intConstants[3], tooltipY - intConstants[17], tooltipX + maxTextWidth + intConstants[3], tooltipY + tooltipHeight + intConstants[17], zLevel, bgColor, bgColor); // -2, -3, +2, +3
            this.drawGradientRect(tooltipX - intConstants[17], tooltipY - intConstants[18], tooltipX + maxTextWidth + intConstants[17], tooltipY - intConstants[17], zLevel, BORDER_START_COLOR, BORDER_END_COLOR); // -3, -4, +3, -3
            this.drawGradientRect(tooltipX - intConstants[17], tooltipY + tooltipHeight + intConstants[17], tooltipX + maxTextWidth + intConstants[17], tooltipY + tooltipHeight + intConstants[18], zLevel, BORDER_START_COLOR, BORDER_END_COLOR); // -3, +3, +3, +4
            this.drawGradientRect(tooltipX - intConstants[17], tooltipY - intConstants[17], tooltipX - intConstants[3], tooltipY + tooltipHeight + intConstants[17], zLevel, BORDER_START_COLOR, BORDER_END_COLOR); // -3, -3, -2, +3
            this.drawGradientRect(tooltipX + maxTextWidth + intConstants[3], tooltipY - intConstants[17], tooltipX + maxTextWidth + intConstants[17], tooltipY + tooltipHeight + intConstants[17], zLevel, BORDER_START_COLOR, BORDER_END_COLOR); // +2, -3, +3, +3

            for(int lineIndex = intConstants[0]; lineIndex < lines.size(); ++lineIndex) { // 0
                String line = lines.get(lineIndex);
                // Lines are spaced 10 pixels apart to match the height formula above. Colour −1 is
                // opaque white (0xFFFFFFFF).
                font.func_78261_a(line, tooltipX, tooltipY + lineIndex * intConstants[23], intConstants[36]); // 10, -1
            }

            GL11.glEnable(intConstants[32]); // 2929
        }
    }
}
