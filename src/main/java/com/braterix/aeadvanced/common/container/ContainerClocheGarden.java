/*
 * Builds the screen slot layout for three garden machine types and supplies extra field names for
 * network synchronisation. The constructor picks a layout by the tile's runtime type. Each layout
 * adds input slots, an output grid, upgrade slots, then the player's 27 main-inventory slots and 9
 * hotbar slots, with row counts and y positions differing per type. A static initializer runs
 * three steps in a fixed order: fill an int table, split parts out of a recorded file name, then
 * decode those parts into the names that getNetworkedFields appends to the superclass list.
 */
package com.braterix.aeadvanced.common.container;

import com.braterix.aeadvanced.common.tile.tileCommon.TileEntityClocheGarden;
import com.braterix.aeadvanced.common.tile.tileMechanisms.TileEntityEdensArk;
import com.braterix.aeadvanced.common.tile.tileMechanisms.TileEntityFarmWorld;
import com.braterix.aeadvanced.common.tile.tileMechanisms.TileEntityGardenEden;

import ic2.core.slot.SlotInvSlot;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Slot;

/**
 * The type parameter lets the superclass hold the concrete garden tile. A tile that matches none
 * of the three instanceof checks gets no slots from this constructor.
 */
public class ContainerClocheGarden<T extends TileEntityClocheGarden> extends ContainerMythicalElectric<T> {

    public ContainerClocheGarden(final EntityPlayer entityPlayer, final T tileGarden) {
        // Delegates with a fixed layout; of these values only 197, 255, 56 and 53 reach the
        // superclass.
        this(entityPlayer, tileGarden, 197, 255, 56, 53, 56, 17, 116, 35, 60, 133);
    }

