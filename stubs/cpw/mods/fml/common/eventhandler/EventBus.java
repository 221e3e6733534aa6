package cpw.mods.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Stand-in for FML 1.7.10's EventBus (host, not rebuilt): delivers each event to the @SubscribeEvent methods that take it. */
public class EventBus {
    private final List<Object> listeners = new CopyOnWriteArrayList<>();

    /**
     * A target registered twice gets each event twice here; FML ignores the repeat.
     */
    public void register(Object target) {
        listeners.add(target);
    }

    public boolean post(Object event) {
        for (Object listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(SubscribeEvent.class) && method.getParameterCount() == 1
                        && method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(listener, event);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    } catch (InvocationTargetException e) {
                        throw new RuntimeException(e.getCause());
                    }
                }
            }
        }
        // Always false here; FML returns whether a cancelable event was canceled.
        return false;
    }
}
