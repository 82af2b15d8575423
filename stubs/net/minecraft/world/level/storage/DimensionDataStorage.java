// Stand-in for Minecraft, not the real class.
package net.minecraft.world.level.storage;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.*;
import net.minecraft.world.level.saveddata.SavedData;

/** A level's saved data, one {@code <name>.dat} file each in its data folder. */
public class DimensionDataStorage {
	private final Map<String, SavedData> cache = new HashMap<>();
	private final Path dataFolder;
	private final HolderLookup.Provider registries;

	public DimensionDataStorage(Path dataFolder, HolderLookup.Provider registries) {
		this.dataFolder = dataFolder;
		this.registries = registries;
	}

	@SuppressWarnings("unchecked")
	public <T extends SavedData> T computeIfAbsent(SavedData.Factory<T> factory, String name) {
		SavedData data = cache.get(name);
		if (data == null) {
			Path file = dataFolder.resolve(name + ".dat");
			try {
				data = Files.exists(file)
						? factory.deserializer().apply(NbtIo.read(file).getCompound("data"), registries)
						: factory.constructor().get();
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
			cache.put(name, data);
		}
		return (T) data;
	}

	public void save() {
		cache.forEach((name, data) -> {
			if (!data.isDirty()) return;
			CompoundTag root = new CompoundTag();
			root.put("data", data.save(new CompoundTag(), registries));
			try {
				NbtIo.write(root, dataFolder.resolve(name + ".dat"));
			} catch (IOException e) {
				// A write failure throws here and stops the remaining saves; Minecraft logs it.
				throw new UncheckedIOException(e);
			}
			data.setDirty(false);
		});
	}
}
