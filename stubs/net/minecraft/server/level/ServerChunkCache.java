// Stand-in for Minecraft, not the real class.
package net.minecraft.server.level;

import net.minecraft.world.level.*;
import net.minecraft.world.level.chunk.LevelChunk;

/**
 * Which chunks are loaded: those within {@link #VIEW_DISTANCE} chunks of a player in the level,
 * and those a ticket forces.
 */
public class ServerChunkCache {
	public static final int VIEW_DISTANCE = 4;
	private final ServerLevel level;
	public ServerChunkCache(ServerLevel level) { this.level = level; }

	public LevelChunk getChunkNow(int x, int z) { return hasChunk(x, z) ? level.getChunk(x, z) : null; }

	public boolean hasChunk(int x, int z) {
		return playerNear(x, z) || ForcedChunksSavedData.get(level).isForced(ChunkPos.asLong(x, z));
	}

	public boolean isTicking(int x, int z) {
		return playerNear(x, z) || ForcedChunksSavedData.get(level).isTicking(ChunkPos.asLong(x, z));
	}

	private boolean playerNear(int x, int z) {
		for (ServerPlayer p : level.players()) {
			if (Math.abs(((int) Math.floor(p.getX()) >> 4) - x) <= VIEW_DISTANCE
					&& Math.abs(((int) Math.floor(p.getZ()) >> 4) - z) <= VIEW_DISTANCE) return true;
		}
		return false;
	}
}
