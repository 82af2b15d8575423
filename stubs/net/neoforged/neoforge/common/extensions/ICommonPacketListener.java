// Stand-in for NeoForge, not the real class.
package net.neoforged.neoforge.common.extensions;

import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public interface ICommonPacketListener {
	Connection getConnection();
	void send(CustomPacketPayload payload);
	void handleCustomPayload(CustomPacketPayload payload);
	void disconnect(Component reason);
	void onDisconnect(Component reason);
	default boolean hasChannel(CustomPacketPayload.Type<?> type) { return getConnection().getChannels().contains(type.id()); }
}
