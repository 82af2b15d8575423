/*
 * Keeps one Info per harvester position in a map stored in the overworld's data storage under one
 * name, so harvesters in every dimension share one roster. put and remove mark the data dirty only
 * when the map actually changes, which avoids needless saves. save writes each entry as a compound
 * with the dimension id, the packed position, an optional owner UUID and the remaining fields, and
 * load reads these back. of filters the roster by owner and sorts it for display.
 */
package dev.dorlazo.content.orchard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * The saved roster of Orchard Harvesters by position: owner, status, chunks
 * kept loaded and plant count.
 */
public final class OrchardData extends SavedData {

    /** What is recorded for one harvester. */
    public record Info(UUID owner, String ownerName, String status, int chunks, int plants) {}

    private static final String NAME = "dorlazo_content_orchards";
    private final Map<GlobalPos, Info> harvesters = new HashMap<>();

    public static OrchardData get(MinecraftServer server) {
        // The factory builds an empty roster when no saved file exists and uses load when one
        // does. The null argument is the data-fix type, so no data fixing is applied to older
        // saves.
        return server.overworld().getDataStorage().computeIfAbsent(
                new SavedData.Factory<>(OrchardData::new, OrchardData::load, null), NAME);
    }

    /** Everything recorded for a harvester, or null. */
    public Info info(GlobalPos pos) {
        return harvesters.get(pos);
    }

    /**
     * Returns null both for an unknown position and for a harvester saved without an owner UUID.
     */
    public UUID owner(GlobalPos pos) {
        Info info = harvesters.get(pos);
        return info == null ? null : info.owner();
    }

    public void put(GlobalPos pos, Info info) {
        // Map.put returns the previous value, so storing an Info equal in all five record fields
        // keeps the data clean. A first insert compares against null and marks it dirty. info must
        // not be null.
        if (!info.equals(harvesters.put(pos, info))) {
            setDirty();
        }
    }

    public void remove(GlobalPos pos) {
        if (harvesters.remove(pos) != null) {
            setDirty();
        }
    }

    /** Every harvester a player owns, sorted by dimension and position, for the Home screen. */
    public List<Map.Entry<GlobalPos, Info>> of(UUID owner) {
        List<Map.Entry<GlobalPos, Info>> out = new ArrayList<>();
        for (Map.Entry<GlobalPos, Info> e : harvesters.entrySet()) {
            // Calling equals on the argument skips entries whose owner is null; the owner argument
            // itself must not be null.
            if (owner.equals(e.getValue().owner())) {
                out.add(e);
            }
        }
        // Dimensions are compared by identity and then ordered by their resource location;
        // positions within the same dimension fall back to BlockPos ordering.
        out.sort(Map.Entry.comparingByKey(
                (a, b) -> a.dimension() != b.dimension()
                        ? a.dimension().location().compareTo(b.dimension().location()) : a.pos().compareTo(b.pos())));
        return out;
    }

    private static OrchardData load(CompoundTag tag, HolderLookup.Provider registries) {
        OrchardData data = new OrchardData();
        for (Tag t : tag.getList("harvesters", Tag.TAG_COMPOUND)) {
            CompoundTag c = (CompoundTag) t;
            // tryParse returns null for a malformed id, so that entry is dropped instead of
            // failing the whole load.
            ResourceLocation dim = ResourceLocation.tryParse(c.getString("dim"));
            if (dim == null) {
                continue;
            }
            GlobalPos pos = GlobalPos.of(ResourceKey.create(Registries.DIMENSION, dim),
                    BlockPos.of(c.getLong("pos")));
            data.harvesters.put(pos, new Info(
                    c.hasUUID("owner") ? c.getUUID("owner") : null,
                    c.getString("ownerName"), c.getString("status"),
                    c.getInt("chunks"), c.getInt("plants")));
        }
        return data;
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
        ListTag list = new ListTag();
        harvesters.forEach((pos, info) -> {
            CompoundTag c = new CompoundTag();
            c.putString("dim", pos.dimension().location().toString());
            c.putLong("pos", pos.pos().asLong());
            if (info.owner() != null) {
                c.putUUID("owner", info.owner());
            }
            // A null owner name is written as an empty string, so it loads back as empty rather
            // than null.
            c.putString("ownerName", info.ownerName() == null ? "" : info.ownerName());
            c.putString("status", info.status());
            c.putInt("chunks", info.chunks());
            c.putInt("plants", info.plants());
            list.add(c);
        });
        tag.put("harvesters", list);
        return tag;
    }
}
