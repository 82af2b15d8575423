// Stand-in for Minecraft, not the real class.
package net.minecraft.world.level;

import it.unimi.dsi.fastutil.longs.*;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;
import net.neoforged.neoforge.common.world.chunk.TicketSet;

/** A level's forced chunks: the block tickets of each ticket controller, saved with the level. */
public class ForcedChunksSavedData extends SavedData {
	/**
	 * Only block tickets are kept here; Minecraft's class also holds the chunks forced by command,
	 * and NeoForge adds entity tickets as well.
	 */
	private final Map<ResourceLocation, Map<BlockPos, TicketSet>> blockTickets = new HashMap<>();

	public static ForcedChunksSavedData get(ServerLevel level) {
		return level.getDataStorage().computeIfAbsent(new SavedData.Factory<>(ForcedChunksSavedData::new, ForcedChunksSavedData::load, null), "chunks");
	}

	public Map<ResourceLocation, Map<BlockPos, TicketSet>> getBlockTickets() { return blockTickets; }

	public boolean force(ResourceLocation controller, BlockPos owner, int chunkX, int chunkZ, boolean add, boolean ticking) {
		long chunk = ChunkPos.asLong(chunkX, chunkZ);
		Map<BlockPos, TicketSet> byOwner = blockTickets.computeIfAbsent(controller, k -> new HashMap<>());
		TicketSet set = byOwner.computeIfAbsent(owner, k -> new TicketSet(new LongOpenHashSet(), new LongOpenHashSet()));
		LongSet chunks = ticking ? set.ticking() : set.nonTicking();
		boolean changed = add ? chunks.add(chunk) : chunks.remove(chunk);
		if (set.ticking().isEmpty() && set.nonTicking().isEmpty()) byOwner.remove(owner);
		if (changed) setDirty();
		return changed;
	}

	/**
	 * Only block tickets are checked, so a chunk forced only by command is never reported as
	 * forced by this stub.
	 */
	public boolean isForced(long chunk) {
		return blockTickets.values().stream().flatMap(m -> m.values().stream())
				.anyMatch(s -> s.ticking().contains(chunk) || s.nonTicking().contains(chunk));
	}

	public boolean isTicking(long chunk) {
		return blockTickets.values().stream().flatMap(m -> m.values().stream()).anyMatch(s -> s.ticking().contains(chunk));
	}

	private static ForcedChunksSavedData load(CompoundTag tag, HolderLookup.Provider registries) {
		ForcedChunksSavedData data = new ForcedChunksSavedData();
		for (Tag t : tag.getList("BlockTickets", Tag.TAG_COMPOUND)) {
			CompoundTag c = (CompoundTag) t;
			Map<BlockPos, TicketSet> byOwner = data.blockTickets.computeIfAbsent(ResourceLocation.parse(c.getString("Controller")), k -> new HashMap<>());
			byOwner.put(BlockPos.of(c.getLong("Owner")), new TicketSet(longs(c.getList("NonTicking", Tag.TAG_LONG)), longs(c.getList("Ticking", Tag.TAG_LONG))));
		}
		return data;
	}

	private static LongSet longs(ListTag list) {
		LongSet out = new LongOpenHashSet();
		for (Tag t : list) out.add(((LongTag) t).getAsLong());
		return out;
	}

	private static ListTag list(LongSet set) {
		ListTag out = new ListTag();
		for (long l : set) out.add(LongTag.valueOf(l));
		return out;
	}

	@Override
	public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
		ListTag list = new ListTag();
		blockTickets.forEach((controller, byOwner) -> byOwner.forEach((owner, set) -> {
			CompoundTag c = new CompoundTag();
			c.putString("Controller", controller.toString());
			c.putLong("Owner", owner.asLong());
			c.put("NonTicking", list(set.nonTicking()));
			c.put("Ticking", list(set.ticking()));
			list.add(c);
		}));
		tag.put("BlockTickets", list);
		return tag;
	}
}
