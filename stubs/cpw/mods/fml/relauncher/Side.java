package cpw.mods.fml.relauncher;

/** Stand-in for FML 1.7.10's Side (host, not rebuilt). */
public enum Side {
    CLIENT, SERVER
}
