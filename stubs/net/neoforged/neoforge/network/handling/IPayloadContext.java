// Stand-in for NeoForge, not the real class.
package net.neoforged.neoforge.network.handling;

import net.minecraft.network.ConnectionProtocol;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.network.ConfigurationTask;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.common.extensions.ICommonPacketListener;

public interface IPayloadContext {
	ICommonPacketListener listener();

	Player player();
	PacketFlow flow();
	ConnectionProtocol protocol();
	default void reply(CustomPacketPayload payload) { listener().send(payload); }
	default void disconnect(Component reason) { listener().disconnect(reason); }
	void finishCurrentTask(ConfigurationTask.Type type);
}
