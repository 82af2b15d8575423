// Stand-in for NeoForge, not the real class.
package net.neoforged.neoforge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

public final class PacketDistributor {
	private PacketDistributor() {}

	public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... payloads) {
		player.connection.send(payload);
		for (CustomPacketPayload p : payloads) player.connection.send(p);
	}

	public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... payloads) {
		ClientPacketListener connection = Minecraft.getInstance().getConnection();
		// Without a connection this stub throws IllegalStateException; NeoForge makes no such
		// check and fails on the null connection.
		if (connection == null) throw new IllegalStateException("Cannot send " + payload.type().id() + " without a connection");
		connection.send(payload);
		for (CustomPacketPayload p : payloads) connection.send(p);
	}
}
