/*
 * Draws a GuiIC2 screen for a farm tile held by a ContainerClocheGarden. The screen shows a
 * background with a progress bar and a charge gauge, plus mouse-over tooltips for energy figures
 * and available modules. Every layout number and text comes from two static tables, constants and
 * strings, which the static block builds once in a fixed order: integers first, then encoded parts
 * cut from the stack trace's source file name, then strings decrypted from those parts.
 * func_73863_a runs the background pass before the superclass draw, and func_146979_b builds
 * tooltips that drawTransparentHoveringText frames with drawGradientRect.
 */
package com.braterix.aeadvanced.client.gui.guiMechanisms;

import com.braterix.aeadvanced.client.gui.guiInfo.GuiInfo;
import com.braterix.aeadvanced.common.container.ContainerClocheGarden;
import com.braterix.aeadvanced.common.tile.tileMechanisms.TileEntityFarmWorld;

import ic2.core.GuiIC2;

import java.awt.Color;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Iterator;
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
 * Keeps its ContainerClocheGarden so the drawing methods can cast container.base to
 * TileEntityFarmWorld and read progress, charge, energy and modules.
 */
public class GuiFarmWorld extends GuiIC2
{
    /**
     * Instance field, so it is built only after the static block has filled strings; it is bound
     * only while the charge gauge is drawn.
     */
    private final ResourceLocation chargeTexture = new
            ResourceLocation(strings[constants[0]],
            strings[constants[1]]);
    /**
     * Holds alternating ciphertext and key pieces between loadEncodedParts and initStrings; null
     * before and after that window.
     */
    private static String[] encodedParts;
    /**
     * Decrypted texts indexed through constants; slots stay null if decryption fails or the static
     * block returns early.
     */
    private static String[] strings;
    /**
     * Filled first by initConstants, because every other static step, field and draw call indexes
     * into it.
     */
    private static int[] constants;

    public String getName()
    {
        return strings[constants[4]];
    }

    /**
     * The three calls must stay in this order: loadEncodedParts and initStrings index constants,
     * and initStrings reads encodedParts.
     */
    static
    {
        initConstants();
        loadEncodedParts();
        initStrings();
    }
    private static void loadEncodedParts()
    {
        // The encoded strings are taken from the source file name recorded in the stack trace
        String fileName = new Exception().getStackTrace()[constants[0]].getFileName();
        // When the reported file name ends in ".java", encodedParts stays null, so initStrings
        // leaves every strings slot null.
        if (fileName.endsWith(".java")) return;
        encodedParts = fileName.substring(fileName.indexOf("") +
                        constants[1], fileName.lastIndexOf(""))
                .split("");
    }

    /**
     * Bounds are inclusive on all four sides. For example, with x 10 and width 5, a relative X of
     * 15 still counts as inside.
     */
    private boolean isPointInRegion(int x, int y, int width, int height, int
            mouseX, int mouseY)
    {
        // Converts the mouse into the same space as x and y by subtracting field_147003_i and
        // field_147009_r.
        int relativeX = mouseX - this.field_147003_i;
        int relativeY = mouseY - this.field_147009_r;
        // Both results come from the low bit of a table entry rather than from literals, so the
        // hit test depends on constants[1] and constants[0] having different low bits.
        return relativeX >= x && relativeX <= x + width && relativeY >= y && relativeY <= y
                + height ? (constants[1] & 1) != 0 : (constants[0] & 1) != 0;
    }

