// Stand-in for Minecraft, not the real class.
package net.minecraft.server.network;

import net.minecraft.core.BlockPos;
import net.minecraft.network.*;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.extensions.ICommonPacketListener;
import net.neoforged.neoforge.network.handling.PayloadContext;
import net.neoforged.neoforge.network.registration.NetworkRegistry;

public class ServerGamePacketListenerImpl implements ICommonPacketListener {
	private final MinecraftServer server;
	private final Connection connection;
	public final ServerPlayer player;

	public ServerGamePacketListenerImpl(MinecraftServer server, Connection connection, ServerPlayer player) {
		this.server = server;
		this.connection = connection;
		this.player = player;
	}

	@Override
	public Connection getConnection() { return connection; }

	@Override
	public void send(CustomPacketPayload payload) {
		if (!hasChannel(payload.type())) {
			throw new UnsupportedOperationException("Payload " + payload.type().id() + " may not be sent to a client without its channel");
		}
		// Hands the payload object straight to the handler returned by getClient, on the calling
		// thread and without encoding it; Minecraft sends the payload as an encoded packet over
		// the network connection.
		if (connection.isConnected()) connection.getClient().handleCustomPayload(payload);
	}

	@Override
	public void handleCustomPayload(CustomPacketPayload payload) {
		NetworkRegistry.deliver(ConnectionProtocol.PLAY, PacketFlow.SERVERBOUND, payload,
				new PayloadContext(this, player, PacketFlow.SERVERBOUND, ConnectionProtocol.PLAY));
	}

	public void sendSystemMessage(Component message) {
		if (connection.isConnected()) connection.getClient().handleSystemChat(message);
	}

	public void sendBlockUpdate(BlockPos pos, BlockState state, BlockEntity be) {
		if (connection.isConnected()) {
			connection.getClient().handleBlockUpdate(pos, state, be == null ? null : be.getUpdateTag(server.registryAccess()));
		}
	}

	@Override
	public void disconnect(Component reason) { connection.disconnect(reason); }

	/**
	 * Only removes the player from the player list in this stub; Minecraft also tells every other
	 * player that this player has left.
	 */
	@Override
	public void onDisconnect(Component reason) { server.getPlayerList().remove(player); }
}
