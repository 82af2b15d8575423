// Stand-in for Minecraft, not the real class.
package net.minecraft.server.players;

import com.mojang.authlib.GameProfile;
import java.io.*;
import java.nio.file.*;
import java.util.*;
import net.minecraft.nbt.*;
import net.minecraft.network.*;
import net.minecraft.server.*;
import net.minecraft.server.level.*;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

/** The players on the server; their data is saved to {@code playerdata/<uuid>.dat} when they leave. */
public class PlayerList {
	private final MinecraftServer server;
	private final Path playerData;
	private final List<ServerPlayer> players = new ArrayList<>();
	private final Map<UUID, ServerPlayer> playersByUUID = new HashMap<>();
	private final Map<UUID, PlayerAdvancements> advancements = new HashMap<>();

	public PlayerList(MinecraftServer server, Path playerData) {
		this.server = server;
		this.playerData = playerData;
	}

	public List<ServerPlayer> getPlayers() { return players; }
	public ServerPlayer getPlayer(UUID id) { return playersByUUID.get(id); }

	/**
	 * Advancements live only in memory here; Minecraft loads them from and saves them to a
	 * per-player file.
	 */
	public PlayerAdvancements getPlayerAdvancements(ServerPlayer player) {
		return advancements.computeIfAbsent(player.getUUID(), k -> new PlayerAdvancements());
	}

	public void placeNewPlayer(Connection connection, GameProfile profile) {
		ServerLevel level = server.overworld();
		ServerPlayer player = new ServerPlayer(server, level, profile);
		Path file = playerData.resolve(profile.getId() + ".dat");
		try {
			if (Files.exists(file)) player.load(NbtIo.read(file));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		player.connection = new ServerGamePacketListenerImpl(server, connection, player);
		connection.setListenerForServerboundHandshake(player.connection, ConnectionProtocol.PLAY);
		players.add(player);
		playersByUUID.put(player.getUUID(), player);
		level.players().add(player);
		connection.getClient().handleLogin(player);
		NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
	}

	public void remove(ServerPlayer player) {
		if (!players.contains(player)) return;
		NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
		player.closeContainer();
		save(player);
		players.remove(player);
		playersByUUID.remove(player.getUUID());
		player.serverLevel().players().remove(player);
	}

	/**
	 * Minecraft also saves the player's advancements and stats when they leave; only the player
	 * tag is written here.
	 */
	private void save(ServerPlayer player) {
		try {
			NbtIo.write(player.saveWithoutId(new CompoundTag()), playerData.resolve(player.getUUID() + ".dat"));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
