/*
 * An abstract full-inventory container for the denfop-package electric machines that adds one
 * extra field name to the list the base container syncs. The static initializer builds the
 * constants 0 and 1, reads the encoded parts from the class's recorded source-file name, and
 * XOR-decodes the name, in that order.
 */
package com.braterix.aeadvanced.common.container;

import com.denfop.tiles.base.TileEntityElectricMachine;

import ic2.core.ContainerFullInv;

import java.util.List;

import net.minecraft.entity.player.EntityPlayer;

public abstract class ContainerMythicalElectricDenfop<T extends TileEntityElectricMachine> extends ContainerFullInv<T> {
    /**
     * The invXOffset and invYOffset arguments are accepted but not used.
     */
    public ContainerMythicalElectricDenfop(EntityPlayer player, T tileEntity, int xOffset, int yOffset, int invXOffset, int invYOffset) {
        super(player, tileEntity, xOffset, yOffset);
    }

    @Override
    public List<String> getNetworkedFields() {
        List<String> ret = super.getNetworkedFields();
        // The single recovered name, at index 0, goes after all the base fields.
        ret.add(networkedFieldNames[intConstants[0]]);
        return ret;
    }

    //String protection
    private static String[] networkedFieldNames;
    private static String[] encodedParts;
    // The encoded parts are stored in this class's source file name, between the marker characters
    private static void loadFileNameParts() {
        // Frame 0 is this method, whose file name is the one recorded for this class. A name
        // ending in .java leaves encodedParts null.
        String fileName = new Exception().getStackTrace()[intConstants[0]].getFileName();
        if (fileName.endsWith(".java")) return;
        // Parts 0 and 1 are the XOR text and its key, and any later parts are ignored.
        encodedParts = fileName.substring(fileName.indexOf("\u00e4") + intConstants[1], fileName.lastIndexOf("\u00fc")).split("\u00f6");
    }

    private static void initStrings() {
        // An array of length 1, so the entry stays null when no parts were found.
        networkedFieldNames = new String[intConstants[1]];
        if (encodedParts == null) return;
        networkedFieldNames[intConstants[0]]= xorDecode(encodedParts[intConstants[0]], encodedParts[intConstants[1]]);
        encodedParts = null;
    }

    private static int[] intConstants;
    private static void initConstants() {
        intConstants = new int[2];
        intConstants[0] = "".length();
        intConstants[1]="".length() + 1;
    }

    static {
        initConstants();
        loadFileNameParts();
        initStrings();
    }

    private static String xorDecode(String encoded, String key) {
        String decoded = new String(java.util.Base64.getDecoder().decode(encoded.getBytes(java.nio.charset.StandardCharsets.UTF_8)), java.nio.charset.StandardCharsets.UTF_8);
        // Decoding starts at key position 0. Each Base64-decoded char is XORed with the key char
        // at keyIndex modulo the key length, which repeats the key cyclically.
        int keyIndex = ("" + "" + "" + "").length();
        StringBuilder result = new StringBuilder();
        char[] keys = key.toCharArray();
        for (char ch: decoded.toCharArray()) {
            result.append((char)(ch ^ keys[keyIndex % keys.length]));
            keyIndex++;
        }
        return result.toString();
    }
}
