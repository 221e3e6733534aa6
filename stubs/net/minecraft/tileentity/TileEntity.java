package net.minecraft.tileentity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.Packet;
import net.minecraft.network.play.server.S35PacketUpdateTileEntity;
import net.minecraft.world.World;

/** Stand-in for Minecraft 1.7.10's TileEntity (with Forge's hooks; host, not rebuilt): position, saving and the registered ids. */
public class TileEntity {
    private static final Map<String, Class<? extends TileEntity>> nameToClassMap = new HashMap<>();
    private static final Map<Class<? extends TileEntity>, String> classToNameMap = new HashMap<>();

    public int field_145851_c;
    public int field_145848_d;
    public int field_145849_e;
    protected World field_145850_b;

    public static void func_145826_a(Class<? extends TileEntity> tileClass, String id) {
        // A repeated id replaces the earlier class here; the game throws on a duplicate id.
        nameToClassMap.put(id, tileClass);
        classToNameMap.put(tileClass, id);
    }

    /** Builds the tile entity that a saved tag names, and loads it; null for an id that is not registered. */
    public static TileEntity func_145827_c(NBTTagCompound tag) {
        Class<? extends TileEntity> tileClass = nameToClassMap.get(tag.func_74779_i("id"));
        if (tileClass == null) {
            return null;
        }
        try {
            TileEntity tileEntity = tileClass.getDeclaredConstructor().newInstance();
            tileEntity.func_145839_a(tag);
            return tileEntity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public void func_145834_a(World world) {
        this.field_145850_b = world;
    }

    public void func_145839_a(NBTTagCompound tag) {
        field_145851_c = tag.func_74762_e("x");
        field_145848_d = tag.func_74762_e("y");
        field_145849_e = tag.func_74762_e("z");
    }

    public void func_145841_b(NBTTagCompound tag) {
        String id = classToNameMap.get(getClass());
        if (id == null) {
            throw new IllegalStateException(getClass() + " is missing a mapping");
        }
        tag.func_74778_a("id", id);
        tag.func_74768_a("x", field_145851_c);
        tag.func_74768_a("y", field_145848_d);
        tag.func_74768_a("z", field_145849_e);
    }

    public void func_145845_h() {
    }

    /**
     * Does nothing here; the game marks the tile's chunk as changed so it is saved.
     */
    public void func_70296_d() {
    }

    public Packet func_145844_m() {
        return null;
    }

    public void onDataPacket(NetworkManager net, S35PacketUpdateTileEntity packet) {
    }

    public boolean shouldRenderInPass(int pass) {
        return pass == 0;
    }
}
