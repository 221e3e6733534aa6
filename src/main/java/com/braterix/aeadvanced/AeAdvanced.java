/*
 * FML builds this class and fills the static proxy with the class named for the running side. It
 * then calls the three handlers in lifecycle order, and each handler only forwards its event to
 * that proxy.
 */
package com.braterix.aeadvanced;

import com.braterix.aeadvanced.common.core.proxy.CommonProxy;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.SidedProxy;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;

/**
 * The mod class that FML loads. Each lifecycle event goes to the proxy of the side it runs on.
 */
@Mod(modid = AeAdvanced.MODID)
public class AeAdvanced {

    public static final String MODID = "aeadvanced";

    @SidedProxy(clientSide = "com.braterix.aeadvanced.client.proxy.ClientProxy",
            serverSide = "com.braterix.aeadvanced.common.core.proxy.CommonProxy")
    public static CommonProxy proxy;

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        // The proxy is null until FML injects it, so a handler called before that throws a
        // NullPointerException.
        proxy.preInit(event);
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        proxy.init(event);
    }

    @Mod.EventHandler
    public void postInit(FMLPostInitializationEvent event) {
        proxy.postInit(event);
    }
}
