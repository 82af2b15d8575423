package dev.dorlazo.content.orchard;

import java.util.Arrays;
import java.util.BitSet;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;

/**
 * The orchard a harvester works: every column reachable from the harvester
 * without crossing a wall, flood-filled inside the 48x48 box made of the 3x3
 * chunks around it. A wall is any block tagged
 * {@code dorlazo_content:orchard_walls}; a closed gate is a wall, an open one
 * is a way through.
 */
public final class OrchardArea {

    /** Blocks that count as orchard walls. */
    public static final TagKey<Block> WALLS = TagKey.create(Registries.BLOCK,
            ResourceLocation.fromNamespaceAndPath("dorlazo_content", "orchard_walls"));

    /** The edge of the scanned box, in blocks: three chunks. */
    static final int SIZE = 48;

    /**
     * WAITING is the only state that says to retry. GAP and TOO_BIG mean the enclosure is open.
     */
    public enum State {
        OK,
        /** The flood left the box and a gap between walls was found on the way. */
        GAP,
        /** The flood left the box with no gap to point at. */
        TOO_BIG,
        /** A chunk in the box is not loaded; try again later. */
        WAITING
    }

    /**
     * A detection result. When {@link #state} is OK, {@link #columns} holds the
     * enclosed columns as sorted box indices.
     */
    public record Result(State state, int boxX, int boxZ, int[] columns, int gapX, int gapZ,
                         int minX, int minZ, int maxX, int maxZ) {

        public int size() {
            return columns.length;
        }

        /** World x of a column. */
        public int x(int i) {
            // A column index is x + z * SIZE relative to the box corner. For example, index 100 is
            // x 4, z 2.
            return boxX + (columns[i] % SIZE);
        }

        /** World z of a column. */
        public int z(int i) {
            return boxZ + (columns[i] / SIZE);
        }

        /** Keys of the chunks covering the orchard's bounds, or none unless the state is OK. */
        public long[] chunks() {
            if (state != State.OK) {
                return new long[0];
            }
            // >> 4 floors, including for negatives. minX -20 gives chunk -2, not -1.
            int cx0 = minX >> 4;
            int cx1 = maxX >> 4;
            int cz0 = minZ >> 4;
            int cz1 = maxZ >> 4;
            // The bounds lie inside the 3x3-chunk box, so this holds at most 9 keys.
            long[] out = new long[(cx1 - cx0 + 1) * (cz1 - cz0 + 1)];
            int n = 0;
            for (int cx = cx0; cx <= cx1; cx++) {
                for (int cz = cz0; cz <= cz1; cz++) {
                    out[n++] = ChunkPos.asLong(cx, cz);
                }
            }
            return out;
        }

        /** Whether another result is the same enclosure (ignores the warning point). */
        public boolean sameArea(Result other) {
            // Bounds and the gap point are not compared. The bounds follow from the columns
            // anyway.
            return other != null && state == other.state && boxX == other.boxX && boxZ == other.boxZ
                    && Arrays.equals(columns, other.columns);
        }
    }

    private OrchardArea() {}

    /**
     * Detect the orchard a harvester at the given position is in. Never null;
     * the state tells whether an enclosure was found.
     */
    public static Result detect(ServerLevel level, BlockPos origin) {
        // The corner of the chunk one west and one north of the harvester's, which puts the
        // harvester's chunk in the middle. x 37 (chunk 2) gives a box from 16 to 63; x -5 (chunk
        // -1) gives -32 to 15.
        int boxX = ((origin.getX() >> 4) - 1) << 4;
        int boxZ = ((origin.getZ() >> 4) - 1) << 4;
        int y0 = origin.getY();

        // seen is set before a column is queued, so each column enters the queue at most once and
        // SIZE * SIZE slots are enough.
        BitSet seen = new BitSet(SIZE * SIZE);
        BitSet wall = new BitSet(SIZE * SIZE);
        int[] parent = new int[SIZE * SIZE];
        int[] queue = new int[SIZE * SIZE];
        int head = 0;
        int tail = 0;
        int start = (origin.getX() - boxX) + (origin.getZ() - boxZ) * SIZE;
        seen.set(start);
        parent[start] = -1;
        queue[tail++] = start;

        ChunkCache chunks = new ChunkCache(level);
        while (head < tail) {
            int c = queue[head++];
            int cx = c % SIZE;
            int cz = c / SIZE;
            for (int d = 0; d < 4; d++) {
                int nx = cx + (d == 0 ? 1 : d == 1 ? -1 : 0);
                int nz = cz + (d == 2 ? 1 : d == 3 ? -1 : 0);
                // Any step past the edge means no closed area fits in the box, so the scan stops
                // at once.
                if (nx < 0 || nz < 0 || nx >= SIZE || nz >= SIZE) {
                    return escaped(level, boxX, boxZ, y0, c, parent, wall, chunks);
                }
                int n = nx + nz * SIZE;
                if (seen.get(n)) {
                    continue;
                }
                seen.set(n);
                LevelChunk chunk = chunks.get(boxX + nx, boxZ + nz);
                if (chunk == null) {
                    // getChunkNow never loads a chunk. Detection gives up rather than forcing
                    // chunks in.
                    return new Result(State.WAITING, boxX, boxZ, new int[0], boxX + nx, boxZ + nz, 0, 0, 0, 0);
                }
                // Wall columns are recorded but never expanded, so they get no parent.
                if (isWall(chunk, boxX + nx, y0, boxZ + nz)) {
                    wall.set(n);
                } else {
                    parent[n] = c;
                    queue[tail++] = n;
                }
            }
        }

        // queue[0..tail) holds exactly the reached non-wall columns. The start column is never
        // tested as a wall.
        int[] columns = Arrays.copyOf(queue, tail);
        // Sorted so that sameArea can compare results with Arrays.equals.
        Arrays.sort(columns);
        int minX = Integer.MAX_VALUE;
        int minZ = Integer.MAX_VALUE;
        int maxX = Integer.MIN_VALUE;
        int maxZ = Integer.MIN_VALUE;
        for (int c : columns) {
            minX = Math.min(minX, boxX + c % SIZE);
            maxX = Math.max(maxX, boxX + c % SIZE);
            minZ = Math.min(minZ, boxZ + c / SIZE);
            maxZ = Math.max(maxZ, boxZ + c / SIZE);
        }
        return new Result(State.OK, boxX, boxZ, columns, 0, 0, minX, minZ, maxX, maxZ);
    }