    /**
     * Does nothing for a null or empty list; otherwise it sizes a box to the widest line and the
     * line count, then draws a background, four border strips and the text.
     */
    protected void drawTransparentHoveringText(List<String> lines, int x, int y)
    {
        if (lines != null && !lines.isEmpty())
        {
            FontRenderer fontRenderer = Minecraft.func_71410_x().field_71466_p;
            // The capability switched off here is switched back on at the end, so the tooltip
            // draws over the screen without keeping that state change.
            GL11.glDisable(constants[32]);
            int maxWidth = constants[0];
            String line;
            int lineWidth;
            // The update clause runs after the body, so each lineWidth is measured before it is
            // folded into maxWidth.
            for (Iterator iterator = lines.iterator(); iterator.hasNext(); maxWidth = Math.max(maxWidth, lineWidth))
            {
                line = (String)iterator.next();
                lineWidth = fontRenderer.func_78256_a(line);
            }

            int textX = x + constants[26];
            int textY = y - constants[26];
            // The base height covers the first lines; each line beyond constants[1] adds one line
            // step, the same step used to place text rows below.
            int textHeight = constants[11];
            if (lines.size() > constants[1])
            {
                textHeight += (lines.size() - constants[1]) * constants[23];
            }

            int zLevel = constants[33];
            // Background and borders share one zLevel, and the background is drawn first so the
            // borders and text cover it.
            int backgroundColor = (new Color(constants[13],
                    constants[13], constants[13], constants[34])).getRGB();
            drawGradientRect(textX - constants[4],
                    textY - constants[17],
                    textX + maxWidth + constants[4],
                    textY + textHeight + constants[17],
                    zLevel,
                    backgroundColor, backgroundColor);
            // Top strip; the bottom, left and right strips that follow use the same inset and
            // thickness, with a vertical gradient from BORDER_START_COLOR to BORDER_END_COLOR.
            drawGradientRect(textX - constants[17],
                    textY - constants[18],
                    textX + maxWidth + constants[17],
                    textY - constants[17],
                    zLevel,
                    BORDER_START_COLOR,
                    BORDER_END_COLOR);
            drawGradientRect(textX - constants[17],
                    textY + textHeight + constants[17],
                    textX + maxWidth + constants[17],
                    textY + textHeight + constants[18],
                    zLevel,
                    BORDER_START_COLOR,
                    BORDER_END_COLOR);
            drawGradientRect(textX - constants[17],
                    textY - constants[17],
                    textX - constants[4],
                    textY + textHeight + constants[17],
                    zLevel,
                    BORDER_START_COLOR,
                    BORDER_END_COLOR);
            drawGradientRect(textX + maxWidth + constants[4],
                    textY - constants[17],
                    textX + maxWidth + constants[17],
                    textY + textHeight + constants[17],
                    zLevel,
                    BORDER_START_COLOR,
                    BORDER_END_COLOR);

            // Each row is shifted down by index times constants[23] from textY, matching the
            // height step added above.
            for (int index = constants[0]; index < lines.size(); ++index)
            {
                String text = lines.get(index);
                fontRenderer.func_78261_a(text, textX, textY + index *
                        constants[23], constants[35]);
            }

            GL11.glEnable(constants[32]);
        }
    }

