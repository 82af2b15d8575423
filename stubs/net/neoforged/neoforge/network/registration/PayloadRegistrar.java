// Stand-in for NeoForge, not the real class.
package net.neoforged.neoforge.network.registration;

import net.minecraft.network.*;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public class PayloadRegistrar {
	/**
	 * Stored but never compared with the other side, whereas NeoForge checks payload versions
	 * while negotiating the connection.
	 */
	private final String version;
	private final boolean optional;
	/**
	 * Never passed on, so handlers run on the caller's thread however this is set, unlike
	 * NeoForge, where HandlerThread.NETWORK keeps them off the main thread.
	 */
	private final HandlerThread thread;
	public PayloadRegistrar(String version) { this(version, false, HandlerThread.MAIN); }

	private PayloadRegistrar(String version, boolean optional, HandlerThread thread) {
		this.version = version;
		this.optional = optional;
		this.thread = thread;
	}

	public PayloadRegistrar versioned(String version) { return new PayloadRegistrar(version, optional, thread); }
	public PayloadRegistrar optional() { return new PayloadRegistrar(version, true, thread); }
	public PayloadRegistrar executesOn(HandlerThread thread) { return new PayloadRegistrar(version, optional, thread); }

	public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type,
			StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
		NetworkRegistry.register(ConnectionProtocol.PLAY, PacketFlow.CLIENTBOUND, type, codec, handler, optional);
		return this;
	}

	public <T extends CustomPacketPayload> PayloadRegistrar playToServer(CustomPacketPayload.Type<T> type,
			StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
		NetworkRegistry.register(ConnectionProtocol.PLAY, PacketFlow.SERVERBOUND, type, codec, handler, optional);
		return this;
	}

	public <T extends CustomPacketPayload> PayloadRegistrar configurationBidirectional(CustomPacketPayload.Type<T> type,
			StreamCodec<? super FriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
		NetworkRegistry.register(ConnectionProtocol.CONFIGURATION, null, type, codec, handler, optional);
		return this;
	}
}
