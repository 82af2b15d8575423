// Stand-in for NeoForge, not the real class.
package net.neoforged.neoforge.common.world.chunk;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ForcedChunksSavedData;

public final class TicketController {
	private final ResourceLocation id;
	private final LoadingValidationCallback callback;

	public TicketController(ResourceLocation id, LoadingValidationCallback callback) {
		this.id = id;
		this.callback = callback;
	}

	public TicketController(ResourceLocation id) { this(id, null); }
	public ResourceLocation id() { return id; }
	public LoadingValidationCallback callback() { return callback; }

	/**
	 * Forces the chunk without checking that this controller was registered, which NeoForge checks
	 * and throws on.
	 */
	public boolean forceChunk(ServerLevel level, BlockPos owner, int chunkX, int chunkZ, boolean add, boolean ticking) {
		return ForcedChunksSavedData.get(level).force(id, owner.immutable(), chunkX, chunkZ, add, ticking);
	}
}
