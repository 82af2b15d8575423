// Stand-in for Minecraft, not the real class.
package net.minecraft.server;

import com.mojang.authlib.GameProfile;
import java.nio.file.Path;
import java.util.*;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.network.ServerConfigurationPacketListenerImpl;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.*;
import net.neoforged.fml.config.*;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.world.chunk.ForcedChunkManager;
import net.neoforged.neoforge.event.server.*;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

/**
 * The integrated server over a world folder: an overworld, its players, its advancements.
 * It ticks only when told to; stopping it saves the world so a new server on the folder goes on.
 */
public class MinecraftServer {
	private final Path worldDir;
	private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
	private final PlayerList playerList;
	private final ServerAdvancementManager advancements = new ServerAdvancementManager();
	private int tickCount;

	public MinecraftServer(Path worldDir) {
		this.worldDir = worldDir;
		this.playerList = new PlayerList(this, worldDir.resolve("playerdata"));
	}

	/**
	 * This stub posts no lifecycle events on start, whereas NeoForge posts about-to-start,
	 * starting and started events.
	 */
	public void start() {
		ConfigTracker.INSTANCE.loadConfigs(ModConfig.Type.SERVER, FMLPaths.CONFIGDIR.get());
		advancements.load();
		ServerLevel overworld = new ServerLevel(this, Level.OVERWORLD, worldDir);
		levels.put(Level.OVERWORLD, overworld);
		ForcedChunkManager.reinstatePersistentChunks(overworld, ForcedChunksSavedData.get(overworld));
	}

	public void connect(Connection connection, GameProfile profile) {
		new ServerConfigurationPacketListenerImpl(this, connection, profile).startConfiguration();
	}

	public void tickServer() {
		tickCount++;
		for (ServerLevel level : levels.values()) level.tick();
		for (var player : List.copyOf(playerList.getPlayers())) {
			if (player.containerMenu != null) player.containerMenu.broadcastChanges();
		}
		NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(() -> true, this));
	}

	public void stop() {
		for (var player : List.copyOf(playerList.getPlayers())) player.connection.disconnect(Component.literal("Server closed"));
		for (ServerLevel level : levels.values()) level.save();
		// This stub posts only ServerStoppedEvent, whereas NeoForge also posts ServerStoppingEvent
		// before the world is saved.
		NeoForge.EVENT_BUS.post(new ServerStoppedEvent(this));
		ConfigTracker.INSTANCE.unloadConfigs(ModConfig.Type.SERVER);
	}

	public int getTickCount() { return tickCount; }
	public PlayerList getPlayerList() { return playerList; }
	public ServerAdvancementManager getAdvancements() { return advancements; }
	public ServerLevel overworld() { return levels.get(Level.OVERWORLD); }
	public ServerLevel getLevel(ResourceKey<Level> dimension) { return levels.get(dimension); }
	/**
	 * This stub always gives the empty registry access, whereas Minecraft gives the server's full
	 * registries.
	 */
	public RegistryAccess registryAccess() { return RegistryAccess.EMPTY; }
}
