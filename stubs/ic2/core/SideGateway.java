package ic2.core;

/** Replacement for IndustrialCraft 2's SideGateway: one process plays both sides, so both get the same instance. */
public class SideGateway<T> {
    private final T instance;

    public SideGateway(T instance) {
        this.instance = instance;
    }

    public T get() {
        return instance;
    }
}