    /** The flood reached the box edge: look along the path there for a gap between walls. */
    private static Result escaped(ServerLevel level, int boxX, int boxZ, int y0, int c,
                                  int[] parent, BitSet wall, ChunkCache chunks) {
        // Walk the path back from where the flood stood.
        int len = 0;
        // The parent chain ends at the start's -1. Breadth-first parents give a shortest path from
        // the harvester.
        for (int p = c; p != -1; p = parent[p]) {
            len++;
        }
        int[] path = new int[len];
        int i = len;
        for (int p = c; p != -1; p = parent[p]) {
            path[--i] = p;
        }
        // The first spot from the harvester with walls close on two opposite
        // sides is the gap to close.
        for (int p : path) {
            int x = p % SIZE;
            int z = p / SIZE;
            boolean betweenX = wallNear(level, boxX, boxZ, y0, x, z, 1, 0, wall, chunks)
                    && wallNear(level, boxX, boxZ, y0, x, z, -1, 0, wall, chunks);
            boolean betweenZ = wallNear(level, boxX, boxZ, y0, x, z, 0, 1, wall, chunks)
                    && wallNear(level, boxX, boxZ, y0, x, z, 0, -1, wall, chunks);
            if (betweenX || betweenZ) {
                return new Result(State.GAP, boxX, boxZ, new int[0], boxX + x, boxZ + z, 0, 0, 0, 0);
            }
        }
        // No gap to point at.
        return new Result(State.TOO_BIG, boxX, boxZ, new int[0], 0, 0, 0, 0, 0, 0);
    }

    /** Whether a wall column lies within two blocks in a direction, inside the box. */
    private static boolean wallNear(ServerLevel level, int boxX, int boxZ, int y0, int x, int z,
                                    int dx, int dz, BitSet wall, ChunkCache chunks) {
        // Only one or two steps out: walls at x-2 and x+2 still count as a gap, which covers
        // openings up to three columns wide.
        for (int step = 1; step <= 2; step++) {
            int nx = x + dx * step;
            int nz = z + dz * step;
            if (nx < 0 || nz < 0 || nx >= SIZE || nz >= SIZE) {
                return false;
            }
            int n = nx + nz * SIZE;
            // The wall set already has the walls the flood touched. Other columns are read here
            // and added to it.
            if (wall.get(n)) {
                return true;
            }
            LevelChunk chunk = chunks.get(boxX + nx, boxZ + nz);
            // Here an unloaded chunk counts as no wall instead of WAITING.
            if (chunk != null && isWall(chunk, boxX + nx, y0, boxZ + nz)) {
                wall.set(n);
                return true;
            }
        }
        return false;
    }

    /**
     * A wall column: something from the walls tag from two below y0 up to
     * three above; fence gates count only while closed.
     */
    static boolean isWall(LevelChunk chunk, int x, int y0, int z) {
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        // Six layers, y0-2 to y0+3 inclusive.
        for (int y = y0 - 2; y <= y0 + 3; y++) {
            BlockState state = chunk.getBlockState(pos.set(x, y, z));
            if (!state.is(WALLS)) {
                continue;
            }
            // An open gate is skipped, but any other wall block in the same column still makes it
            // a wall.
            if (state.getBlock() instanceof FenceGateBlock && state.getValue(FenceGateBlock.OPEN)) {
                continue;
            }
            return true;
        }
        return false;
    }

    /** Remembers the last chunk looked up, since neighbouring columns mostly share one. */
    static final class ChunkCache {
        private final ServerLevel level;
        /**
         * No reachable chunk position yields Long.MIN_VALUE, so the first lookup always queries
         * the level.
         */
        private long lastKey = Long.MIN_VALUE;
        private LevelChunk last;

        ChunkCache(ServerLevel level) {
            this.level = level;
        }

        LevelChunk get(int x, int z) {
            long key = ChunkPos.asLong(x >> 4, z >> 4);
            if (key != lastKey) {
                lastKey = key;
                // A null (unloaded) chunk is cached too, and is asked for again only when the key
                // changes.
                last = level.getChunkSource().getChunkNow(x >> 4, z >> 4);
            }
            return last;
        }
    }
}
