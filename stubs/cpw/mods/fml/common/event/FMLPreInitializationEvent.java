package cpw.mods.fml.common.event;

import java.io.File;

/** Stand-in for FML 1.7.10's FMLPreInitializationEvent (host, not rebuilt): carries the mod's suggested config file. */
public class FMLPreInitializationEvent {
    private final File suggestedConfigurationFile;

    public FMLPreInitializationEvent(File suggestedConfigurationFile) {
        this.suggestedConfigurationFile = suggestedConfigurationFile;
    }

    public File getSuggestedConfigurationFile() {
        return suggestedConfigurationFile;
    }
}
