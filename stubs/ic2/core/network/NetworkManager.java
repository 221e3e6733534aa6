package ic2.core.network;

import ic2.api.network.INetworkClientTileEntityEventListener;

import net.minecraft.tileentity.TileEntity;

/** Replacement for IndustrialCraft 2's NetworkManager: both sides share one tile, so a client event goes straight to it. */
public class NetworkManager {
    /** The stand-in has no client player, so the tile gets none. */
    public void initiateClientTileEntityEvent(TileEntity te, int event) {
        if (te instanceof INetworkClientTileEntityEventListener) {
            ((INetworkClientTileEntityEventListener) te).onNetworkEvent(null, event);
        }
    }
}
