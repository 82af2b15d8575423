// Stand-in for NeoForge, not the real class.
package net.neoforged.neoforge.network.registration;

import io.netty.buffer.Unpooled;
import java.util.*;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.*;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.*;

/** Every registered payload: its codec, handler, phase, direction and whether a client may lack it. */
public final class NetworkRegistry {
	private record Entry(StreamCodec<? super RegistryFriendlyByteBuf, ?> codec, IPayloadHandler<?> handler,
						 PacketFlow flow, boolean optional) {}

	private static final Map<ConnectionProtocol, Map<ResourceLocation, Entry>> PAYLOADS = new HashMap<>();
	private NetworkRegistry() {}

	static void register(ConnectionProtocol protocol, PacketFlow flow, CustomPacketPayload.Type<?> type,
						 StreamCodec<? super RegistryFriendlyByteBuf, ?> codec, IPayloadHandler<?> handler, boolean optional) {
		Map<ResourceLocation, Entry> map = PAYLOADS.computeIfAbsent(protocol, k -> new HashMap<>());
		if (map.putIfAbsent(type.id(), new Entry(codec, handler, flow, optional)) != null) {
			throw new IllegalStateException("Payload " + type.id() + " registered twice for " + protocol);
		}
	}

	public static Set<ResourceLocation> getChannels() {
		Set<ResourceLocation> out = new HashSet<>();
		PAYLOADS.values().forEach(m -> out.addAll(m.keySet()));
		return out;
	}

	@SuppressWarnings("unchecked")
	public static void deliver(ConnectionProtocol protocol, PacketFlow flow, CustomPacketPayload payload, IPayloadContext context) {
		Entry e = PAYLOADS.getOrDefault(protocol, Map.of()).get(payload.type().id());
		if (e == null || e.flow() != null && e.flow() != flow) {
			throw new UnsupportedOperationException("Payload " + payload.type().id() + " may not be sent " + flow + " during " + protocol);
		}
		StreamCodec<RegistryFriendlyByteBuf, CustomPacketPayload> codec = (StreamCodec<RegistryFriendlyByteBuf, CustomPacketPayload>) e.codec();
		// The buffer carries RegistryAccess.EMPTY, so a codec that looks up registry entries fails
		// in this stub, while a live NeoForge connection encodes with the registries of the
		// running game.
		RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer(), RegistryAccess.EMPTY);
		codec.encode(buf, payload);
		CustomPacketPayload copy = codec.decode(buf);
		if (buf.isReadable()) throw new IllegalStateException(buf.readableBytes() + " bytes left after decoding " + payload.type().id());
		((IPayloadHandler<CustomPacketPayload>) e.handler()).handle(copy, context);
	}
}
