/*
 * Each new object gets the next id from 0 when first put; another name for it keeps that id.
 */
package net.minecraft.util;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Stand-in for Minecraft 1.7.10's RegistryNamespaced (host, not rebuilt): objects by name and by id. */
public class RegistryNamespaced {
    private final Map<Object, Object> byName = new LinkedHashMap<>();
    private final List<Object> byId = new ArrayList<>();
    private final Map<Object, Integer> ids = new IdentityHashMap<>();

    public void putObject(Object name, Object object) {
        byName.put(name, object);
        if (!ids.containsKey(object)) {
            ids.put(object, byId.size());
            byId.add(object);
        }
    }

    public Set<Object> func_148742_b() {
        return byName.keySet();
    }

    public Object func_82594_a(Object name) {
        return byName.get(name);
    }

    public int getIDForObject(Object object) {
        Integer id = ids.get(object);
        return id == null ? -1 : id;
    }

    public Object getObjectById(int id) {
        return id >= 0 && id < byId.size() ? byId.get(id) : null;
    }
}
