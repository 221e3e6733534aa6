package net.minecraft.item;

import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.IIcon;
import net.minecraft.util.RegistryNamespaced;
import net.minecraft.world.World;

/** Stand-in for Minecraft 1.7.10's Item (host, not rebuilt): the members the mod calls, with the game's defaults. */
public class Item {
    public static final RegistryNamespaced field_150901_e = new RegistryNamespaced();
    /** The item of each registered block, filled by the registry as the game does. */
    public static final Map<Block, Item> BLOCK_ITEMS = new IdentityHashMap<>();

    protected int field_77777_bU = 64;
    protected boolean field_77787_bX;
    private int maxDamage;
    private String unlocalizedName;
    private CreativeTabs tabToDisplayOn;

    public static Item func_150898_a(Block block) {
        return BLOCK_ITEMS.get(block);
    }

    public static int func_150891_b(Item item) {
        return item == null ? 0 : field_150901_e.getIDForObject(item);
    }

    public static Item func_150899_d(int id) {
        return (Item) field_150901_e.getObjectById(id);
    }

    public Item func_77655_b(String name) {
        this.unlocalizedName = name;
        return this;
    }

    public String func_77658_a() {
        return "item." + unlocalizedName;
    }

    public String func_77667_c(ItemStack stack) {
        return func_77658_a();
    }

    public Item func_77637_a(CreativeTabs tab) {
        this.tabToDisplayOn = tab;
        return this;
    }

    public Item func_77625_d(int size) {
        this.field_77777_bU = size;
        return this;
    }

    public int func_77639_j() {
        return field_77777_bU;
    }

    public Item func_77627_a(boolean hasSubtypes) {
        this.field_77787_bX = hasSubtypes;
        return this;
    }

    public Item func_77656_e(int damage) {
        this.maxDamage = damage;
        return this;
    }

    /**
     * Registers nothing, and func_77617_a returns null, where the game registers an icon from the
     * texture name and returns it.
     */
    public void func_94581_a(IIconRegister register) {
    }

    public IIcon func_77617_a(int meta) {
        return null;
    }

    public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player) {
        return stack;
    }

    public void func_77624_a(ItemStack stack, EntityPlayer player, List list, boolean advanced) {
    }

    /**
     * Always common here; the game gives rare to an enchanted stack.
     */
    public EnumRarity func_77613_e(ItemStack stack) {
        return EnumRarity.common;
    }
}
