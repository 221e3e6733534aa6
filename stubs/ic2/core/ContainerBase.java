package ic2.core;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.inventory.Container;
import net.minecraft.inventory.IInventory;

/** Replacement for IndustrialCraft 2's ContainerBase: a container over one inventory, with the names of the fields it syncs. */
public abstract class ContainerBase<T extends IInventory> extends Container {
    public final T base;

    public ContainerBase(T base) {
        this.base = base;
    }

    public List<String> getNetworkedFields() {
        return new ArrayList<>();
    }
}
