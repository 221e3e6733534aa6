/*
 * Builds the slot layout of a sieve GUI container and names the extra fields it syncs. The short
 * constructor passes fixed coordinates from the constants table to the full constructor. That
 * constructor lets the superclass place its slots, then uses instanceof on the tile to add input,
 * output, module and extra-output slots, plus the player's inventory grid and hotbar, each at its
 * own positions. A static block fills the integer table, loads encoded text from the file name in
 * a stack trace, and decodes it into decodedStrings, which getNetworkedFields later appends. Every
 * step reads constants, so that table must be filled first.
 */
package com.braterix.aeadvanced.common.container;

import com.braterix.aeadvanced.common.tile.tileCommon.TileEntitySieves;
import com.braterix.aeadvanced.common.tile.tileMechanisms.TileEntityIndustrialSieve;
import com.braterix.aeadvanced.common.tile.tileMechanisms.TileEntityIridiumSieve;
import com.braterix.aeadvanced.common.tile.tileMechanisms.TileEntityNeutronSieve;
import com.braterix.aeadvanced.common.tile.tileMechanisms.TileEntityTitanSieve;

import ic2.core.slot.SlotInvSlot;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Slot;

/**
 * T is bounded by TileEntitySieves so the constructor can read inputSlot, outputSlot,
 * moduleExAdvanced and extraOutputSlot directly on te.
 */
public class ContainerSieves<T extends TileEntitySieves> extends ContainerMythicalElectric<T> {
    /**
     * Filled once by initIntConstants; every index, coordinate, loop bound, array size and cipher
     * mode in this class is read from this table.
     */
    private static int[] constants;
    /**
     * encodedStrings holds the parts split from the file name until decodeStrings drops it;
     * decodedStrings keeps the results that getNetworkedFields reads.
     */
    private static String[] encodedStrings, decodedStrings;

    private static void initIntConstants() {
        // Holds 43 entries, which covers the highest index the class reads, constants[42].
        constants = new int[43];
        constants[0] = ((149 ^ 157) + (208 ^ 151) - -(145 ^ 128)) + (206 ^ 171);
        constants[1] = ((16 + 113 - 94 + 205) + (46 + 2 - -34 + 84)) -
                (~0x7828 & 0x793e) + (29 + 13 - -83 + 2);
        constants[2] = 43 ^ 19;
        constants[3] = 231 ^ 186 ^ (29 ^ 117);
        constants[4] = (121 + 116 - 148 + 100) ^ (148 + 102 - 227 + 149);
        constants[5] = 179 ^ 199;
        constants[6] = 57 ^ 26;
        constants[7] = 60 ^ 0;
        constants[8] = 130 + 23 - 62 + 42;
        constants[9] = (47 ^ 15) & ~(128 ^ 160);
        constants[10] = 169 ^ 188;
        constants[11] = (56 ^ 23) ^ (69 ^ 120);
        constants[12] = (90 ^ 57) ^ (64 ^ 3);
        constants[13] = "   ".length();
        constants[14] = 89 ^ 24;
        constants[15] = (197 ^ 165) ^ (87 ^ 46);
        constants[16] = (102 ^ 96) ^ (28 ^ 19);
        constants[17] = 101 ^ 57;
        constants[18] = ((249 ^ 132) + (87 + 71 - 71 + 48)) -
                (227 + 43 - 211 + 177) + (13 ^ 115);
        constants[19] = 2 ^ 20;
        constants[20] = (72 ^ 34) ^ (141 ^ 193);
        constants[21] = 68 ^ 16;
        constants[22] = 159 ^ 129;
        constants[23] = 9 ^ 78;
        constants[24] = 161 ^ 187;
        constants[25] = (29 ^ 69) ^ (1 ^ 61);
        constants[26] = 116 + 37 - 76 + 81;
        constants[27] = 64 ^ 68;
        constants[28] = 174 ^ 198;
        constants[29] = 41 + 40 - 64 + 115;
        constants[30] = 114 + 47 - 17 + 46;
        constants[31] = 101 ^ 54;
        constants[32] = (138 + 118 - 133 + 31) ^ (58 + 62 - 70 + 84);
        constants[33] = 199 ^ 170;
        constants[34] = ((111 ^ 9) + "  ".length() - -" ".length()) + (56 ^ 26);
        constants[35] = " ".length();
        constants[36] = "  ".length();
        constants[37] = 197 ^ 192;
        constants[38] = (161 ^ 195) ^ (201 ^ 173);
        constants[39] = 172 ^ 171;
        constants[40] = (73 ^ 90) ^ (61 ^ 38);
        constants[41] = (109 ^ 59) ^ (64 ^ 28);
        constants[42] = 71 ^ 76;
    }

