package com.braterix.aeadvanced;

import com.braterix.aeadvanced.client.proxy.ClientProxy;
import com.braterix.aeadvanced.integration.NEIExAdvancedConfig;

import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

/**
 * Loads the mod once per test run, as FML does, through pre-init and init. Post-init is left out:
 * it stops where a hidden string is first needed (see the README).
 */
public final class GameSetup {

    private static File configFile;
    private static boolean neiLoaded;

    private GameSetup() {
    }

    /** The config file that pre-init was given. */
    public static synchronized File start() {
        if (configFile == null) {
            try {
                configFile = Files.createTempDirectory("aeadvanced").resolve("aeadvanced.cfg").toFile();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            AeAdvanced.proxy = new ClientProxy();
            AeAdvanced mod = new AeAdvanced();
            mod.preInit(new FMLPreInitializationEvent(configFile));
            mod.init(new FMLInitializationEvent());
        }
        return configFile;
    }

    /** Starts the mod, then loads its NEI config once, as NEI does. */
    public static synchronized void startNei() {
        start();
        if (!neiLoaded) {
            new NEIExAdvancedConfig().loadConfig();
            neiLoaded = true;
        }
    }
}
