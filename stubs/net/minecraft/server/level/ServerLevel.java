// Stand-in for Minecraft, not the real class.
package net.minecraft.server.level;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.*;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.storage.DimensionDataStorage;

/**
 * A server level: chunks are kept in memory and saved to {@code <dir>/chunks/<x>.<z>.dat};
 * block entities tick in ticking chunks; block changes go to the players in it.
 */
public class ServerLevel extends Level {
	private final MinecraftServer server;
	private final Path dir;
	private final DimensionDataStorage dataStorage;
	private final ServerChunkCache chunkSource = new ServerChunkCache(this);
	private final List<ServerPlayer> players = new ArrayList<>();

	public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, Path dir) {
		super(dimension, false);
		this.server = server;
		this.dir = dir;
		this.dataStorage = new DimensionDataStorage(dir.resolve("data"), server.registryAccess());
	}

	@Override
	public MinecraftServer getServer() { return server; }
	public DimensionDataStorage getDataStorage() { return dataStorage; }
	public ServerChunkCache getChunkSource() { return chunkSource; }
	public List<ServerPlayer> players() { return players; }

	@Override
	public LevelChunk getChunk(int x, int z) {
		LevelChunk chunk = chunks.get(ChunkPos.asLong(x, z));
		if (chunk != null) return chunk;
		chunk = super.getChunk(x, z);
		Path file = chunkFile(x, z);
		if (Files.exists(file)) {
			try {
				CompoundTag tag = NbtIo.read(file);
				for (Tag t : tag.getList("blocks", Tag.TAG_COMPOUND)) {
					CompoundTag b = (CompoundTag) t;
					chunk.setBlockState(BlockPos.of(b.getLong("pos")), NbtUtils.readBlockState(b.getCompound("state")));
				}
				for (Tag t : tag.getList("block_entities", Tag.TAG_COMPOUND)) {
					CompoundTag b = (CompoundTag) t;
					BlockPos pos = BlockPos.of(b.getLong("pos"));
					BlockEntity be = BlockEntity.loadStatic(pos, chunk.getBlockState(pos), b, server.registryAccess());
					if (be != null) setBlockEntity(be);
				}
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return chunk;
	}

	/**
	 * Minecraft keeps chunks in region files under region/, not one file per chunk.
	 */
	private Path chunkFile(int x, int z) { return dir.resolve("chunks").resolve(x + "." + z + ".dat"); }

	/**
	 * Only block entities tick here; Minecraft's level tick also runs entities, scheduled ticks,
	 * weather and more.
	 */
	public void tick() {
		for (LevelChunk chunk : List.copyOf(chunks.values())) {
			if (!chunkSource.isTicking(chunk.getPos().x, chunk.getPos().z)) continue;
			for (BlockEntity be : List.copyOf(chunk.getBlockEntities().values())) { if (!be.isRemoved()) tickBlockEntity(be); }
		}
	}

	@SuppressWarnings("unchecked")
	private <T extends BlockEntity> void tickBlockEntity(T be) {
		BlockState state = be.getBlockState();
		if (!(state.getBlock() instanceof EntityBlock block)) return;
		BlockEntityTicker<T> ticker = block.getTicker(this, state, (net.minecraft.world.level.block.entity.BlockEntityType<T>) be.getType());
		if (ticker != null) ticker.tick(this, be.getBlockPos(), state, be);
	}

	/**
	 * Every player in the level gets each change at once here; Minecraft sends block changes only
	 * to players tracking that chunk, batched per tick.
	 */
	@Override
	public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
		BlockEntity be = getBlockEntity(pos);
		for (ServerPlayer p : players) p.connection.sendBlockUpdate(pos, newState, be);
	}

	public void save() {
		try {
			for (LevelChunk chunk : chunks.values()) {
				CompoundTag tag = new CompoundTag();
				ListTag blocks = new ListTag();
				for (Map.Entry<BlockPos, BlockState> e : chunk.getBlockStates().entrySet()) {
					CompoundTag b = new CompoundTag();
					b.putLong("pos", e.getKey().asLong());
					b.put("state", NbtUtils.writeBlockState(e.getValue()));
					blocks.add(b);
				}
				ListTag bes = new ListTag();
				for (BlockEntity be : chunk.getBlockEntities().values()) {
					if (!be.isRemoved()) bes.add(be.saveWithFullMetadata(server.registryAccess()));
				}
				tag.put("blocks", blocks);
				tag.put("block_entities", bes);
				NbtIo.write(tag, chunkFile(chunk.getPos().x, chunk.getPos().z));
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		dataStorage.save();
	}

	public Map<Long, LevelChunk> getChunks() { return chunks; }
}