    // Only the first four layout values are used (passed on to the superclass); slot positions are fixed per machine type.
    public ContainerClocheGarden(final EntityPlayer entityPlayer, final T tileGarden, final int playerInv_xPos,
                                 final int playerInv_yPos, final int playerInvHorizontalGrid, final int playerInvVerticalGrid,
                                 final int hotbar_xPos, final int hotbar_yPos, final int slot_xPos, final int slot_yPos, final int slot_xDistance, final int slot_yDistance) {
        super(entityPlayer, tileGarden, playerInv_xPos, playerInv_yPos, playerInvHorizontalGrid, playerInvVerticalGrid);

        // The three type checks are separate ifs rather than else-ifs, so a tile that is an
        // instance of more than one of these classes would receive each matching layout in turn.
        if(tileGarden instanceof TileEntityFarmWorld) {

            if (tileGarden.inputSlots != null) {
                // Each entry of inputSlots contributes only its index 0. The slots form one row at
                // x = 22, 40, 58 and so on, all at y = 29.
                for (int inputSlot_x = 0; inputSlot_x < tileGarden.inputSlots.length; inputSlot_x++) {
                    func_75146_a(
                            new SlotInvSlot(tileGarden.inputSlots[inputSlot_x], 0, 22 + 18 * inputSlot_x, 29)
                    );
                }
            }

            int outputSlot_rows = 3;

            if (tileGarden.outputSlot != null) {
                // outputSlot_Index keeps counting across rows, so the grid is filled row by row.
                // The column count is size / rows in integer division. With 9 slots there are 3
                // columns at x 84, 102, 120 and rows at y 29, 47, 65. With 10 slots there are
                // still 3 columns, and the last slot is never shown.
                for (int outputSlot_Index = 0, outputSlot_y = 0; outputSlot_y < outputSlot_rows; outputSlot_y++) {
                    for (int outputSlot_x = 0; outputSlot_x < tileGarden.outputSlot.size() / outputSlot_rows; outputSlot_x++) {
                        func_75146_a(
                                new SlotInvSlot(tileGarden.outputSlot, outputSlot_Index, 84 + 18 * outputSlot_x, 29 + 18 * outputSlot_y)
                        );
                        outputSlot_Index++;
                    }
                }
            }

            if (tileGarden.upgradeInfusionStone != null) {
                // Every upgrade slot gets the same position (40, 64), so several of them overlap
                // on screen.
                for (int infusionStoneSlot_Index = 0; infusionStoneSlot_Index < tileGarden.upgradeInfusionStone.size(); infusionStoneSlot_Index++) {
                    func_75146_a(
                            new SlotInvSlot(tileGarden.upgradeInfusionStone, infusionStoneSlot_Index, 40, 64)
                    );
                }
            }

            // Main inventory indices run 9 to 35. For example, row 1, column 2 gives index 2 + 9 +
            // 9 = 20 at (62, 118).
            for (int inventory_y = 0; inventory_y < 3; inventory_y++) {
                for (int inventory_x = 0; inventory_x < 9; inventory_x++) {
                    func_75146_a(
                            new Slot(entityPlayer.field_71071_by, inventory_x + inventory_y * 9 + 9, 26 + inventory_x * 18, 100 + inventory_y * 18)
                    );
                }
            }
            // Hotbar indices 0 to 8 sit at y 158, four pixels below the bottom edge of the third
            // inventory row (136 + 18 = 154).
            for (int inventory_x = 0; inventory_x < 9; inventory_x++) {
                func_75146_a(new Slot(entityPlayer.field_71071_by, inventory_x, 26 + inventory_x * 18, 158));
            }
        }

        if (tileGarden instanceof TileEntityGardenEden) {

            if (tileGarden.inputSlots != null) {

                // The index is kept outside the row loop so it continues across rows. With an odd
                // inputSlots length, length / 2 columns leaves the last input unshown.
                int inputSlot_Index = 0;
                int inputSlot_rows = 2;
                for (int inputSlot_y = 0; inputSlot_y < inputSlot_rows; inputSlot_y++) {
                    for (int inputSlot_x = 0; inputSlot_x < tileGarden.inputSlots.length / inputSlot_rows; inputSlot_x++) {
                        func_75146_a(
                                new SlotInvSlot(tileGarden.inputSlots[inputSlot_Index], 0, 22 + 18 * inputSlot_x, 29 + 18 * inputSlot_y)
                        );
                        inputSlot_Index++;
                    }
                }
            }

            // Four output rows here, against three for the farm layout; the column count again
            // comes from integer division.
            int outputSlot_rows = 4;

            if (tileGarden.outputSlot != null) {
                for (int outputSlot_Index = 0, outputSlot_y = 0; outputSlot_y < outputSlot_rows; outputSlot_y++) {
                    for (int outputSlot_x = 0; outputSlot_x < tileGarden.outputSlot.size() / outputSlot_rows; outputSlot_x++) {
                        func_75146_a(
                                new SlotInvSlot(tileGarden.outputSlot, outputSlot_Index, 84 + 18 * outputSlot_x, 29 + 18 * outputSlot_y)
                        );
                        outputSlot_Index++;
                    }
                }
            }

            // As in the other layouts, all upgrade slots share one position, here (40, 82).
            if (tileGarden.upgradeInfusionStone != null) {
                for (int infusionStoneSlot_Index = 0; infusionStoneSlot_Index < tileGarden.upgradeInfusionStone.size(); infusionStoneSlot_Index++) {
                    func_75146_a(
                            new SlotInvSlot(tileGarden.upgradeInfusionStone, infusionStoneSlot_Index, 40, 82)
                    );
                }
            }

            // Same index scheme as the farm layout, shifted down to y 112 to make room for the
            // extra input and output rows.
            for (int inventory_y = 0; inventory_y < 3; inventory_y++) {
                for (int inventory_x = 0; inventory_x < 9; inventory_x++) {
                    func_75146_a(
                            new Slot(entityPlayer.field_71071_by, inventory_x + inventory_y * 9 + 9, 26 + inventory_x * 18, 112 + inventory_y * 18)
                    );
                }
            }
            for (int inventory_x = 0; inventory_x < 9; inventory_x++) {
                func_75146_a(new Slot(entityPlayer.field_71071_by, inventory_x, 26 + inventory_x * 18, 170));
            }
        }

        // Three input rows and five output rows. The player inventory moves down to y 130 and the
        // hotbar to y 188.
        if (tileGarden instanceof TileEntityEdensArk) {

            int inputSlot_Index = 0;

            if (tileGarden.inputSlots != null) {
                int inputSlot_rows = 3;
                for (int inputSlot_y = 0; inputSlot_y < inputSlot_rows; inputSlot_y++) {
                    for (int inputSlot_x = 0; inputSlot_x < tileGarden.inputSlots.length / inputSlot_rows; inputSlot_x++) {
                        func_75146_a(
                                new SlotInvSlot(tileGarden.inputSlots[inputSlot_Index], 0, 22 + 18 * inputSlot_x, 29 + 18 * inputSlot_y)
                        );
                        inputSlot_Index++;
                    }
                }
            }

            int outputSlot_rows = 5;

            if (tileGarden.outputSlot != null) {
                for (int outputSlot_Index = 0, outputSlot_y = 0; outputSlot_y < outputSlot_rows; outputSlot_y++) {
                    for (int outputSlot_x = 0; outputSlot_x < tileGarden.outputSlot.size() / outputSlot_rows; outputSlot_x++) {
                        func_75146_a(
                                new SlotInvSlot(tileGarden.outputSlot, outputSlot_Index, 84 + 18 * outputSlot_x, 29 + 18 * outputSlot_y)
                        );
                        outputSlot_Index++;
                    }
                }
            }

            if (tileGarden.upgradeInfusionStone != null) {
                for (int infusionStoneSlot_Index = 0; infusionStoneSlot_Index < tileGarden.upgradeInfusionStone.size(); infusionStoneSlot_Index++) {
                    func_75146_a(
                            new SlotInvSlot(tileGarden.upgradeInfusionStone, infusionStoneSlot_Index, 40, 100)
                    );
                }
            }

            for (int inventory_y = 0; inventory_y < 3; inventory_y++) {
                for (int inventory_x = 0; inventory_x < 9; inventory_x++) {
                    func_75146_a(
                            new Slot(entityPlayer.field_71071_by, inventory_x + inventory_y * 9 + 9, 26 + inventory_x * 18, 130 + inventory_y * 18)
                    );
                }
            }
            for (int inventory_x = 0; inventory_x < 9; inventory_x++) {
                func_75146_a(new Slot(entityPlayer.field_71071_by, inventory_x, 26 + inventory_x * 18, 188));
            }
        }
    }

