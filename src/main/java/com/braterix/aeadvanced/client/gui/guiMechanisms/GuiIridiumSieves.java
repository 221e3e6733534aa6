/*
 * Renders a machine screen backed by a ContainerSieves: a background texture, a progress bar and a
 * charge bar scaled from the tile entity's progress and charge level, and a two-position switch
 * that toggles the tile's recipe mode. The static initializer fills an int table first, then
 * builds a string table from pieces of the class's recorded source file name, and every later
 * layout number, GL flag and label is looked up by index in those two tables. Clicking the switch
 * sends a client tile-entity event and sets a new target position that the background pass eases
 * toward on each frame. The foreground pass shows translucent tooltips for the switch, the energy
 * area and the modules area, built by drawTransparentHoveringText on top of drawGradientRect.
 */
package com.braterix.aeadvanced.client.gui.guiMechanisms;

import com.braterix.aeadvanced.client.gui.guiInfo.GuiInfo;
import com.braterix.aeadvanced.common.container.ContainerSieves;
import com.braterix.aeadvanced.common.tile.tileMechanisms.TileEntityIridiumSieve;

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

public class GuiIridiumSieves extends GuiIC2 {
    /**
     * Labels and resource names filled once by initStrings and read only by index; an entry whose
     * decoder failed stays null.
     */
    private static String[] strings;
    /**
     * Lookup table behind nearly every index, size, offset and GL flag in the class, so it must be
     * filled before anything else reads it.
     */
    private static int[] intConstants;
    /**
     * Pieces split from the recorded source file name; initStrings reads them and then drops the
     * reference.
     */
    private static String[] fileNameParts;

    static {
        // Order matters: the next two steps index into intConstants, and initStrings reads
        // fileNameParts, so changing the order would fail on the first array access.
        initIntConstants();
        initFileNameParts();
        initStrings();

        elementWidth = intConstants[6]; // width of the element
        elementHeight = intConstants[7]; // height of the element
        // Built only after initStrings, because both parts of the location come from the strings
        // table.
        texture = new ResourceLocation(strings[intConstants[46]], strings[intConstants[30]]);
        // Color.getRGB packs the four components into one ARGB int, the form drawGradientRect
        // later unpacks.
        BORDER_START_COLOR = new Color(intConstants[38], intConstants[38], intConstants[38], intConstants[38]).getRGB();
        BORDER_END_COLOR = new Color(intConstants[47], intConstants[47], intConstants[47], intConstants[38]).getRGB();
    }
    private static void initStrings() {
        strings = new String[intConstants[6]]; // the decrypted strings
        // When initFileNameParts kept no parts, the method returns here and every entry of strings
        // stays null.
        if (fileNameParts == null) return;

        // Each entry pairs two pieces, the first as Base64 input and the second as key, and sends
        // them through one of the three decoders below.
        strings[intConstants[0]] = decryptCipher(fileNameParts[intConstants[0]], fileNameParts[intConstants[1]]);
        strings[intConstants[1]] = decryptDes(fileNameParts[intConstants[4]], fileNameParts[intConstants[8]]);
        strings[intConstants[4]] = decryptCipher(fileNameParts[intConstants[21]], fileNameParts[intConstants[24]]);
        strings[intConstants[8]] = decryptDes(fileNameParts[intConstants[25]], fileNameParts[intConstants[26]]);
        strings[intConstants[21]] = decryptDes(fileNameParts[intConstants[15]], fileNameParts[intConstants[7]]);
        strings[intConstants[24]] = decryptCipher(fileNameParts[intConstants[18]], fileNameParts[intConstants[27]]);
        strings[intConstants[25]] = xorDecode(fileNameParts[intConstants[28]], fileNameParts[intConstants[17]]);
        strings[intConstants[26]] = xorDecode(fileNameParts[intConstants[31]], fileNameParts[intConstants[46]]);
        strings[intConstants[15]] = xorDecode(fileNameParts[intConstants[30]], fileNameParts[intConstants[6]]);
        strings[intConstants[7]] = xorDecode(fileNameParts[intConstants[48]], fileNameParts[intConstants[49]]);
        strings[intConstants[18]] = decryptDes(fileNameParts[intConstants[5]], fileNameParts[intConstants[20]]);

        strings[intConstants[27]] = xorDecode("", "");
        strings[intConstants[28]] = xorDecode("", "");
        strings[intConstants[17]] = decryptDes("", "");
        strings[intConstants[31]] = xorDecode("", "");
        strings[intConstants[46]] = decryptCipher("", "");
        strings[intConstants[30]] = xorDecode("", "");

        // Release the parts
        fileNameParts = null;
    }
    public GuiIridiumSieves(ContainerSieves iridiumSieves) {
        super(iridiumSieves);
        this.container = iridiumSieves;

        // These two size fields set the background's drawn size and are subtracted from the screen
        // size when func_146976_a centres the screen.
        field_146999_f = intConstants[2];
        field_147000_g = intConstants[3];
    }