    /**
     * Base64-decodes text as UTF-8, then XORs each char with key repeated cyclically, starting
     * at key position constants[9]. An empty key makes the modulo divide by zero.
     */
    private static String xorDecode(String text, final String key) {
        text = new String(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        final char[] charArray = key.toCharArray();
        // keyIndex grows by one per char and the modulo wraps it, so with a three-char key and a
        // start of 1 the text chars would be XORed with key chars 1, 2, 0, 1 and so on.
        int keyIndex = constants[9];
        for (final char c : text.toCharArray()) {
            sb.append((char) (c ^ charArray[keyIndex++ % charArray.length]));
        }
        return sb.toString();
    }

    public ContainerSieves(final EntityPlayer player, final T te) {
        // Only the first four values reach super in the full constructor; constants[2] is passed
        // as both xHotbar and xOutput.
        this(player, te, constants[0], constants[1], constants[2], constants[3], constants[2], constants[4],
                constants[5], constants[6], constants[7], constants[8]);
    }

    @Override
    public List<String> getNetworkedFields() {
        // Starts from the superclass list, so its fields stay synced and the decoded names are
        // added after them.
        final List<String> ret = super.getNetworkedFields();
        // Reads exactly the six indices that decodeStrings writes. If no encoded text was loaded,
        // or a Blowfish decrypt failed, the matching entry is null and is appended as null.
        ret.add(decodedStrings[constants[9]]);
        ret.add(decodedStrings[constants[35]]);
        ret.add(decodedStrings[constants[36]]);
        ret.add(decodedStrings[constants[13]]);
        ret.add(decodedStrings[constants[27]]);
        ret.add(decodedStrings[constants[37]]);
        return ret;
    }

    private static String blowfishDecode(String encrypted, String key) {
        try {
            // Make a key from the MD5 digest of the key string
            byte[] keyBytes = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            // An MD5 digest is always 16 bytes, a key length that Blowfish accepts.
            SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "Blowfish");

            Cipher cipher = Cipher.getInstance("Blowfish");
            // constants[36] is passed as the Cipher operation mode.
            cipher.init(constants[36], secretKey);
            // The input is Base64 text, and the decrypted bytes are read back as UTF-8.
            byte[] decryptedBytes = cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8)));
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any failure, such as a bad Base64 string, a wrong key or bad padding, is printed and
            // turned into null instead of being thrown, so the static initializer carries on.
            e.printStackTrace();
            return null;
        }
    }

    private static void decodeStrings(){
        // The array is created before the null check, so decodedStrings exists even when the file
        // name supplied nothing.
        decodedStrings = new String[constants[38]];
        if (encodedStrings == null) return;
        // Each result takes its text from one part and its key from another. Four entries use the
        // repeating XOR and two use Blowfish, so the order of the split parts must match these
        // indices.
        decodedStrings[constants[9]] = xorDecode(encodedStrings[constants[9]], encodedStrings[constants[35]]);
        decodedStrings[constants[35]] = xorDecode(encodedStrings[constants[36]], encodedStrings[constants[13]]);
        decodedStrings[constants[36]] = xorDecode(encodedStrings[constants[27]], encodedStrings[constants[37]]);
        decodedStrings[constants[13]] = xorDecode(encodedStrings[constants[38]], encodedStrings[constants[39]]);
        decodedStrings[constants[27]] = blowfishDecode(encodedStrings[constants[40]], encodedStrings[constants[16]]);
        decodedStrings[constants[37]] = blowfishDecode(encodedStrings[constants[41]], encodedStrings[constants[42]]);
        // Only the static block calls this method; once the parts are dropped, decodedStrings is
        // the sole copy.
        encodedStrings = null;
    }

    public ContainerSieves(final EntityPlayer player, final T te, final int xInv, final int yInv, final int xHotbar,
            final int yHotbar, final int xOutput, final int yOutput, final int xInput, final int yInput,
            final int xAdvanced, final int yAdvanced) {
        // The superclass gets only the inventory and hotbar coordinates; each branch below adds
        // further slots at positions taken from the table.
        super(player, te, xInv, yInv, xHotbar, yHotbar);
        // Each of the four tile types has its own branch; a tile that matches none of them keeps
        // only the slots added by super.
        if (te instanceof TileEntityIndustrialSieve) {
            if (te.inputSlot != null) {
                // Each element of the inputSlot array is its own inventory. Every slot wraps index
                // constants[9] of its element and moves right by constants[11] per element.
                for (int i = constants[9]; i < te.inputSlot.length; i++) {
                    this.func_75146_a(new SlotInvSlot(te.inputSlot[i], constants[9],
                            constants[10] + constants[11] * i, constants[12]));
                }
            }

            final int rows = constants[13];
            if (te.outputSlot != null) {
                // column1 is the running index into outputSlot across all rows, not a column.
                // Slots are placed row by row, outputSlot.size() / rows per row. Were rows 2 and
                // the size 5, indices 0 and 1 would fill row 0, indices 2 and 3 row 1, and index 4
                // would get no slot because of the integer division.
                int column1 = constants[9];
                for (int row = constants[9]; row < rows; row++) {
                    for (int column2 = constants[9]; column2 < te.outputSlot.size() / rows; column2++) {
                        this.func_75146_a(new SlotInvSlot(te.outputSlot, column1, constants[14] + constants[11] * column2,
                                constants[15] + constants[11] * row));
                        column1++;
                    }
                }
            }
            if (te.moduleExAdvanced != null) {
                for (int i = constants[9]; i < te.moduleExAdvanced.size(); i++) {
                    this.func_75146_a(
                            new SlotInvSlot(te.moduleExAdvanced, i, constants[10] + constants[11] * i, constants[14]));
                }
            }

            // In the main inventory grid each index adds one extra row of constants[16], so it
            // starts past the hotbar loop's range, which stays below constants[16].
            for (int row = constants[9]; row < constants[13]; row++) {
                for (int i = constants[9]; i < constants[16]; i++) {
                    this.func_75146_a(
                            new Slot(player.field_71071_by, i + row * constants[16] + constants[16],
                                    constants[4] + i * constants[11], constants[17] + row * constants[11]));
                }
            }

            // The hotbar shares the grid's x origin and spacing, on a single row at y
            // constants[18].
            for (int i = constants[9]; i < constants[16]; i++) {
                this.func_75146_a(new Slot(player.field_71071_by, i,
                        constants[4] + i * constants[11], constants[18]));
            }
        }

        if (te instanceof TileEntityTitanSieve) {
            // In this branch the output grid is nested inside the input null check, so a null
            // inputSlot skips the output slots too.
            if (te.inputSlot != null) {
                for (int i = constants[9]; i < te.inputSlot.length; i++) {
                    this.func_75146_a(new SlotInvSlot(te.inputSlot[i], constants[9],
                            constants[19] + constants[11] * i, constants[20]));
                }

                if (te.outputSlot != null) {
                    int column1 = constants[9];
                    final int rows = constants[13];
                    for (int row = constants[9]; row < rows; row++) {
                        for (int column2 = constants[9]; column2 < te.outputSlot.size() / rows; column2++) {
                            this.func_75146_a(new SlotInvSlot(te.outputSlot, column1,
                                    constants[21] + constants[11] * column2, constants[22] + constants[11] * row));
                            column1++;
                        }
                    }
                }
            }
            if (te.moduleExAdvanced != null) {
                for (int i = constants[9]; i < te.moduleExAdvanced.size(); i++) {
                    this.func_75146_a(
                            new SlotInvSlot(te.moduleExAdvanced, i, constants[12] + constants[11] * i, constants[23]));
                }
            }

            for (int row = constants[9]; row < constants[13]; row++) {
                for (int i = constants[9]; i < constants[16]; i++) {
                    this.func_75146_a(
                            new Slot(player.field_71071_by, i + row * constants[16] + constants[16],
                                    constants[24] + i * constants[11], constants[25] + row * constants[11]));
                }
            }

            for (int i = constants[9]; i < constants[16]; i++) {
                this.func_75146_a(new Slot(player.field_71071_by, i,
                        constants[24] + i * constants[11], constants[26]));
            }
        }

        if (te instanceof TileEntityIridiumSieve) {
            if (te.inputSlot != null) {
                // Unlike the first two branches, the inputSlot array is laid out as a grid here.
                // column1 walks the array while rows of inputSlot.length / rows elements are
                // placed, and each slot wraps element index constants[9].
                int column1 = constants[9];
                final int rows = constants[13];
                for (int row = constants[9]; row < rows; row++) {
                    for (int column2 = constants[9]; column2 < te.inputSlot.length / rows; column2++) {
                        this.func_75146_a(new SlotInvSlot(te.inputSlot[column1], constants[9],
                                constants[10] + constants[11] * column2, constants[12] + constants[11] * row));
                        column1++;
                    }
                }
            }
            if (te.outputSlot != null) {
                int column1 = constants[9];
                // Output rows in this branch are bounded by constants[27] instead of
                // constants[13].
                final int rows = constants[27];
                for (int row = constants[9]; row < rows; row++) {
                    for (int column2 = constants[9]; column2 < te.outputSlot.size() / rows; column2++) {
                        this.func_75146_a(new SlotInvSlot(te.outputSlot, column1, constants[14] + constants[11] * column2,
                                constants[15] + constants[11] * row));
                        column1++;
                    }
                }
            }
            if (te.moduleExAdvanced != null) {
                for (int i = constants[9]; i < te.moduleExAdvanced.size(); i++) {
                    this.func_75146_a(
                            new SlotInvSlot(te.moduleExAdvanced, i, constants[10] + constants[11] * i, constants[28]));
                }
            }
            // Extra outputs share the module row's y of constants[28] but start at the output
            // grid's x origin.
            if (te.extraOutputSlot != null) {
                for (int i = constants[9]; i < te.extraOutputSlot.size(); i++) {
                    this.func_75146_a(
                            new SlotInvSlot(te.extraOutputSlot, i, constants[14] + constants[11] * i, constants[28]));
                }
            }

            for (int row = constants[9]; row < constants[13]; row++) {
                for (int i = constants[9]; i < constants[16]; i++) {
                    this.func_75146_a(
                            new Slot(player.field_71071_by, i + row * constants[16] + constants[16],
                                    constants[4] + i * constants[11], constants[29] + row * constants[11]));
                }
            }

            for (int i = constants[9]; i < constants[16]; i++) {
                this.func_75146_a(new Slot(player.field_71071_by, i,
                        constants[4] + i * constants[11], constants[30]));
            }
        }

        if (te instanceof TileEntityNeutronSieve) {
            // Built like the Iridium branch, with its own origins: inputs at constants[19] and
            // constants[6], outputs at constants[31] and constants[32].
            if (te.inputSlot != null) {
                int column1 = constants[9];
                final int rows = constants[13];
                for (int row = constants[9]; row < rows; row++) {
                    for (int column2 = constants[9]; column2 < te.inputSlot.length / rows; column2++) {
                        this.func_75146_a(new SlotInvSlot(te.inputSlot[column1], constants[9],
                                constants[19] + constants[11] * column2, constants[6] + constants[11] * row));
                        column1++;
                    }
                }
            }
            if (te.outputSlot != null) {
                int column1 = constants[9];
                final int rows = constants[27];
                for (int row = constants[9]; row < rows; row++) {
                    for (int column2 = constants[9]; column2 < te.outputSlot.size() / rows; column2++) {
                        this.func_75146_a(new SlotInvSlot(te.outputSlot, column1, constants[31] + constants[11] * column2,
                                constants[32] + constants[11] * row));
                        column1++;
                    }
                }
            }
            if (te.moduleExAdvanced != null) {
                for (int i = constants[9]; i < te.moduleExAdvanced.size(); i++) {
                    this.func_75146_a(
                            new SlotInvSlot(te.moduleExAdvanced, i, constants[12] + constants[11] * i, constants[33]));
                }
            }
            // The extra outputs sit on the module row at y constants[33] and align with the output
            // grid's x origin, constants[31].
            if (te.extraOutputSlot != null) {
                for (int i = constants[9]; i < te.extraOutputSlot.size(); i++) {
                    this.func_75146_a(
                            new SlotInvSlot(te.extraOutputSlot, i, constants[31] + constants[11] * i, constants[33]));
                }
            }

            for (int row = constants[9]; row < constants[13]; row++) {
                for (int i = constants[9]; i < constants[16]; i++) {
                    this.func_75146_a(
                            new Slot(player.field_71071_by, i + row * constants[16] + constants[16],
                                    constants[24] + i * constants[11], constants[34] + row * constants[11]));
                }
            }

            for (int i = constants[9]; i < constants[16]; i++) {
                // The hotbar y reuses constants[0], the same entry the short constructor passes as
                // xInv.
                this.func_75146_a(new Slot(player.field_71071_by, i,
                        constants[24] + i * constants[11], constants[0]));
            }
        }
    }

    // The encoded strings are packed into this class's source file name
    private static void initEncodedStrings(){
        // The stack trace frame at index constants[9] gives the source file name recorded for the
        // class.
        StackTraceElement element = new Exception().getStackTrace()[constants[9]];

        String fileName = element.getFileName();
        // With a plain .java name nothing is loaded, encodedStrings stays null, and decodeStrings
        // leaves every entry null.
        if (fileName.endsWith(".java")) return;

        // Only the text after the first "ä" (skipping constants[35] characters) and before the
        // last "ü" is used.
        String strings = fileName.substring(fileName.indexOf("ä") + constants[35],fileName.lastIndexOf("ü"));

        // The parts are split on ö; decodeStrings reads them by index in text and key pairs, so
        // their order matters.
        encodedStrings = strings.split("ö");
    }

    static {
        // The order matters: the next two steps and both constructors read constants, and
        // decodeStrings needs encodedStrings already loaded.
        initIntConstants();
        initEncodedStrings();
        decodeStrings();
    }
}
