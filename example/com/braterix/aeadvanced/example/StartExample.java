package com.braterix.aeadvanced.example;

import com.braterix.aeadvanced.AeAdvanced;
import com.braterix.aeadvanced.integration.NEIExAdvancedConfig;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.SidedProxy;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Starts the mod as the host does, and no more: FML builds the mod class, gives it the
 * client-side proxy and fires pre-init, init and post-init; then NEI loads the mod's NEI config.
 * One line is printed per step, and the line where the start stops.
 */
public class StartExample {

    public static void main(String[] args) throws ReflectiveOperationException {
        Object mod = AeAdvanced.class.getDeclaredConstructor().newInstance();
        System.out.println("FML: built mod " + AeAdvanced.class.getAnnotation(Mod.class).modid());
        for (Field field : AeAdvanced.class.getFields()) {
            SidedProxy sidedProxy = field.getAnnotation(SidedProxy.class);
            if (sidedProxy != null) {
                field.set(null, Class.forName(sidedProxy.clientSide()).getDeclaredConstructor().newInstance());
                System.out.println("FML: proxy " + sidedProxy.clientSide());
            }
        }
        try {
            fire(mod, new FMLPreInitializationEvent(new File("run/config/" + AeAdvanced.MODID + ".cfg")));
            fire(mod, new FMLInitializationEvent());
            fire(mod, new FMLPostInitializationEvent());
            new NEIExAdvancedConfig().loadConfig();
            System.out.println("NEI: loaded NEIExAdvancedConfig");
        } catch (InvocationTargetException e) {
            StackTraceElement where = e.getCause().getStackTrace()[0];
            System.out.println("Stopped: " + e.getCause() + " at " + where);
        }
    }

    private static void fire(Object mod, Object event) throws ReflectiveOperationException {
        for (Method method : mod.getClass().getMethods()) {
            if (method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterTypes()[0] == event.getClass()) {
                method.invoke(mod, event);
                System.out.println("FML: " + event.getClass().getSimpleName() + " done");
            }
        }
    }
}
