/*
 * Draws the farm world model, both as a placed block and as an item, from one static model and
 * texture. Class loading runs initConstants, then loadEncodedStrings, then initDecodedStrings, and
 * each one depends on the array the step before it set up. The decoded strings name the texture's
 * domain and path and the model's domain and path. The tile path centres, blends, rotates by
 * facing, scales and draws. The item path turns the model by render type, and both bind the
 * texture before drawing.
 */
package com.braterix.aeadvanced.common.render;

import com.braterix.aeadvanced.common.tile.tileMechanisms.TileEntityFarmWorld;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.IItemRenderer;
import net.minecraftforge.client.model.AdvancedModelLoader;
import net.minecraftforge.client.model.IModelCustom;

import org.lwjgl.opengl.GL11;

public class TileEntityFarmWorldRender extends TileEntitySpecialRenderer implements IItemRenderer {
   /**
    * Slots 0 and 1 become the texture domain and path, and slots 2 and 3 the model domain and
    * path.
    */
   private static String[] decodedStrings;
   /**
    * Encoded pieces in ciphertext/key pairs, released once decoded.
    */
   private static String[] encodedStrings;
   /**
    * Written only by initConstants; for example, constants[11] is 8, the DES key length in bytes.
    */
   private static int[] constants;

   public static final IModelCustom model;

   public static final ResourceLocation texture;

   static {
      initConstants();
      loadEncodedStrings();
      initDecodedStrings();
      texture = new ResourceLocation(decodedStrings[constants[4]], decodedStrings[constants[0]]);
      model = AdvancedModelLoader.loadModel(new ResourceLocation(decodedStrings[constants[5]], decodedStrings[constants[6]]));
   }

   @SideOnly(Side.CLIENT)
   public boolean handleRenderType(ItemStack item, IItemRenderer.ItemRenderType type) {
      // Always true, because constants[0] is 1, so every item render type goes through renderItem.
      return constants[0] != 0;
   }

   @SideOnly(Side.CLIENT)
   public boolean shouldUseRenderHelper(IItemRenderer.ItemRenderType type, ItemStack item, IItemRenderer.ItemRendererHelper helper) {
      // Also always true, whatever the type or helper.
      return constants[0] != 0;
   }

   @SideOnly(Side.CLIENT)
   public void renderItem(IItemRenderer.ItemRenderType type, ItemStack item, Object... data) {
      GL11.glPushMatrix();
      // Held and first-person items are lifted by 0.8 and turned 90 degrees; any other type is
      // turned 180 degrees with no translation.
      if (type == IItemRenderer.ItemRenderType.EQUIPPED || type == IItemRenderer.ItemRenderType.EQUIPPED_FIRST_PERSON) {
         GL11.glTranslatef(0.0F, 0.8F, 0.0F);
         GL11.glRotatef(90.0F, 0.0F, 1.0F, 0.0F);
      } else {
         GL11.glTranslatef(0.0F, 0.0F, 0.0F);
         GL11.glRotatef(180.0F, 0.0F, 1.0F, 0.0F);
      }

      // Binds through the client's texture manager before drawing the whole model.
      Minecraft.func_71410_x().field_71446_o.func_110577_a(texture);
      model.renderAll();
      GL11.glPopMatrix();
   }

   public void render(TileEntityFarmWorld te, double x, double y, double z, float partialTicks) {
      GL11.glPushMatrix();
      GL11.glTranslated(x, y, z);
      // Shifts from the block corner to the block centre so the facing rotation spins the model in
      // place.
      GL11.glTranslatef(0.5F, 0.5F, 0.5F);
      // Alpha blending stays on only until the matching disable at the end of this method.
      GL11.glEnable(constants[1]);
      GL11.glBlendFunc(constants[2], constants[3]);
      short facing = te.getFacing();
      // Facings 2 to 5 map to 0, 180, 90 and -90 degrees about the vertical axis; other values
      // leave the model as it is.
      switch(facing) {
         case 2:
            GL11.glRotatef(0.0F, 0.0F, 1.0F, 0.0F);
            break;
         case 3:
            GL11.glRotatef(180.0F, 0.0F, 1.0F, 0.0F);
            break;
         case 4:
            GL11.glRotatef(90.0F, 0.0F, 1.0F, 0.0F);
            break;
         case 5:
            GL11.glRotatef(-90.0F, 0.0F, 1.0F, 0.0F);
            break;
         default:
            break;
      }

      // With scale 0.93, a model one unit wide fills 0.93 of the block, centred.
      float scale = 0.93F;
      GL11.glScalef(scale, scale, scale);
      this.func_147499_a(texture);
      model.renderAll();
      GL11.glDisable(constants[1]);
      GL11.glPopMatrix();
   }

