package codechicken.nei.api;

/** Replacement for NotEnoughItems' IConfigureNEI: the class NEI loads to let a mod register its handlers. */
public interface IConfigureNEI {
    void loadConfig();

    String getName();

    String getVersion();
}
