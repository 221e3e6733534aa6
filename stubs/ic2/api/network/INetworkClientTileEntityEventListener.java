package ic2.api.network;

import net.minecraft.entity.player.EntityPlayer;

/** Replacement for IndustrialCraft 2's INetworkClientTileEntityEventListener: a tile that takes events from the client. */
public interface INetworkClientTileEntityEventListener {
    void onNetworkEvent(EntityPlayer player, int event);
}