    /**
     * Hashes the key with MessageDigest and uses the digest bytes as the secret key. It
     * Base64-decodes the input, decrypts it in the mode given by constants[4], and reads the
     * result as UTF-8. Any exception is printed and yields null, so callers can receive null
     * strings.
     */
    private static String decryptCipher(String encoded, String key)
    {
        try
        {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance(""
            ).digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[4], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    /**
     * Same flow as decryptCipher, except the digest is cut or padded to constants[11] bytes by
     * Arrays.copyOf before it becomes a DES key.
     */
    private static String decryptDes(String encoded, String key)
    {
        try
        {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(
                    MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)),
                    constants[11]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[4], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    /**
     * Static initializers run in source order, so this line and the two border colors below run
     * after the static block and can read constants and strings.
     */
    private static final ResourceLocation texture = new
            ResourceLocation(strings[constants[45]],
            strings[constants[46]]);
    public final ContainerClocheGarden container;
    private static final int BORDER_START_COLOR =
            (new Color(constants[47], constants[47], constants[47],
                    constants[48])).getRGB();
    private static final int BORDER_END_COLOR =
            (new Color(constants[0], constants[0], constants[0],
                    constants[49])).getRGB();

    /**
     * Draws the background centred on the screen, then the progress bar and charge gauge sized
     * from the tile, then GuiInfo's info overlay.
     */
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY)
    {
        GL11.glClear(constants[5]);
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        this.field_146297_k.func_110434_K().func_110577_a(this.getResourceLocation());
        // The offsets centre the panel using the size set in the constructor; the progress bar and
        // gauge are placed relative to them.
        this.xoffset = (this.field_146294_l - this.field_146999_f) / constants[4];
        this.yoffset = (this.field_146295_m - this.field_147000_g) / constants[4];
        this.func_73729_b(this.xoffset, this.yoffset, constants[0],
                constants[0], this.field_146999_f, this.field_147000_g);
        // The width scales progress to 42 pixels and truncates; a progress of 0.5 gives 21.
        int progressWidth = (int)(42.0 * ((TileEntityFarmWorld)
                this.container.base).getProgress());
        // The bar is drawn only when the width lies in the range (0, constants[8]]; values beyond
        // the upper bound skip it entirely instead of clipping.
        if (progressWidth > 0 && progressWidth <= constants[8])
        {
            this.func_73729_b(this.xoffset + constants[9], this.yoffset +
                    constants[10], constants[0], constants[3], progressWidth + constants[1],
                    constants[11]);
        }

        // Charge level scales to 13 pixels with truncation, so 0.5 gives 6; a result of zero skips
        // the gauge.
        int chargeHeight = (int)(13.0F * ((TileEntityFarmWorld)
                this.container.base).getChargeLevel());
        if (chargeHeight > 0)
        {
            // Switches the bound texture from the panel texture to chargeTexture before drawing
            // the gauge.
            this.field_146297_k.func_110434_K().func_110577_a(this.chargeTexture);
            this.func_73729_b(this.xoffset + constants[12], this.yoffset +
                    constants[13], constants[0], constants[0],
                    constants[12], chargeHeight);
        }

        GuiInfo.drawOnlyInfo(this, constants[14],
                constants[15], constants[16], constants[0]);
    }

    /**
     * The two sizes set here feed the centring arithmetic in func_146976_a.
     */
    public GuiFarmWorld(ContainerClocheGarden container)
    {
        super(container);
        this.container = container;
        this.field_146999_f = constants[2];
        this.field_147000_g = constants[3];
    }

    /**
     * Builds the energy and module tooltips and shows each one only while the mouse lies in its
     * region.
     */
    protected void func_146979_b(int mouseX, int mouseY)
    {
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        TileEntityFarmWorld tile = (TileEntityFarmWorld) this.container.base;
        // Caps the shown stored energy at capacity before the int cast; energy 1500 with maxEnergy
        // 1000 shows 1000.
        int storedEnergy = (int) Math.min(tile.energy, tile.maxEnergy);
        List<String> energyLines = new ArrayList<>();
        // Each energy line is a prefix from strings, a value formatted by the tile, and a suffix
        // from strings.
        energyLines.add(strings[constants[17]] +
                tile.formatEnergy(tile.maxEnergy) + strings[constants[18]]);
        energyLines.add(strings[constants[19]] +
                tile.formatEnergy(storedEnergy) + strings[constants[20]]);
        energyLines.add(strings[constants[21]] +
                tile.formatEnergy(tile.energyConsume) + strings[constants[11]]);
        energyLines.add(strings[constants[22]] +
                tile.formatEnergy((int) tile.energyOutput) + strings[constants[23]]);
        int energyX = constants[12];
        int energyY = constants[13];
        int energyWidth = constants[23];
        int energyHeight = constants[24];
        if (this.isPointInRegion(energyX, energyY, energyWidth, energyHeight, mouseX, mouseY))
        {
            // Passes mouse coordinates shifted by the same fields that isPointInRegion subtracts,
            // so the tooltip sits at the pointer.
            int tooltipX = mouseX - this.field_147003_i;
            int tooltipY = mouseY - this.field_147009_r;
            this.drawTransparentHoveringText(energyLines, tooltipX, tooltipY);
        }

        int modulesX = constants[25];
        int modulesY = constants[26];
        int modulesWidth = constants[27];
        int modulesHeight = constants[27];
        if (this.isPointInRegion(modulesX, modulesY, modulesWidth, modulesHeight, mouseX, mouseY))
        {
            // The header line is always present; with no available modules the tooltip shows only
            // that line.
            List<String> moduleLines = new ArrayList<>();
            moduleLines.add(strings[constants[28]]);
            List<ItemStack> modules = tile.getAvailableModules();
            if (!modules.isEmpty())
            {
                for (Iterator iterator = modules.iterator(); iterator.hasNext(); )
                {
                    ItemStack module = (ItemStack) iterator.next();
                    EnumRarity rarity = module.func_77973_b().func_77613_e(module);
                    String rarityColor;
                    // Maps the rarity through RaritySwitchMap.CASES; a rarity with no entry there
                    // holds 0 and falls to the default colour.
                    switch (RaritySwitchMap.CASES[rarity.ordinal()]) {
                        case 1:
                            rarityColor = strings[constants[26]];
                            break;
                        case 2:
                            rarityColor = strings[constants[24]];
                            break;
                        case 3:
                            rarityColor = strings[constants[29]];
                            break;
                        case 4:
                            rarityColor = strings[constants[30]];
                            break;
                        default:
                            rarityColor = strings[constants[27]];
                            break;
                    }
                    // Each module line is a shared prefix, the rarity colour string and the item's
                    // display name.
                    moduleLines.add(strings[constants[31]] + rarityColor +
                            module.func_82833_r());
                }
            }

            int tooltipX = mouseX - this.field_147003_i;
            int tooltipY = mouseY - this.field_147009_r;
            this.drawTransparentHoveringText(moduleLines, tooltipX, tooltipY);
        }

        // Ends with the same depth function that func_73863_a sets after its background pass.
        GL11.glDepthFunc(constants[7]);
    }

    /**
     * Supplies the panel texture that func_146976_a binds first.
     */
    public ResourceLocation getResourceLocation()
    {
        return texture;
    }

    /**
     * Clears the buffer, draws the background under one depth function, switches to another, and
     * only then lets the superclass draw.
     */
    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks)
    {
        GL11.glClear(constants[5]);
        GL11.glDepthFunc(constants[6]);
        this.func_146976_a(partialTicks, mouseX, mouseY);
        GL11.glDepthFunc(constants[7]);
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }

    /**
     * Each of the 53 slots is a fixed integer expression computed once; slots serve as sizes,
     * offsets, colours, GL enums and indexes into the other arrays.
     */
    private static void initConstants()
    {
        constants = new int[53];
        constants[0] = (0x87 ^ 0x9C ^ (0x27 ^ 0x16)) & (0x47 ^ 0x35 ^ (0xD9 ^ 0x81) ^ -" ".length());
        constants[1] = " ".length();
        constants[2] = 104 + 113 - 78 + 73;
        constants[3] = (0xA8 ^ 0xB2) + (124 + 104 - 164 + 114) - (0x2D ^ 0x47) + (0x67 ^ 0x33);
        constants[4] = "  ".length();
        constants[5] = -(~0x10 & 0x3CF7) & (~0x4009 & 0x7DEF);
        constants[6] = -(~0x2842 & 0x79DB) & (~0x2040 & 0x73DF);
        constants[7] = -(~0x408 & 0x6479) & (~0x1584 & 0x77F7);
        constants[8] = 59 + 115 - 76 + 58 ^ 140 + 112 - 155 + 85;
        constants[9] = 0xAF ^ 0xA2 ^ (0x70 ^ 0x5C);
        constants[10] = 5 ^ 0x30;
        constants[11] = 94 + 157 - 115 + 46 ^ 143 + 167 - 179 + 59;
        constants[12] = 0x61 ^ 0x4E ^ (0x3F ^ 4);
        constants[13] = 0x37 ^ 7;
        constants[14] = -(0x7F ^ 0x3F);
        constants[15] = -(196 + 118 - 182 + 68 ^ 103 + 23 - 115 + 182);
        constants[16] = 119 + 153 - 128 + 43 + (13 + 75 - -12 + 100) - (34 + 90 - -8 + 17) + "  ".length();
        constants[17] = "   ".length();
        constants[18] = 0xB2 ^ 0xB6;
        constants[19] = 0x19 ^ 0x1C;
        constants[20] = 0x5A ^ 0x5C;
        constants[21] = 0x12 ^ 0x7F ^ (0x52 ^ 0x38);
        constants[22] = 120 + 25 - 102 + 104 ^ 126 + 83 - 105 + 50;
        constants[23] = 0x43 ^ 0x49;
        constants[24] = 0x1C ^ 0x11;
        constants[25] = -(49 + 1 - 29 + 116 ^ 69 + 66 - 65 + 83);
        constants[26] = 0x31 ^ 0x3D;
        constants[27] = 0xFF ^ 0xAB ^ (0x39 ^ 0x7D);
        constants[28] = 20 + 97 - 24 + 71 ^ 36 + 25 - -11 + 103;
        constants[29] = 0x26 ^ 0xD ^ (0x32 ^ 0x17);
        constants[30] = 0x2E ^ 0x21;
        constants[31] = 0x9B ^ 0xC0 ^ (0x8E ^ 0xC4);
        constants[32] = ~0x7006 & 0x7B77;
        constants[33] = ~0x6283 & 0x63AF;
        constants[34] = 21 + 163 - -24 + 8;
        constants[35] = -" ".length();
        constants[36] = 5 ^ 0x7D ^ (0x56 ^ 0x36);
        constants[37] = 71 + 188 - 85 + 81;
        constants[38] = -(~0x408 & 0x260F) & (~0x1010 & 0x3FF7);
        constants[39] = -(~0xB2C & 0x3F2D) & (~0x400C & 0x7FEE);
        constants[40] = -(~0x15F & 0x757F) & (~0 & 0x7FDF);
        constants[41] = -(~0x1200 & 0x72BE) & (~0 & 0x63BF);
        constants[42] = -(~0x234 & 0x223D) & (~0x1C04 & 0x3F0F);
        constants[43] = -(~0x342 & 0x63CF) & (~0x212 & 0x7F9F);
        constants[44] = ~0x22C0 & 0x3FC0;
        constants[45] = 0x23 ^ 0x31;
        constants[46] = 100 + 92 - 103 + 63 ^ 77 + 92 - 81 + 51;
        constants[47] = 0x44 ^ 0x1A;
        constants[48] = 191 + 37 - 89 + 61;
        constants[49] = 188 + 130 - 142 + 32;
        constants[50] = 17 + 76 - 1 + 70 ^ 84 + 137 - 209 + 171;
        constants[51] = 0x2E ^ 0x38;
        constants[52] = 0xB1 ^ 0xA6;
    }

    /**
     * Fills strings from pairs of encodedParts entries, with the first entry of each pair as
     * ciphertext and the second as key. Each pair goes through one of the three decryptors.
     */
    private static void initStrings()
    {
        // The array length comes from constants[12], so every strings index used elsewhere must
        // stay below that value.
        strings = new String[constants[12]];
        if (encodedParts == null) return;
        strings[constants[0]] = decryptCipher(encodedParts[constants[0]], encodedParts[constants[1]]);
        strings[constants[1]] = decryptCipher(encodedParts[constants[4]], encodedParts[constants[17]]);
        strings[constants[4]] = decryptCipher(encodedParts[constants[18]], encodedParts[constants[19]]);
        strings[constants[17]] = decryptXor(encodedParts[constants[20]], encodedParts[constants[21]]);
        strings[constants[18]] = decryptCipher(encodedParts[constants[11]], encodedParts[constants[22]]);
        strings[constants[19]] = decryptXor(encodedParts[constants[23]], encodedParts[constants[28]]);
        strings[constants[20]] = decryptXor(encodedParts[constants[26]], encodedParts[constants[24]]);
        strings[constants[21]] = decryptCipher(encodedParts[constants[29]], encodedParts[constants[30]]);
        strings[constants[11]] = decryptXor(encodedParts[constants[27]], encodedParts[constants[31]]);
        strings[constants[22]] = decryptDes(encodedParts[constants[45]], encodedParts[constants[46]]);
        strings[constants[23]] = decryptXor(encodedParts[constants[12]], encodedParts[constants[50]]);
        strings[constants[28]] = decryptXor(encodedParts[constants[51]], encodedParts[constants[52]]);
        // The remaining slots decrypt literal inputs rather than encodedParts, so they do not
        // depend on the file-name pieces.
        strings[constants[26]] = decryptDes("", "");
        strings[constants[24]] = decryptDes("", "");
        strings[constants[29]] = decryptDes("", "");
        strings[constants[30]] = decryptCipher("", "");
        strings[constants[27]] = decryptXor("", "");
        strings[constants[31]] = decryptXor("", "");
        strings[constants[45]] = decryptDes("", "");
        strings[constants[46]] = decryptXor("", "");
        // Dropping the parts once used leaves the decrypted strings table as the only result kept.
        encodedParts = null;
    }

    /**
     * Splits both ARGB colours into 0..1 float channels, sets GL state for blending, and draws one
     * quad. The quad runs from startColor on the top edge to endColor on the bottom edge, then the
     * GL state is restored.
     */
    protected void drawGradientRect(int left, int top, int right, int bottom, int zLevel, int startColor, int endColor)
    {
        // Each channel is a shift and mask divided by 255, so a masked value of 255 becomes 1.0
        // and 0 becomes 0.0.
        float startAlpha = (startColor >> constants[36] & constants[37]) / 255.0F;
        float startRed = (startColor >> constants[27] & constants[37]) / 255.0F;
        float startGreen = (startColor >> constants[11] & constants[37]) / 255.0F;
        float startBlue = (startColor & constants[37]) / 255.0F;
        float endAlpha = (endColor >> constants[36] & constants[37]) / 255.0F;
        float endRed = (endColor >> constants[27] & constants[37]) / 255.0F;
        float endGreen = (endColor >> constants[11] & constants[37]) / 255.0F;
        float endBlue = (endColor & constants[37]) / 255.0F;
        // These three capabilities are toggled back in the opposite direction at the end, so
        // callers get their previous state.
        GL11.glDisable(constants[38]);
        GL11.glEnable(constants[39]);
        GL11.glDisable(constants[40]);
        GL11.glBlendFunc(constants[41], constants[42]);
        GL11.glShadeModel(constants[43]);
        Tessellator tessellator = Tessellator.field_78398_a;
        tessellator.func_78382_b();
        // The top two vertices take the start colour and the bottom two the end colour, which
        // makes the gradient vertical.
        tessellator.func_78369_a(startRed, startGreen, startBlue, startAlpha);
        tessellator.func_78377_a(right, top, zLevel);
        tessellator.func_78377_a(left, top, zLevel);
        tessellator.func_78369_a(endRed, endGreen, endBlue, endAlpha);
        tessellator.func_78377_a(left, bottom, zLevel);
        tessellator.func_78377_a(right, bottom, zLevel);
        tessellator.func_78381_a();
        // Resets the shade model after the quad is drawn, before the capabilities are restored.
        GL11.glShadeModel(constants[44]);
        GL11.glDisable(constants[39]);
        GL11.glEnable(constants[40]);
        GL11.glEnable(constants[38]);
    }

    /**
     * Base64-decodes the input to a UTF-8 string, then XORs each char with the key char at
     * keyIndex modulo the key length, so a short key repeats over a longer text.
     */
    private static String decryptXor(String encoded, String key)
    {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = constants[0];
        char[] chars = encoded.toCharArray();
        int length = chars.length;

        for (int index = constants[0]; index < length; ++index)
        {
            char current = chars[index];
            // The modulo wraps the key: with a 3-char key, the fourth char of the text reuses key
            // position 0.
            builder.append((char)(current ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
        }

        return builder.toString();
    }

    /**
     * The case number of each rarity in the module tooltip's switch.
     */
    private static class RaritySwitchMap {
        /**
         * Separate from the outer class's table; it holds only the four case numbers.
         */
        private static int[] constants;
        static final int[] CASES;

        static {
            initConstants();
            // Sized to every rarity, so any rarity left unassigned below keeps 0 and the outer
            // switch sends it to default.
            CASES = new int[EnumRarity.values().length];

            // Each assignment sits in its own try, so a rarity constant missing at run time skips
            // just that entry.
            try {
                CASES[EnumRarity.common.ordinal()] =
                        constants[0];

            } catch (NoSuchFieldError e) {
            }

            try {
                CASES[EnumRarity.uncommon.ordinal()] =
                        constants[1];

            } catch (NoSuchFieldError e) {
            }

            try {
                CASES[EnumRarity.rare.ordinal()] =
                        constants[2];

            } catch (NoSuchFieldError e) {
            }

            try {
                CASES[EnumRarity.epic.ordinal()] =
                        constants[3];

            } catch (NoSuchFieldError e) {
            }

        }

        /**
         * Supplies the case numbers for common, uncommon, rare and epic in that order, matching
         * cases 1 to 4 in the module switch.
         */
        private static void initConstants() {
            constants = new int[4];
            constants[0] = " ".length();
            constants[1] = "  ".length();
            constants[2] = "   ".length();
            constants[3] = 0x69 ^ 2 ^ (0xED ^ 0x82);
        }
    }
}
