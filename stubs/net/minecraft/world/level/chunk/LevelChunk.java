// Stand-in for Minecraft, not the real class.
package net.minecraft.world.level.chunk;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/** The blocks and block entities of one 16x16 column; air is not stored. */
public class LevelChunk {
	private final Level level;
	private final ChunkPos pos;
	private final Map<BlockPos, BlockState> states = new HashMap<>();
	private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();

	public LevelChunk(Level level, ChunkPos pos) {
		this.level = level;
		this.pos = pos;
	}

	public Level getLevel() { return level; }
	public ChunkPos getPos() { return pos; }
	public BlockState getBlockState(BlockPos at) { return states.getOrDefault(at, Blocks.AIR.defaultBlockState()); }

	/**
	 * Only stores the state, with no hooks or block-entity work, and never returns null; Minecraft
	 * runs onPlace/onRemove and returns null when unchanged.
	 */
	public BlockState setBlockState(BlockPos at, BlockState state) {
		BlockState old = state.isAir() ? states.remove(at.immutable()) : states.put(at.immutable(), state);
		return old == null ? Blocks.AIR.defaultBlockState() : old;
	}

	public Map<BlockPos, BlockState> getBlockStates() { return states; }
	public BlockEntity getBlockEntity(BlockPos at) { return blockEntities.get(at); }
	public Map<BlockPos, BlockEntity> getBlockEntities() { return blockEntities; }
}
