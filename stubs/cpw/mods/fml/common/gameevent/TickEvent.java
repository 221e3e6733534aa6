package cpw.mods.fml.common.gameevent;

/** Stand-in for FML 1.7.10's TickEvent (host, not rebuilt): each server tick is posted at its START and its END. */
public class TickEvent {
    public final Phase phase;

    public TickEvent(Phase phase) {
        this.phase = phase;
    }

    public enum Phase {
        START, END
    }

    public static class ServerTickEvent extends TickEvent {
        public ServerTickEvent(Phase phase) {
            super(phase);
        }
    }
}
