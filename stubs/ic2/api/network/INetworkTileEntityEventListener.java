package ic2.api.network;

/** Replacement for IndustrialCraft 2's INetworkTileEntityEventListener: a tile that takes events from the server. */
public interface INetworkTileEntityEventListener {
    void onNetworkEvent(int event);
}
