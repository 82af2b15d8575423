// Stand-in for Minecraft, not the real class.
package net.minecraft.core;

import java.util.*;
import java.util.function.Consumer;
import net.minecraft.resources.*;

public class MappedRegistry<T> implements Registry<T> {
	private final ResourceKey<? extends Registry<T>> key;
	private final ResourceLocation defaultId;
	private final Consumer<T> onAdd;
	private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
	private final Map<T, ResourceLocation> byValue = new IdentityHashMap<>();

	public MappedRegistry(ResourceKey<? extends Registry<T>> key, ResourceLocation defaultId, Consumer<T> onAdd) {
		this.key = key;
		this.defaultId = defaultId;
		this.onAdd = onAdd;
	}

	@Override
	public ResourceKey<? extends Registry<T>> key() { return key; }

	@Override
	public T get(ResourceLocation id) {
		T value = byId.get(id);
		return value != null || defaultId == null ? value : byId.get(defaultId);
	}

	@Override
	public ResourceLocation getKey(T value) {
		ResourceLocation id = byValue.get(value);
		return id != null ? id : defaultId;
	}

	@Override
	public boolean containsKey(ResourceLocation id) { return byId.containsKey(id); }

	@Override
	public Set<ResourceLocation> keySet() { return byId.keySet(); }

	/**
	 * Takes registrations at any time, unlike Minecraft's registry, which throws once frozen.
	 */
	@Override
	public T registerValue(ResourceLocation id, T value) {
		if (byId.containsKey(id)) throw new IllegalStateException("Duplicate registration " + id + " in " + key.location());
		byId.put(id, value);
		byValue.put(value, id);
		if (onAdd != null) onAdd.accept(value);
		return value;
	}

	@Override
	public Iterator<T> iterator() { return byId.values().iterator(); }
}