    /**
     * Table of integers that the other static methods read by index instead of using literals.
     */
    private static int[] intConstants;
    /**
     * Parts split out of the file name; they are only needed until decodeNetworkedFieldNames has
     * run.
     */
    private static String[] stringParts;
    /**
     * Decoded names appended by getNetworkedFields; an entry stays null if its decoding did not
     * happen or failed.
     */
    private static String[] networkedFieldNames;
    
    static {
        // Order matters: both later steps index intConstants, and the decode step reads
        // stringParts, which loadStringParts fills.
        initIntConstants();
        loadStringParts();
        decodeNetworkedFieldNames();
    }
    
    private static void initIntConstants() {
        intConstants = new int[33];
        // Each entry is built from literal arithmetic and string lengths. Nothing else writes the
        // table after this method.
        intConstants[0] = (182 + 108 - 241 + 148);
        intConstants[1] = (146 + 100 - 25 + 34);
        intConstants[2] = (0xA4 ^ 0x9C);
        intConstants[3] = (0x39 ^ 0x72 ^ (0xC2 ^ 0xBC));
        intConstants[4] = (0xD0 ^ 0xC1);
        intConstants[5] = (0xC1 ^ 0xB5);
        intConstants[6] = (0x86 ^ 0xA5);
        intConstants[7] = (0x3E ^ 0x63 ^ (0xE7 ^ 0x86));
        intConstants[8] = (0x63 ^ 0x7E) + (0x2D ^ 0x1D) - (0x65 ^ 0x68) + (0x42 ^ 0x7);
        intConstants[9] = (0x6B ^ 0x8 ^ (0x15 ^ 0x42)) & (32 + 121 - 31 + 5 ^ (0x3D ^ 0x76) ^ -" ".length());
        intConstants[10] = (0x17 ^ 0 ^ " ".length());
        intConstants[11] = (0x87 ^ 0x95);
        intConstants[12] = (0 ^ 0x67 ^ (0xCF ^ 0xB5));
        intConstants[13] = "   ".length();
        intConstants[14] = (0x6A ^ 0x3E);
        intConstants[15] = (0x27 ^ 0xF);
        intConstants[16] = (25 + 79 - -10 + 109 ^ 16 + 81 - 64 + 126);
        intConstants[17] = (0x24 ^ 0x2D);
        intConstants[18] = (79 + 80 - 68 + 89 ^ 4 + 108 - 12 + 74);
        intConstants[19] = (0x32 ^ 0x56);
        intConstants[20] = (0x89 ^ 0x8F) + (0x63 ^ 0x38) - -(0x97 ^ 0x83) + (0x65 ^ 0x4C);
        intConstants[21] = "  ".length();
        intConstants[22] = (0x3C ^ 0x38);
        intConstants[23] = (206 + 161 - 332 + 205 ^ 139 + 109 - 153 + 67);
        intConstants[24] = (45 + 68 - 42 + 131 ^ 131 + 107 - 195 + 143);
        intConstants[25] = (32 + 136 - 70 + 72);
        intConstants[26] = (0x42 ^ 0x53 ^ (0x5F ^ 0x4B));
        intConstants[27] = (0xC1 ^ 0xAA) + (0x42 ^ 0x2F) - (46 + 92 - -45 + 27) + (0xBE ^ 0xC2);
        intConstants[28] = (164 + 14 - 146 + 156);
        intConstants[29] = " ".length();
        intConstants[30] = (1 ^ 0x15 ^ (0xB6 ^ 0xA4));
        intConstants[31] = (0x68 ^ 0x46 ^ (0xB ^ 0x22));
        intConstants[32] = (0x1D ^ 0x15);
    }
    
