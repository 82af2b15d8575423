// Stand-in for Minecraft, not the real class.
package net.minecraft.network;

import java.util.Set;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.common.extensions.ICommonPacketListener;

/** One client's link to the server, in one JVM: both ends are called directly, payloads really encoded between them. */
public class Connection {
	private final ClientPacketListener client;
	private ICommonPacketListener server;
	/**
	 * The stub's ConnectionProtocol has only configuration and play; Minecraft's also has
	 * handshaking, status and login.
	 */
	private ConnectionProtocol protocol = ConnectionProtocol.CONFIGURATION;
	private Set<ResourceLocation> channels = Set.of();
	private Component disconnectedReason;
	public Connection(ClientPacketListener client) { this.client = client; }
	public ClientPacketListener getClient() { return client; }
	public ICommonPacketListener getServerListener() { return server; }
	public ConnectionProtocol getProtocol() { return protocol; }

	public void setListenerForServerboundHandshake(ICommonPacketListener listener, ConnectionProtocol protocol) {
		this.server = listener;
		this.protocol = protocol;
	}

	public Set<ResourceLocation> getChannels() { return channels; }
	public void setChannels(Set<ResourceLocation> channels) { this.channels = Set.copyOf(channels); }
	public boolean isConnected() { return disconnectedReason == null; }
	public Component getDisconnectedReason() { return disconnectedReason; }

	public void disconnect(Component reason) {
		if (!isConnected()) return;
		disconnectedReason = reason;
		if (server != null) server.onDisconnect(reason);
		client.onDisconnect(reason);
	}
}
