package ic2.core.audio;

/** Plain stand-in for IndustrialCraft 2's AudioSource: nothing is played. */
public class AudioSource {
}
