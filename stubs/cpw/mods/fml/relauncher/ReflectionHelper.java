package cpw.mods.fml.relauncher;

import java.lang.reflect.Field;

/** Stand-in for FML 1.7.10's ReflectionHelper (host, not rebuilt): reads a field that is not visible, by the first of its names the class declares. */
public class ReflectionHelper {
    @SuppressWarnings("unchecked")
    public static <T, E> T getPrivateValue(Class<? super E> classToAccess, E instance, String... fieldNames) {
        for (String fieldName : fieldNames) {
            try {
                Field field = classToAccess.getDeclaredField(fieldName);
                field.setAccessible(true);
                return (T) field.get(instance);
            } catch (NoSuchFieldException e) {
                // try the next name
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException("No field " + String.join(", ", fieldNames) + " in " + classToAccess);
    }
}