    // The encoded string parts are read from the source file name recorded in this class.
    private static void loadStringParts() {
        // Takes the file name of the stack frame at the index held in intConstants[9].
        final String inputString = new Exception().getStackTrace()[intConstants[9]].getFileName();
        // On this early return stringParts stays null, and decodeNetworkedFieldNames then leaves
        // every name null.
        if (inputString.endsWith(".java")) return;
        // Keeps the text after the first "ä", moved on by intConstants[29] characters, up to the
        // last "ü", and splits it on "ö".
        stringParts = inputString.substring(inputString
                .indexOf("\u00e4") + intConstants[29], inputString
                .lastIndexOf("\u00fc")).split("\u00f6");
    }
    
    /**
     * The key is the MD5 digest of keyText. The cipher mode comes from intConstants[21], and the
     * Base64-decoded input goes through doFinal. Any exception is printed and turned into null, so
     * the matching field name becomes null instead of stopping class initialization.
     */
    private static String decryptBlowfish(final String encoded, final String keyText) {
        try {
            final SecretKeySpec key = new SecretKeySpec(MessageDigest
                    .getInstance("MD5")
                    .digest(keyText.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            final Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(intConstants[21], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(
                    encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (final Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    
    /**
     * Base64-decodes the input to UTF-8 text, then XORs each character with the key characters in
     * turn, starting at the key index intConstants[9] and wrapping with modulo. With a 3-character
     * key and start k, character i uses key[(k + i) % 3]. No try block surrounds this, so a bad
     * Base64 string or an empty key (modulo by zero) throws out of the static initializer.
     */
    private static String decodeXor(final String encoded, final String keyText) {
        final String decoded = new String(Base64.getDecoder().decode(
                encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] keyChars = keyText.toCharArray();
        int keyIndex = intConstants[9];
        for (final char c : decoded.toCharArray()) {
            sb.append((char) (c ^ keyChars[keyIndex++ % keyChars.length]));
        }
        return sb.toString();
    }
    
    /**
     * Same flow as decryptBlowfish, except the MD5 digest is cut or zero-padded to the length held
     * in intConstants[32] before it becomes the DES key.
     */
    private static String decryptDes(final String encoded, final String keyText) {
        try {
            final SecretKeySpec key = new SecretKeySpec(Arrays
                    .copyOf(MessageDigest.getInstance("MD5").digest(
                            keyText.getBytes(StandardCharsets.UTF_8)),
                            intConstants[32]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[21], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(
                    encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (final Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    
    
    /**
     * Adds five decoded names after the superclass entries, in a fixed order. Any name that was
     * not decoded is added as null.
     */
    @Override
    public List<String> getNetworkedFields() {
        final List<String> networkedFields = super.getNetworkedFields();
        networkedFields.add(networkedFieldNames[intConstants[9]]);
        networkedFields.add(networkedFieldNames[intConstants[29]]);
        networkedFields.add(networkedFieldNames[intConstants[21]]);
        networkedFields.add(networkedFieldNames[intConstants[13]]);
        networkedFields.add(networkedFieldNames[intConstants[22]]);
        return networkedFields;
    }

    private static void decodeNetworkedFieldNames() {
        // The array is created before the null check, so getNetworkedFields can index it even when
        // there is nothing to decode.
        networkedFieldNames = new String[intConstants[26]];
        if (stringParts == null) return;
        // Each name is decoded from one part, with a companion part as its key. Two names use XOR,
        // one uses Blowfish and two use DES, and each pair of part indices is fixed.
        networkedFieldNames[intConstants[9]] = decodeXor(
        stringParts[intConstants[9]], stringParts[intConstants[29]]);
        networkedFieldNames[intConstants[29]] = decryptBlowfish(
        stringParts[intConstants[21]], stringParts[intConstants[13]]);
        networkedFieldNames[intConstants[21]] = decodeXor(
        stringParts[intConstants[22]], stringParts[intConstants[26]]);
        networkedFieldNames[intConstants[13]] = decryptDes(
        stringParts[intConstants[30]], stringParts[intConstants[31]]);
        networkedFieldNames[intConstants[22]] = decryptDes(
        stringParts[intConstants[32]], stringParts[intConstants[17]]);
        // Nothing reads the parts after this point, so the reference is dropped.
        stringParts = null;
    }
}