    private static final ResourceLocation texture;
    private static final int elementWidth;
    private static final int elementHeight;
    private static final int BORDER_START_COLOR;
    private static final int BORDER_END_COLOR;
    /**
     * Its base is cast to TileEntityIridiumSieve by every method that reads machine state.
     */
    public final ContainerSieves container;
    /**
     * An instance field, so it is built after the static initializer has filled the strings table.
     */
    private final ResourceLocation chargeTexture = new ResourceLocation(
            strings[intConstants[0]],
            strings[intConstants[1]]
    );
    /**
     * Switch position actually drawn; it moves a fraction of the way toward targetInsetX on each
     * background pass.
     */
    private float currentInsetX;
    /**
     * Share of the remaining distance covered per frame: going from 22 toward 39, the first frame
     * reaches 22 + 17 * 0.1 = 23.7.
     */
    private final float animationSpeed = .1f;
    private float targetInsetX;
    /**
     * Time in milliseconds of the last accepted switch click, used for the click cooldown.
     */
    private long lastReloadTime = 0;
    
    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        TileEntityIridiumSieve tileEntity = (TileEntityIridiumSieve) container.base;

        // Setting both current and target to the same value makes the switch appear already in
        // place when the screen opens, with no slide.
        if (tileEntity.getCurrentRecipeMode() == 0){
            targetInsetX = 22.0F;
            currentInsetX = 22.0F;
        }else {
            targetInsetX = 39.0F;
            currentInsetX = 39.0F;
        }
    }
    /**
     * Returns null when its strings entry could not be decoded.
     */
    public String getName() {
        return strings[intConstants[4]];
    }
    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        // The background pass runs between the two depth-function changes, before super draws
        // slots and the foreground on top.
        GL11.glClear(intConstants[9]);
        GL11.glDepthFunc(intConstants[10]);
        func_146976_a(partialTicks, mouseX, mouseY);
        GL11.glDepthFunc(intConstants[11]);
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        GL11.glColor4f(1, 1, 1, 1);
        field_146297_k.func_110434_K().func_110577_a(this.getResourceLocation());
        // Centres the background: the free space left after field_146999_f and field_147000_g is
        // divided by intConstants[4] on each axis.
        xoffset = (field_146294_l - field_146999_f) / intConstants[4];
        yoffset = (field_146295_m - field_147000_g) / intConstants[4];
        func_73729_b(xoffset, yoffset, intConstants[0], intConstants[0], field_146999_f, field_147000_g);

        // Scales the tile's progress to a bar length and truncates, so a progress of 0.5 gives 14
        // and 0.99 gives 27.
        int progress = (int)(28.0 * (((TileEntityIridiumSieve)this.container.base).getProgress()));
        // Nothing is drawn at zero, and longer values are also skipped rather than clipped.
        if (progress > 0 && progress <= intConstants[12]) {
            func_73729_b(xoffset + intConstants[13], yoffset + intConstants[14], intConstants[0], intConstants[3], progress + intConstants[1], intConstants[15]);
        }

        // Truncates like the progress bar: a charge level of 0.5 gives 6.5, drawn as 6.
        int chargeHeight = (int)(13.0f * (((TileEntityIridiumSieve)container.base).getChargeLevel()));

        if (chargeHeight > 0) {
            field_146297_k.func_110434_K().func_110577_a(chargeTexture);

            // Draws 10x13 from (17, 87), cut from the top when chargeHeight < 13
            func_73729_b(
                    xoffset + intConstants[6], yoffset + intConstants[16] + (intConstants[17] - chargeHeight),
                    intConstants[0], intConstants[17] - chargeHeight,
                    intConstants[18], chargeHeight
            );
        }
        // Rebinds the main texture because the charge bar may have left chargeTexture bound.
        field_146297_k.func_110434_K().func_110577_a(texture);
        // Easing toward the target shrinks the gap by a tenth each frame, so it only gets near the
        // target; the int cast below stops the drawn switch once the gap is under one pixel.
        currentInsetX += (targetInsetX - currentInsetX) * animationSpeed;
        // Draw the switch at the interpolated position
        int startX = field_147003_i + (int)currentInsetX;
        int startY = field_147009_r + intConstants[5];
        func_73729_b(startX, startY, intConstants[2], intConstants[0], elementWidth, elementHeight);
        // Drawn last so the info overlay sits above the switch.
        GuiInfo.drawInfo(this, intConstants[19], intConstants[0], intConstants[0], intConstants[0]);
    }
    public ResourceLocation getResourceLocation() {
        return texture;
    }

    protected void drawGradientRect(int x1, int y1, int x2, int y2, int zLevel, int startColor, int endColor) {
        // Splits each ARGB int into channels in 0..1: for an end colour of 0x80FF0000, alpha is
        // 128 / 255 ≈ 0.50, red is 1.0, green and blue are 0.
        float startAlpha = (startColor >> intConstants[37] & 255) / 255.0F;
        float startRed = (startColor >> 16 & 255) / 255.0F;
        float startGreen = (startColor >> 8 & 255) / 255.0F;
        float startBlue = (startColor & 255) / 255.0F;
        float endAlpha = (endColor >> 24 & 255) / 255.0F;
        float endRed = (endColor >> 16 & 255) / 255.0F;
        float endGreen = (endColor >> 8 & 255) / 255.0F;
        float endBlue = (endColor & 255) / 255.0F;
        // Sets up GL state for blended, smoothly shaded, untextured geometry; the lines after the
        // quad undo each change.
        GL11.glDisable(intConstants[39]);
        GL11.glEnable(intConstants[40]);
        GL11.glDisable(intConstants[41]);
        GL11.glBlendFunc(intConstants[42], intConstants[43]);
        GL11.glShadeModel(intConstants[44]);
        Tessellator tessellator = Tessellator.field_78398_a;
        tessellator.func_78382_b();
        // The two top vertices take the start colour and the two bottom ones the end colour, so
        // the fill fades vertically from y1 to y2.
        tessellator.func_78369_a(startRed, startGreen, startBlue, startAlpha);
        tessellator.func_78377_a(x2, y1, zLevel);
        tessellator.func_78377_a(x1, y1, zLevel);
        tessellator.func_78369_a(endRed, endGreen, endBlue, endAlpha);
        tessellator.func_78377_a(x1, y2, zLevel);
        tessellator.func_78377_a(x2, y2, zLevel);
        tessellator.func_78381_a();
        // Restores shading and re-enables the toggled capabilities so later textured drawing is
        // unaffected.
        GL11.glShadeModel(intConstants[45]);
        GL11.glDisable(intConstants[40]);
        GL11.glEnable(intConstants[41]);
        GL11.glEnable(intConstants[39]);
    }

    /**
     * Fills all 50 table entries from constant expressions; only the indices used elsewhere affect
     * drawing or input.
     */
    private static void initIntConstants() {
        intConstants = new int[50];
        intConstants[0] = (198 + 80 - 234 + 170 ^ 147 + 118 - 115 + 5) & (0x4b ^ 0x4c ^ (0x4d ^ 7) ^ -" ".length());
        intConstants[1] = " ".length();
        intConstants[2] = 44 + 177 - 70 + 43;
        intConstants[3] = 180 + 68 - 153 + 119;
        intConstants[4] = "  ".length();
        intConstants[5] = 0xb3 ^ 0xa7;
        intConstants[6] = 0x38 ^ 0x10 ^ (0xfc ^ 0xc5);
        intConstants[7] = 0x57 ^ 0x7f ^ (0xaf ^ 0x8e);
        intConstants[8] = "   ".length();
        intConstants[9] = -(~0x600 & 0x4e76) & (~0x488 & 0x4dfd);
        intConstants[10] = -(9 ^ 0x18) & (~0x71c0 & 0x73d7);
        intConstants[11] = -(~0x2640 & 0x7fd1) & (~8 & 0x5b9b);
        intConstants[12] = 0x60 ^ 0x69 ^ (0x8f ^ 0x9a);
        intConstants[13] = 0xdf ^ 0xc2;
        intConstants[14] = 0xee ^ 0x86 ^ (0x7b ^ 0x4f);
        intConstants[15] = 0xbc ^ 0xb4;
        intConstants[16] = 0x29 ^ 0x4c ^ (0x5e ^ 0x6c);
        intConstants[17] = 0x4c ^ 0xe ^ (0x3e ^ 0x71);
        intConstants[18] = 0x8d ^ 0xbb ^ (0x20 ^ 0x1c);
        intConstants[19] = -(0x38 ^ 0x68);
        intConstants[20] = 0x8c ^ 0x99;
        intConstants[21] = 0x75 ^ 0x71;
        intConstants[22] = 231 + 197 - 298 + 106 ^ 135 + 17 - 137 + 181;
        intConstants[23] = 0x81 ^ 0x98;
        intConstants[24] = 0x9f ^ 0xc7 ^ (0xd2 ^ 0x8f);
        intConstants[25] = 0x6e ^ 0x68;
        intConstants[26] = 0xe ^ 0x7f ^ (0x16 ^ 0x60);
        intConstants[27] = 0x7d ^ 0x57 ^ (0x20 ^ 1);
        intConstants[28] = 0xa0 ^ 0xac;
        intConstants[29] = -(149 + 64 - 128 + 66 ^ 29 + 3 - -75 + 28);
        intConstants[30] = 0x43 ^ 0x2c ^ 29 + 12 - -7 + 79;
        intConstants[31] = 0x5a ^ 1 ^ (0x43 ^ 0x16);
        intConstants[32] = -(~0x834 & 0x58bf) & (~0x2404 & 0x7fff);
        intConstants[33] = ~0x1e12 & 0x1f3e;
        intConstants[34] = 0x1c ^ 0x2c;
        intConstants[35] = 74 + 127 - 73 + 88;
        intConstants[36] = -" ".length();
        intConstants[37] = 0xa5 ^ 0xbd;
        intConstants[38] = 2 + 21 - -78 + 45 + (71 + 180 - 227 + 222) - (~0x4aa4 & 0x4bfc) + (28 + 125 - 11 + 65);
        intConstants[39] = -(~0x4982 & 0x5b87) & (~0x601a & 0x7fff);
        intConstants[40] = -(~0xf21 & 0x6f3f) & (~0x1000 & 0x7bff);
        intConstants[41] = ~0x102a & 0x1bea;
        intConstants[42] = ~0x7870 & 0x7b72;
        intConstants[43] = -(~0x102 & 0x715f) & (~0x480 & 0x77df);
        intConstants[44] = -(~0x4c82 & 0x6cff) & (~0x4200 & 0x7f7d);
        intConstants[45] = -(~0x580 & 0x47d9) & (~0x26 & 0x5f7e);
        intConstants[46] = 0x2a ^ 0x5f ^ (0x48 ^ 0x32);
        intConstants[47] = 0x7a ^ 0x3a;
        intConstants[48] = 0xf1 ^ 0xa4 ^ (0x15 ^ 0x52);
        intConstants[49] = 1 ^ 0x12;
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int button) {
        // Uses the same position formula as the background pass, so the clickable area follows the
        // switch while it slides.
        int startX = field_147003_i + (int) currentInsetX;
        int startY = field_147009_r + intConstants[5];

        // Bounds are inclusive on all sides, so the area is one pixel wider and taller than
        // elementWidth by elementHeight.
        if (mouseX >= startX && mouseX <= startX + elementWidth &&
        mouseY >= startY && mouseY <= startY + elementHeight) {
            long currentTime = System.currentTimeMillis();
            // Clicks within 500 ms of the last accepted one return here without reaching super:
            // clicks at 1000 and 1300 ms give one toggle, and a third at 1600 ms toggles again.
            if (currentTime - lastReloadTime < 500) return; // cooldown
            lastReloadTime = currentTime;

            TileEntityIridiumSieve tileEntity = (TileEntityIridiumSieve) container.base;
            NetworkManager networkManager = IC2.network.get();
            // Sends event id intConstants[8] for the tile to the server through the IC2 network
            // manager.
            networkManager.initiateClientTileEntityEvent(tileEntity, intConstants[8]);


            // Only the target flips between 22 and 39; currentInsetX keeps its value, so the
            // switch slides over the following frames.
            targetInsetX = targetInsetX == 22.0F
                    ? 39.0F : 22.0F;
        }
        // Reached for clicks outside the switch and for accepted switch clicks, so slot clicks
        // still work.
        super.func_73864_a(mouseX, mouseY, button);
    }

    protected void drawTransparentHoveringText(List<String> texts, int x, int y) {
        // Null or empty input draws nothing.
        if (texts == null || texts.isEmpty()) return;

        FontRenderer font = Minecraft.func_71410_x().field_71466_p;
        GL11.glDisable(intConstants[32]); // depth test off

        // Size of the box
        int boxWidth = intConstants[0];
        // Box width is that of the widest line as measured by the font, starting from
        // intConstants[0].
        for (String line : texts) {
            int width = font.func_78256_a(line);
            if (width > boxWidth) {
                boxWidth = width;
            }
        }
        // Offsets the box from the given point: right on x and up on y by the same amount.
        x += intConstants[28];
        y -= intConstants[28];
        // Base height covers one line; each further line adds intConstants[18], so three lines
        // give intConstants[15] + 2 * intConstants[18].
        int boxHeight = intConstants[15];
        if (texts.size() > intConstants[1]) {
            boxHeight += (texts.size() - intConstants[1]) * intConstants[18];
        }

        // Translucent background
        int zLevel = intConstants[33];
        Color fillColor = new Color(intConstants[34], intConstants[34], intConstants[34], intConstants[35]);
        int color = fillColor.getRGB();
        // Same start and end colour gives a flat translucent fill rather than a gradient.
        this.drawGradientRect(x - intConstants[4], y - intConstants[8], x + boxWidth + intConstants[4], y + boxHeight + intConstants[8], zLevel, color, color);

        // Border
        this.drawGradientRect(x - intConstants[8], y - intConstants[21], x + boxWidth + intConstants[8], y - intConstants[8], zLevel, BORDER_START_COLOR, BORDER_END_COLOR);
        // Bottom, left and right strips follow the top one, forming a frame around the fill.
        this.drawGradientRect(x - intConstants[8], y + boxHeight + intConstants[8], x + boxWidth + intConstants[8], y + boxHeight + intConstants[21], zLevel, BORDER_START_COLOR, BORDER_END_COLOR);
        this.drawGradientRect(x - intConstants[8], y - intConstants[8], x - intConstants[4], y + boxHeight + intConstants[8], zLevel, BORDER_START_COLOR, BORDER_END_COLOR);
        this.drawGradientRect(x + boxWidth + intConstants[4], y - intConstants[8], x + boxWidth + intConstants[8], y + boxHeight + intConstants[8], zLevel, BORDER_START_COLOR, BORDER_END_COLOR);

        // Text
        for (int i = intConstants[0]; i < texts.size(); i++) {
            // Each line sits intConstants[18] below the previous one, the same step used for
            // boxHeight.
            font.func_78261_a(texts.get(i), x, y + i * intConstants[18], intConstants[36]);
        }

        GL11.glEnable(intConstants[32]); // depth test back on
    }

    /**
     * Coordinates here are relative to the screen origin, so the mouse position is shifted by
     * field_147003_i and field_147009_r before use.
     */
    protected void func_146979_b(int mouseX, int mouseY) {
        GL11.glColor4f(1, 1, 1, 1);

        // Position of the switch
        int startX = field_147003_i + (int) currentInsetX;
        int startY = field_147009_r + intConstants[5];
        if (mouseX >= startX && mouseX <= startX + elementWidth &&
                mouseY >= startY && mouseY <= startY + elementHeight) {

            // The switch tooltip
            List<String> tooltipLines = new ArrayList<>();
            tooltipLines.add(strings[intConstants[8]]);
            tooltipLines.add(strings[intConstants[21]]);

            // Offsets the switch tooltip from the cursor by intConstants[22] and intConstants[23].
            int tooltipX = mouseX - field_147003_i - intConstants[22];
            int tooltipY = mouseY - field_147009_r - intConstants[23];
            drawTransparentHoveringText(tooltipLines, tooltipX, tooltipY);
        }

        TileEntityIridiumSieve tileEntity = (TileEntityIridiumSieve) this.container.base;
        // Stored energy is capped at maxEnergy before the cast to int, so the shown value never
        // exceeds the maximum.
        int storedEnergy = (int) Math.min(tileEntity.energy, tileEntity.maxEnergy);

        List<String> energyInfo = new ArrayList<>();
        // Every line is a prefix from strings, a value formatted by the tile, then a suffix from
        // strings.
        energyInfo.add(strings[intConstants[24]] + tileEntity.formatEnergy(tileEntity.maxEnergy) + strings[intConstants[25]]);
        energyInfo.add(strings[intConstants[26]] + tileEntity.formatEnergy(storedEnergy) + strings[intConstants[15]]);
        energyInfo.add(strings[intConstants[7]] + tileEntity.formatEnergy(tileEntity.energyConsume) + strings[intConstants[18]]);
        energyInfo.add(strings[intConstants[27]] + tileEntity.formatEnergy((int) tileEntity.energyOutput) + strings[intConstants[28]]);

        int energyPosX = intConstants[6];
        int energyPosY = intConstants[16];

        // Tests against a square of intConstants[17] at the energy position, with the inclusive
        // bounds of isPointInRegion.
        if (isPointInRegion(energyPosX, energyPosY, intConstants[17], intConstants[17], mouseX, mouseY)) {
            int energyTooltipX = mouseX - field_147003_i;
            int energyTooltipY = mouseY - field_147009_r;
            drawTransparentHoveringText(energyInfo, energyTooltipX, energyTooltipY);
        }

        int modulesPosX = intConstants[29];
        int modulesPosY = intConstants[28];

        if (isPointInRegion(modulesPosX, modulesPosY, intConstants[30], intConstants[30], mouseX, mouseY)) {
            List<String> modulesInfo = new ArrayList<>();
            modulesInfo.add(strings[intConstants[17]]);

            // The header line is shown even when no modules are listed; each module adds one line
            // with its display name.
            List<ItemStack> modules = tileEntity.getAvailableModules();
            if (!modules.isEmpty()) {
                for (ItemStack module : modules) {
                    modulesInfo.add(strings[intConstants[31]] + module.func_82833_r());
                }
            }

            int modulesTooltipX = mouseX - field_147003_i;
            int modulesTooltipY = mouseY - field_147009_r;
            drawTransparentHoveringText(modulesInfo, modulesTooltipX, modulesTooltipY);
        }
    }

    /**
     * Converts the point to screen-relative coordinates, then tests inclusive bounds; inside
     * returns the low bit of intConstants[1], outside that of intConstants[0].
     */
    private boolean isPointInRegion(int relativeX, int relativeY, int elementWidth, int elementHeight, int pointX, int pointY) {
        pointX -= this.field_147003_i;
        pointY -= this.field_147009_r;
        return pointX >= relativeX && pointX <= relativeX + elementWidth &&
                pointY >= relativeY && pointY <= relativeY + elementHeight
                ? (intConstants[1] & 1) != 0 : (intConstants[0] & 1) != 0;
    }

    private static void initFileNameParts() {
        // Takes the source file name recorded in the stack trace of a fresh Exception at index
        // intConstants[0].
        String fileName = new Exception().getStackTrace()[intConstants[0]].getFileName();
        // A name ending in ".java" leaves fileNameParts null, which makes initStrings leave every
        // string null.
        if (fileName.endsWith(".java")) return;
        fileNameParts = fileName.substring(fileName.indexOf("") + intConstants[1], fileName.lastIndexOf("")).split("");
    }

    private static String decryptDes(String encrypted, String key) {
        try {
            // The key is the digest of the key text's UTF-8 bytes, cut or zero-padded by
            // Arrays.copyOf to intConstants[15] bytes.
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[15]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            // The cipher mode is the int in intConstants[4]; the Base64-decoded input is then run
            // through doFinal and read back as UTF-8.
            cipher.init(intConstants[4], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptCipher(String encrypted, String key){
        try {
            // Unlike decryptDes, the whole digest is used as the key without resizing.
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(intConstants[4], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    private static String xorDecode(String base64Encoded, String key){
        // Base64-decodes first and reads the bytes as UTF-8, so the XOR runs over chars, not
        // bytes.
        String xoredMsg = new String(Base64.getDecoder().decode(base64Encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

        StringBuilder decodedStringBuilder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = intConstants[0];

        for (char encodedChar : xoredMsg.toCharArray()) {
            // Cycles through the key: with a three-char key, message char 4 uses key char 4 % 3 =
            // 1.
            decodedStringBuilder.append((char) (encodedChar ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }

        return decodedStringBuilder.toString();
    }
}
