/*
 * Builds a server config spec with four settings under an "orchard" section, created once in the
 * static initializer. The package-private getters return the configured value once the spec is
 * loaded and the declared default before that. This lets callers such as the Home screen footer
 * run before a world's config file is read.
 */
package dev.dorlazo.content.orchard;

import net.neoforged.neoforge.common.ModConfigSpec;

/** Tunables for the Orchard Harvester's chunkloading and vanilla crop harvesting. */
public final class OrchardConfig {

    public static final ModConfigSpec SPEC;

    public static final ModConfigSpec.IntValue MAX_PER_PLAYER;
    public static final ModConfigSpec.IntValue MAX_CHUNKS_PER_HARVESTER;
    public static final ModConfigSpec.IntValue MAX_CHUNKS_SERVER;
    public static final ModConfigSpec.BooleanValue VANILLA_CROPS;

    static {
        ModConfigSpec.Builder b = new ModConfigSpec.Builder();
        b.push("orchard");
        MAX_PER_PLAYER = b.comment("Orchard Harvesters per player that keep their orchard loaded"
                        + " while nobody is near (more still work while players are near)")
                .defineInRange("maxKeptLoadedPerPlayer", 2, 0, 64);
        // The range stops at 9 to match the 3x3 chunk box that OrchardArea scans, so a single
        // orchard never spans more chunks than this.
        MAX_CHUNKS_PER_HARVESTER = b.comment("Most chunks one harvester keeps loaded"
                        + " (its orchard fits in the 3x3 chunks around it)")
                .defineInRange("maxChunksPerHarvester", 9, 1, 9);
        MAX_CHUNKS_SERVER = b.comment("Most chunks all Orchard Harvesters together keep loaded")
                .defineInRange("maxChunksServer", 48, 0, 4096);
        VANILLA_CROPS = b.comment("Also harvest vanilla crops (wheat, carrots, potatoes, beetroot and"
                        + " other wheat-style crops), sweet berries and cocoa")
                .define("vanillaCrops", true);
        b.pop();
        SPEC = b.build();
    }

    private OrchardConfig() {}

    static int maxPerPlayer() {
        // Checks isLoaded before reading, so a call made before the config is read returns the
        // default, 2, instead of reading an unloaded value.
        return SPEC.isLoaded() ? MAX_PER_PLAYER.get() : MAX_PER_PLAYER.getDefault();
    }

    static int maxChunksPerHarvester() {
        return SPEC.isLoaded() ? MAX_CHUNKS_PER_HARVESTER.get() : MAX_CHUNKS_PER_HARVESTER.getDefault();
    }

    static int maxChunksServer() {
        return SPEC.isLoaded() ? MAX_CHUNKS_SERVER.get() : MAX_CHUNKS_SERVER.getDefault();
    }

    static boolean vanillaCrops() {
        return SPEC.isLoaded() ? VANILLA_CROPS.get() : VANILLA_CROPS.getDefault();
    }
}
