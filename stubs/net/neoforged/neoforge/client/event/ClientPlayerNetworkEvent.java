// Stand-in for NeoForge, not the real class.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.neoforged.bus.api.Event;

public abstract class ClientPlayerNetworkEvent extends Event {
	private final LocalPlayer player;
	private final ClientPacketListener connection;

	protected ClientPlayerNetworkEvent(LocalPlayer player, ClientPacketListener connection) {
		this.player = player;
		this.connection = connection;
	}

	public LocalPlayer getPlayer() { return player; }
	public ClientPacketListener getConnection() { return connection; }

	public static class LoggingOut extends ClientPlayerNetworkEvent {
		public LoggingOut(LocalPlayer player, ClientPacketListener connection) { super(player, connection); }
	}
}
