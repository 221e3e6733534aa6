package net.minecraft.inventory;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft 1.7.10's Container (host, not rebuilt): the slots of an open GUI, in the order they were added. */
public abstract class Container {
    public List<Slot> field_75151_b = new ArrayList<>();

    protected Slot func_75146_a(Slot slot) {
        slot.field_75222_d = field_75151_b.size();
        field_75151_b.add(slot);
        return slot;
    }
}
