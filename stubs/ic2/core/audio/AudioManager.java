package ic2.core.audio;

/** Plain stand-in for IndustrialCraft 2's AudioManager: there is no sound system, so nothing is played. */
public class AudioManager {
    public void removeSources(Object owner) {
    }

    public void playOnce(Object owner, String soundFile) {
    }
}
