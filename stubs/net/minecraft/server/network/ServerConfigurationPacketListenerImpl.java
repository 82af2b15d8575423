// Stand-in for Minecraft, not the real class.
package net.minecraft.server.network;

import com.mojang.authlib.GameProfile;
import java.util.*;
import net.minecraft.network.*;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.network.protocol.configuration.ServerConfigurationPacketListener;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.network.configuration.ICustomConfigurationTask;
import net.neoforged.neoforge.network.event.RegisterConfigurationTasksEvent;
import net.neoforged.neoforge.network.handling.PayloadContext;
import net.neoforged.neoforge.network.registration.NetworkRegistry;

/**
 * The server's side of the configuration phase: negotiates the channels, runs the mods'
 * configuration tasks one after the other, and lets the player join once all are finished.
 */
public class ServerConfigurationPacketListenerImpl implements ServerConfigurationPacketListener {
	private final MinecraftServer server;
	private final Connection connection;
	private final GameProfile profile;
	private final Queue<ConfigurationTask> tasks = new ArrayDeque<>();
	private ConfigurationTask currentTask;
	private boolean joined;

	public ServerConfigurationPacketListenerImpl(MinecraftServer server, Connection connection, GameProfile profile) {
		this.server = server;
		this.connection = connection;
		this.profile = profile;
	}

	public void startConfiguration() {
		connection.setListenerForServerboundHandshake(this, ConnectionProtocol.CONFIGURATION);
		Set<ResourceLocation> common = new java.util.HashSet<>(NetworkRegistry.getChannels());
		common.retainAll(connection.getClient().getLocalChannels());
		connection.setChannels(common);
		tasks.addAll(ModLoader.postEvent(new RegisterConfigurationTasksEvent(this)).getConfigurationTasks());
		startNextTask();
	}

	/**
	 * Tasks that are not ICustomConfigurationTask are finished at once without running; Minecraft
	 * starts each task, and lets the player in only after the client acknowledges a
	 * finish-configuration packet, whereas here an empty queue places the player directly.
	 */
	private void startNextTask() {
		if (currentTask != null || joined || !connection.isConnected()) return;
		currentTask = tasks.poll();
		if (currentTask == null) {
			joined = true;
			server.getPlayerList().placeNewPlayer(connection, profile);
			return;
		}
		if (currentTask instanceof ICustomConfigurationTask custom) {
			custom.run(this::send);
		} else {
			finishCurrentTask(currentTask.type());
		}
	}

	@Override
	public void finishCurrentTask(ConfigurationTask.Type type) {
		if (currentTask == null || !currentTask.type().equals(type)) {
			throw new IllegalStateException("Unexpected request for task finish, current task: " + currentTask + ", requested: " + type);
		}
		currentTask = null;
		startNextTask();
	}

	@Override
	public Connection getConnection() { return connection; }

	@Override
	public void send(CustomPacketPayload payload) {
		if (connection.isConnected()) connection.getClient().handleCustomPayload(payload);
	}

	@Override
	public void handleCustomPayload(CustomPacketPayload payload) {
		NetworkRegistry.deliver(ConnectionProtocol.CONFIGURATION, PacketFlow.SERVERBOUND, payload,
				new PayloadContext(this, null, PacketFlow.SERVERBOUND, ConnectionProtocol.CONFIGURATION));
	}

	@Override
	public void disconnect(Component reason) { connection.disconnect(reason); }

	@Override
	public void onDisconnect(Component reason) {
		tasks.clear();
		currentTask = null;
	}
}
