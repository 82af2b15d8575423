package dev.dorlazo.content.orchard;

import dev.dorlazo.content.DorlazoContent;

import it.unimi.dsi.fastutil.longs.LongOpenHashSet;
import it.unimi.dsi.fastutil.longs.LongSet;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.neoforged.neoforge.common.world.chunk.RegisterTicketControllersEvent;
import net.neoforged.neoforge.common.world.chunk.TicketController;
import net.neoforged.neoforge.common.world.chunk.TicketHelper;

/**
 * The chunk tickets that keep a Harvester's orchard loaded. They are block tickets
 * owned by the harvester's position, forced as ticking chunks.
 */
public final class OrchardTickets {

    /**
     * Saved tickets come back through reinstated when a level loads them. The harvester is only
     * checked later, in serverTick.
     */
    static final TicketController TICKETS = new TicketController(
            ResourceLocation.fromNamespaceAndPath("dorlazo_content", "orchard"),
            OrchardTickets::reinstated);

    /** The chunks forced per harvester. */
    private static final Map<GlobalPos, LongSet> FORCED = new HashMap<>();
    /** Tickets read from disk that still wait for their chunk to load, to check the harvester. */
    private static final Set<GlobalPos> UNCHECKED = new HashSet<>();
    private static boolean announced = false;

    private OrchardTickets() {}

    static void register(RegisterTicketControllersEvent event) {
        event.register(TICKETS);
    }

    /** What returns from the save is watched until its chunk loads. */
    private static void reinstated(ServerLevel level, TicketHelper tickets) {
        tickets.getBlockTickets().forEach((pos, set) -> {
            GlobalPos key = GlobalPos.of(level.dimension(), pos.immutable());
            // Ticking and non-ticking chunks go into one set, so the counts and limits cover every
            // chunk that came back.
            LongSet chunks = new LongOpenHashSet(set.ticking());
            chunks.addAll(set.nonTicking());
            FORCED.put(key, chunks);
            // Kept until the harvester's chunk is loaded and its block entity can be looked at.
            UNCHECKED.add(key);
        });
        if (!tickets.getBlockTickets().isEmpty()) {
            DorlazoContent.LOG.info("Keeping {} orchards loaded in {} from the last run",
                    tickets.getBlockTickets().size(), level.dimension().location());
        }
    }

    /**
     * Checks after each load what stayed: a ticket of a harvester that no longer
     * stands there holds chunks loaded to no use.
     */
    static void serverTick(MinecraftServer server) {
        // Runs once every 20 ticks, and only while reloaded tickets are still unchecked.
        if (UNCHECKED.isEmpty() || server.getTickCount() % 20 != 0) return;
        UNCHECKED.removeIf(key -> {
            ServerLevel level = server.getLevel(key.dimension());
            // Without its level the entry is only forgotten; release needs a level to drop
            // tickets.
            if (level == null) {
                FORCED.remove(key);
                return true;
            }
            // getChunkNow never loads the chunk, so this waits rather than forcing a load. The
            // shift turns a block coordinate into a chunk coordinate, e.g. x 37 gives 2 and x -1
            // gives -1.
            if (level.getChunkSource().getChunkNow(key.pos().getX() >> 4, key.pos().getZ() >> 4) == null) {
                return false;
            }
            if (!(level.getBlockEntity(key.pos()) instanceof OrchardHarvesterBlockEntity)) {
                release(level, key.pos(), "there is no harvester there any more");
                OrchardData.get(server).remove(key);
            } else {
                DorlazoContent.LOG.info("Orchard at {} in {} from the last run: harvester still there, keeping its {} chunks loaded",
                        key.pos().toShortString(), key.dimension().location(), chunks(level, key.pos()));
            }
            return true;
        });
    }

    /** Clears the in-memory state. */
    static void unload() {
        FORCED.clear();
        UNCHECKED.clear();
    }

    public static boolean held(ServerLevel level, BlockPos pos) {
        return FORCED.containsKey(GlobalPos.of(level.dimension(), pos));
    }