   private static void initDecodedStrings() {
      decodedStrings = new String[constants[7]];
      if (encodedStrings == null) return;
      // Slots 0 and 2 go through DES and slots 1 and 3 through Blowfish; each uses piece 2n as its
      // ciphertext and piece 2n+1 as its key, for eight pieces in total.
      decodedStrings[constants[4]] = decryptDes(encodedStrings[constants[4]], encodedStrings[constants[0]]);
      decodedStrings[constants[0]] = decryptBlowfish(encodedStrings[constants[5]], encodedStrings[constants[6]]);
      decodedStrings[constants[5]] = decryptDes(encodedStrings[constants[7]], encodedStrings[constants[8]]);
      decodedStrings[constants[6]] = decryptBlowfish(encodedStrings[constants[9]], encodedStrings[constants[10]]);
      // With the pieces cleared, a later call would find null and decode nothing.
      encodedStrings = null;
   }

   private static String decryptBlowfish(String encodedString, String key) {
      String result;
      try {
         MessageDigest md5 = MessageDigest.getInstance("MD5");
         byte[] keyBytes = md5.digest(key.getBytes(StandardCharsets.UTF_8));
         SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "Blowfish");
         Cipher cipher = Cipher.getInstance("Blowfish");
         // Mode 2 is Cipher.DECRYPT_MODE; the key is the 16-byte MD5 digest of the key text.
         cipher.init(constants[5], secretKey);
         result = new String(cipher.doFinal(Base64.getDecoder().decode(encodedString.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
         return result;
      } catch (Exception e) {
         // Errors are printed and give null, so the caller gets null, not an exception.
         e.printStackTrace();
         result = null;
      }

      return result;
   }

   private static String decryptDes(String encodedString, String key) {
      String result;
      try {
         MessageDigest md5 = MessageDigest.getInstance("MD5");
         byte[] keyBytes = md5.digest(key.getBytes(StandardCharsets.UTF_8));
         // DES takes an 8-byte key, so only the first 8 of the 16 MD5 bytes are kept, and the rest
         // are dropped.
         byte[] desKeyBytes = Arrays.copyOf(keyBytes, constants[11]);
         SecretKeySpec secretKey = new SecretKeySpec(desKeyBytes, "DES");
         Cipher cipher = Cipher.getInstance("DES");
         // Mode 2 selects decryption, as in decryptBlowfish.
         cipher.init(constants[5], secretKey);
         byte[] decryptedBytes = cipher.doFinal(Base64.getDecoder().decode(encodedString.getBytes(StandardCharsets.UTF_8)));
         result = new String(decryptedBytes, StandardCharsets.UTF_8);
         return result;
      } catch (Exception e) {
         // A bad key, bad padding or bad Base64 is printed here, and the method returns null.
         e.printStackTrace();
         result = null;
      }

      return result;
   }

   private static void initConstants() {
      constants = new int[12];
      // String lengths give slot 0 as 1, slot 5 as 2 and slot 6 as 3.
      constants[0] = " ".length();
      constants[1] = 3042; // GL_BLEND
      constants[2] = 770; // GL_SRC_ALPHA
      constants[3] = 771; // GL_ONE_MINUS_SRC_ALPHA
      constants[4] = 0;
      constants[5] = "  ".length();
      constants[6] = "   ".length();
      constants[7] = 4;
      constants[8] = 5;
      constants[9] = 6;
      constants[10] = 7;
      constants[11] = 8;
   }

   // The encoded strings are kept in this class's source file name, between the marker characters.
   private static void loadEncodedStrings() {
      StackTraceElement[] stackTrace = (new Exception()).getStackTrace();
      // Frame 0 of the trace is this method, so its file name is the one recorded for this class.
      String fileName = stackTrace[constants[4]].getFileName();
      // A normal .java name means there is nothing to extract, and encodedStrings remains null.
      if (fileName.endsWith(".java")) return;
      // The data lies between the first "ä" and the last "ü".
      String encodedData = fileName.substring(fileName.indexOf("ä") + constants[0], fileName.lastIndexOf("ü"));
      // The ö separator splits the text, so "xöyöz" yields three pieces.
      encodedStrings = encodedData.split("ö");
   }

   public void func_147500_a(TileEntity tileEntity, double x, double y, double z, float partialTicks) {
      // Throws ClassCastException for any tile that is not TileEntityFarmWorld, so this renderer
      // is for that tile alone.
      this.render((TileEntityFarmWorld)tileEntity, x, y, z, partialTicks);
   }
}
