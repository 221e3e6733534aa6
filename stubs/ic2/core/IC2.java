package ic2.core;

import ic2.core.audio.AudioManager;
import ic2.core.network.NetworkManager;

/** Replacement for IndustrialCraft 2's IC2 main class: its platform, network and audio gateways. */
public class IC2 {
    public static final Platform platform = new Platform();
    public static final SideGateway<NetworkManager> network = new SideGateway<>(new NetworkManager());
    public static final AudioManager audioManager = new AudioManager();
}
