// Stand-in for NeoForge, not the real class.
package net.neoforged.neoforge.network.handling;

import net.minecraft.network.ConnectionProtocol;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.configuration.ServerConfigurationPacketListener;
import net.minecraft.server.network.ConfigurationTask;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.common.extensions.ICommonPacketListener;

public record PayloadContext(ICommonPacketListener listener, Player player, PacketFlow flow, ConnectionProtocol protocol)
		implements IPayloadContext {
	@Override
	public Player player() {
		if (player == null) throw new UnsupportedOperationException("No player in the " + protocol + " phase");
		return player;
	}

	@Override
	public void finishCurrentTask(ConfigurationTask.Type type) {
		if (!(listener instanceof ServerConfigurationPacketListener config)) {
			throw new UnsupportedOperationException("Tasks can only be finished on the server during configuration");
		}
		config.finishCurrentTask(type);
	}
}
