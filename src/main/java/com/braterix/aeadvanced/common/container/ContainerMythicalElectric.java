/*
 * An abstract IC2 full-inventory container for electric machine tile entities that adds two extra
 * field names to the list the base container syncs. The names are recovered once, in the static
 * initializer: the integer constants are built first, then the encoded parts are read from the
 * class's recorded source-file name, then one name is XOR-decoded and the other DES-decrypted.
 * This order matters because each step reads the arrays the step before it fills.
 */
package com.braterix.aeadvanced.common.container;

import ic2.core.ContainerFullInv;
import ic2.core.block.machine.tileentity.TileEntityElectricMachine;

import java.util.List;

import net.minecraft.entity.player.EntityPlayer;

public abstract class ContainerMythicalElectric<T extends TileEntityElectricMachine> extends ContainerFullInv<T> {
    /**
     * The invXOffset and invYOffset arguments are accepted but not passed on; only the player, the
     * tile entity and the first two offsets reach the base constructor.
     */
    public ContainerMythicalElectric(EntityPlayer player, T tileEntity, int xOffset, int yOffset, int invXOffset, int invYOffset) {
        super(player, tileEntity, xOffset, yOffset);
    }

    @Override
    public List<String> getNetworkedFields() {
        // The method appends to the list the base class returns, so the base fields stay first,
        // followed by the recovered names at indexes 0 and 1.
        List<String> ret = super.getNetworkedFields();
        ret.add(networkedFieldNames[intConstants[0]]);
        ret.add(networkedFieldNames[intConstants[1]]);
        return ret;
    }

    // String protection
    private static String decryptDes(String encryptedString, String key) {
        try {
            java.security.MessageDigest md = java.security.MessageDigest.getInstance("MD5");
            // DES takes an 8-byte key, so the 16-byte MD5 digest of the key string is cut to its
            // first intConstants[4] (8) bytes.
            javax.crypto.spec.SecretKeySpec key_ = new javax.crypto.spec.SecretKeySpec(java.util.Arrays.copyOf(md.digest(key.getBytes(java.nio.charset.StandardCharsets.UTF_8)), intConstants[4]), "DES");
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("DES");
            // Mode 2 is Cipher.DECRYPT_MODE. The input is Base64 text, and the decrypted bytes are
            // read back as UTF-8.
            cipher.init(intConstants[2], key_);
            return new String(cipher.doFinal(java.util.Base64.getDecoder().decode(encryptedString.getBytes(java.nio.charset.StandardCharsets.UTF_8))), java.nio.charset.StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            // Any failure, such as bad Base64, a wrong key or bad padding, is printed, and the
            // method returns null, which is then stored as the name.
            return null;
        }
    }

    private static String[] networkedFieldNames;
    private static String[] encodedParts;

    // The encoded parts are stored in this class's source file name, between the marker characters
    private static void loadFileNameParts() {
        // Frame 0 is this method itself, so its file name is the one recorded in this class. If
        // that name still ends in .java, no parts are loaded and both names stay null.
        String fileName = new Exception().getStackTrace()[intConstants[0]].getFileName();
        if (fileName.endsWith(".java")) return;
        encodedParts = fileName.substring(fileName.indexOf("\u00e4") + intConstants[1], fileName.lastIndexOf("\u00fc")).split("\u00f6");
    }

    private static void initStrings() {
        networkedFieldNames = new String[intConstants[2]];
        if (encodedParts == null) return;
        networkedFieldNames[intConstants[0]]= xorDecode(encodedParts[intConstants[0]], encodedParts[intConstants[1]]);
        networkedFieldNames[intConstants[1]]= decryptDes(encodedParts[intConstants[2]], encodedParts[intConstants[3]]);
        encodedParts = null;
    }

    private static int[] intConstants;
    private static void initConstants() {
        intConstants = new int[5];
        // The expression evaluates to 0: 123 ^ 191 = 196, 237 ^ 205 = 32, 32 ^ 0 = 32, and 196 &
        // 32 = 0. The full table is 0, 1, 2, 3, 8.
        intConstants[0] = (54 + 33 - 98 + 134 ^ 75 + 153 - 208 + 171) & (159 + 172 - 205 + 111 ^ 15 + 21 + 124 + 45 ^ -"".length());
        intConstants[1]="".length() + 1;
        intConstants[2] ="".length() + "  ".length();
        intConstants[3] ="".length() + "   ".length();
        intConstants[4] ="".length() + 8;
    }

    static {
        initConstants();
        loadFileNameParts();
        initStrings();
    }

    private static String xorDecode(String encoded, String key) {
        String decoded = new String(java.util.Base64.getDecoder().decode(encoded.getBytes(java.nio.charset.StandardCharsets.UTF_8)), java.nio.charset.StandardCharsets.UTF_8);
        // The key index starts at 0 and wraps by the key length, so with a 3-char key the fourth
        // decoded char is XORed with key[0] again.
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
