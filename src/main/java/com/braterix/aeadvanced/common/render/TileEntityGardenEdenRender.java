/*
 * Draws the Garden of Eden's OBJ model both as an item and in the world. The model and texture
 * load once, when the class loads, and both paths share them. Each path pushes and pops the GL
 * matrix around its transforms, so nothing leaks into later rendering.
 */
package com.braterix.aeadvanced.common.render;

import com.braterix.aeadvanced.common.tile.tileMechanisms.TileEntityGardenEden;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.IItemRenderer;
import net.minecraftforge.client.model.AdvancedModelLoader;
import net.minecraftforge.client.model.IModelCustom;

import org.lwjgl.opengl.GL11;

/**
 * Tile and item renderer of the Garden of Eden: its model, turned by the tile's facing.
 */
public class TileEntityGardenEdenRender extends TileEntitySpecialRenderer implements IItemRenderer {

   public static final ResourceLocation texture = new ResourceLocation("aeadvanced", "textures/models/garden_eden.png");

   public static final IModelCustom model = AdvancedModelLoader.loadModel(new ResourceLocation("aeadvanced", "models/garden_eden.obj"));

   @SideOnly(Side.CLIENT)
   public boolean handleRenderType(ItemStack item, IItemRenderer.ItemRenderType type) {
      // Claims every item render type and the render helper, so renderItem handles all item views.
      return true;
   }

   @SideOnly(Side.CLIENT)
   public boolean shouldUseRenderHelper(IItemRenderer.ItemRenderType type, ItemStack item, IItemRenderer.ItemRendererHelper helper) {
      return true;
   }

   @SideOnly(Side.CLIENT)
   public void renderItem(IItemRenderer.ItemRenderType type, ItemStack item, Object... data) {
      GL11.glPushMatrix();
      // Held views are raised 0.8 and turned 90 degrees, every other view is turned 180 degrees.
      if (type == IItemRenderer.ItemRenderType.EQUIPPED || type == IItemRenderer.ItemRenderType.EQUIPPED_FIRST_PERSON) {
         GL11.glTranslatef(0.0F, 0.8F, 0.0F);
         GL11.glRotatef(90.0F, 0.0F, 1.0F, 0.0F);
      } else {
         GL11.glRotatef(180.0F, 0.0F, 1.0F, 0.0F);
      }

      Minecraft.func_71410_x().field_71446_o.func_110577_a(texture);
      model.renderAll();
      GL11.glPopMatrix();
   }

   public void func_147500_a(TileEntity tileEntity, double x, double y, double z, float partialTicks) {
      // The cast assumes this renderer is bound only to TileEntityGardenEden; any other tile type
      // would throw a ClassCastException.
      this.render((TileEntityGardenEden)tileEntity, x, y, z, partialTicks);
   }

   public void render(TileEntityGardenEden te, double x, double y, double z, float partialTicks) {
      GL11.glPushMatrix();
      // The model turns about the block centre.
      GL11.glTranslated(x, y, z);
      GL11.glTranslatef(0.5F, 0.5F, 0.5F);
      // Blending lets the texture's alpha show through, and it is switched off again after the
      // model is drawn.
      GL11.glEnable(GL11.GL_BLEND);
      GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
      // Facings 2 to 5 turn the model about Y; any other leaves it as it is.
      switch(te.getFacing()) {
         // Facing 2 falls through to the default, so it keeps the model's own orientation.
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

      // Scaling happens about the block centre after the rotation, so the model sits slightly
      // inside the block on every side.
      GL11.glScalef(0.93F, 0.93F, 0.93F);
      this.func_147499_a(texture);
      model.renderAll();
      GL11.glDisable(GL11.GL_BLEND);
      GL11.glPopMatrix();
   }
}
