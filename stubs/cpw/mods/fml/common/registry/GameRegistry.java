package cpw.mods.fml.common.registry;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.tileentity.TileEntity;

/**
 * Stand-in for FML 1.7.10's GameRegistry (host, not rebuilt): items go into Item's registry under
 * the name given (the stand-in loads one mod and adds no mod id to it), a block gets its item built
 * from the item class, as in the game, and tile entities are mapped to their ids.
 */
public class GameRegistry {
    public static Item registerItem(Item item, String name) {
        Item.field_150901_e.putObject(name, item);
        return item;
    }

    public static Block registerBlock(Block block, Class<? extends ItemBlock> itemClass, String name) {
        try {
            Item item = itemClass.getConstructor(Block.class).newInstance(block);
            Item.BLOCK_ITEMS.put(block, item);
            registerItem(item, name);
            return block;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot build the item of block " + name, e);
        }
    }

    public static void registerTileEntity(Class<? extends TileEntity> tileEntityClass, String id) {
        TileEntity.func_145826_a(tileEntityClass, id);
    }

    public static Item findItem(String modId, String name) {
        return (Item) Item.field_150901_e.func_82594_a(modId + ":" + name);
    }
}
