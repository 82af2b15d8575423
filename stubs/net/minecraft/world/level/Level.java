// Stand-in for Minecraft, not the real class.
package net.minecraft.world.level;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.capabilities.BlockCapability;

public abstract class Level implements LevelReader {
	public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("overworld"));
	private final ResourceKey<Level> dimension;
	private final boolean isClientSide;
	protected final RandomSource random = RandomSource.create();
	protected final Map<Long, LevelChunk> chunks = new HashMap<>();
	protected final List<Entity> entities = new ArrayList<>();

	protected Level(ResourceKey<Level> dimension, boolean isClientSide) {
		this.dimension = dimension;
		this.isClientSide = isClientSide;
	}

	public ResourceKey<Level> dimension() { return dimension; }
	public boolean isClientSide() { return isClientSide; }
	public RandomSource getRandom() { return random; }
	public MinecraftServer getServer() { return null; }

	public LevelChunk getChunk(int x, int z) {
		return chunks.computeIfAbsent(ChunkPos.asLong(x, z), k -> new LevelChunk(this, new ChunkPos(x, z)));
	}

	public LevelChunk getChunkAt(BlockPos pos) { return getChunk(pos.getX() >> 4, pos.getZ() >> 4); }

	@Override
	public BlockState getBlockState(BlockPos pos) { return getChunkAt(pos).getBlockState(pos); }

	@Override
	public BlockEntity getBlockEntity(BlockPos pos) {
		BlockEntity be = getChunkAt(pos).getBlockEntity(pos);
		return be == null || be.isRemoved() ? null : be;
	}

	public boolean setBlock(BlockPos pos, BlockState state, int flags) {
		pos = pos.immutable();
		LevelChunk chunk = getChunkAt(pos);
		BlockState old = chunk.setBlockState(pos, state);
		if (old == state) return false;
		if (!old.is(state.getBlock())) old.onRemove(this, pos, state, false);
		if (state.getBlock() instanceof EntityBlock entityBlock) {
			BlockEntity be = chunk.getBlockEntity(pos);
			if (be == null || be.isRemoved()) {
				be = entityBlock.newBlockEntity(pos, state);
				if (be != null) setBlockEntity(be);
			} else {
				be.setBlockState(state);
			}
		}
		if (!old.is(state.getBlock())) state.onPlace(this, pos, old, false);
		// Only the client-update bit is read, and no neighbor updates, shape updates or lighting
		// follow, unlike Minecraft's setBlock.
		if ((flags & Block.UPDATE_CLIENTS) != 0) sendBlockUpdated(pos, old, state, flags);
		return true;
	}

	public boolean removeBlock(BlockPos pos, boolean isMoving) {
		// Ignores isMoving and always places air; Minecraft places the block's fluid state
		// instead, so a waterlogged block leaves water.
		return setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
	}

	public void setBlockEntity(BlockEntity be) {
		be.setLevel(this);
		LevelChunk chunk = getChunkAt(be.getBlockPos());
		BlockEntity old = chunk.getBlockEntities().put(be.getBlockPos(), be);
		if (old != null && old != be) old.setRemoved();
		be.onLoad();
	}

	public void removeBlockEntity(BlockPos pos) {
		BlockEntity be = getChunkAt(pos).getBlockEntities().remove(pos);
		if (be != null) be.setRemoved();
	}

	public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {}

	public boolean addFreshEntity(Entity entity) {
		entities.add(entity);
		return true;
	}

	public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB area) {
		List<T> out = new ArrayList<>();
		for (Entity e : entities) {
			// Checks only each entity's position point; Minecraft checks whether the entity's
			// bounding box intersects the area.
			if (type.isInstance(e) && area.contains(e.getX(), e.getY(), e.getZ())) out.add(type.cast(e));
		}
		return out;
	}

	public <T, C> T getCapability(BlockCapability<T, C> capability, BlockPos pos, C context) {
		BlockEntity be = getBlockEntity(pos);
		// Without a block entity this gives null; NeoForge also asks providers registered for
		// blocks that have none.
		return be == null ? null : capability.getCapability(be, context);
	}
}