    public static int chunks(ServerLevel level, BlockPos pos) {
        LongSet set = FORCED.get(GlobalPos.of(level.dimension(), pos));
        return set == null ? 0 : set.size();
    }

    public static int totalChunks() {
        int n = 0;
        for (LongSet set : FORCED.values()) n += set.size();
        return n;
    }

    /**
     * Forces exactly {@code chunks} for {@code owner}: frees what is no longer
     * wanted and checks the limits before extending. Returns a reason if it does
     * not fit, null otherwise.
     */
    static String take(ServerLevel level, BlockPos pos, UUID owner, long[] chunks) {
        GlobalPos key = GlobalPos.of(level.dimension(), pos);
        LongSet old = FORCED.get(key);
        LongSet wanted = new LongOpenHashSet(chunks);
        // An unchanged set returns before the limits are checked, so a harvester already forced
        // keeps its chunks after a limit is lowered.
        if (wanted.equals(old)) return null;

        if (wanted.size() > OrchardConfig.maxChunksPerHarvester()) {
            return "it needs " + wanted.size() + " chunks, the limit is " + OrchardConfig.maxChunksPerHarvester();
        }
        // A harvester not yet kept loaded counts towards the placer's quota.
        if (old == null) {
            OrchardData data = OrchardData.get(level.getServer());
            int mine = 0;
            // Only harvesters forced right now are counted. An owner of null matches every
            // harvester with no recorded owner.
            for (GlobalPos other : FORCED.keySet()) if (Objects.equals(owner, data.owner(other))) mine++;
            if (mine >= OrchardConfig.maxPerPlayer()) {
                return "its placer already has " + mine + " kept loaded (limit " + OrchardConfig.maxPerPlayer() + ")";
            }
        }
        // Every other harvester, plus the new set.
        int others = totalChunks() - (old == null ? 0 : old.size());
        if (others + wanted.size() > OrchardConfig.maxChunksServer()) {
            return "the server's limit of " + OrchardConfig.maxChunksServer() + " orchard chunks is reached";
        }

        // New chunks are added before old ones are dropped, and chunks in both sets are never
        // touched, so they stay loaded throughout.
        for (long c : wanted) if (old == null || !old.contains(c)) set(level, pos, c, true);
        if (old != null) for (long c : old) if (!wanted.contains(c)) set(level, pos, c, false);
        FORCED.put(key, wanted);
        // It was just re-taken, so the harvester is known to be there.
        UNCHECKED.remove(key);

        if (old == null) {
            DorlazoContent.LOG.info("Orchard at {} in {} kept loaded ({} chunks)",
                    pos.toShortString(), level.dimension().location(), wanted.size());
            // Logged once per server process; unload does not reset the flag.
            if (!announced) {
                announced = true;
                DorlazoContent.LOG.info("Orchard Harvesters keep their orchards loaded (first at {})",
                        pos.toShortString());
            }
        }
        return null;
    }

    /** Frees every chunk this harvester holds. */
    static void release(ServerLevel level, BlockPos pos, String why) {
        // Removing first makes a second release of the same position do nothing and log nothing.
        LongSet old = FORCED.remove(GlobalPos.of(level.dimension(), pos));
        if (old == null) return;
        for (long c : old) set(level, pos, c, false);
        DorlazoContent.LOG.info("Orchard at {} in {} no longer kept loaded: {}",
                pos.toShortString(), level.dimension().location(), why);
    }

    /** Called when the harvester is removed: frees its chunks and forgets its data. */
    static void removed(ServerLevel level, BlockPos pos) {
        release(level, pos, "the harvester was removed");
        OrchardData.get(level.getServer()).remove(GlobalPos.of(level.dimension(), pos));
    }

    private static void set(ServerLevel level, BlockPos pos, long chunk, boolean add) {
        // The final true forces ticking chunks. The chunk long is unpacked into its x and z.
        TICKETS.forceChunk(level, pos, ChunkPos.getX(chunk), ChunkPos.getZ(chunk), add, true);
    }
}
