// Stand-in for NeoForge, not the real class.
package net.neoforged.neoforge.network.event;

import java.util.*;
import net.minecraft.network.protocol.configuration.ServerConfigurationPacketListener;
import net.minecraft.server.network.ConfigurationTask;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterConfigurationTasksEvent extends Event implements IModBusEvent {
	private final ServerConfigurationPacketListener listener;
	private final Queue<ConfigurationTask> tasks = new ArrayDeque<>();
	public RegisterConfigurationTasksEvent(ServerConfigurationPacketListener listener) { this.listener = listener; }
	public void register(ConfigurationTask task) { tasks.add(task); }
	public Queue<ConfigurationTask> getConfigurationTasks() { return new ArrayDeque<>(tasks); }
	public ServerConfigurationPacketListener getListener() { return listener; }
}
