// Stand-in for Minecraft, not the real class.
package net.minecraft.nbt;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public final class NbtUtils {
	private NbtUtils() {}

	public static CompoundTag writeBlockState(BlockState state) {
		CompoundTag tag = new CompoundTag();
		tag.putString("Name", BuiltInRegistries.BLOCK.getKey(state.getBlock()).toString());
		CompoundTag props = new CompoundTag();
		state.getValues().forEach((p, v) -> props.putString(p.getName(), name(p, v)));
		if (!props.isEmpty()) tag.put("Properties", props);
		return tag;
	}

	/**
	 * Looks the block up in the built-in registry directly. Minecraft's readBlockState takes a
	 * block lookup as an argument and returns the air state when the tag has no name.
	 */
	public static BlockState readBlockState(CompoundTag tag) {
		Block block = BuiltInRegistries.BLOCK.get(ResourceLocation.parse(tag.getString("Name")));
		BlockState state = block.defaultBlockState();
		CompoundTag props = tag.getCompound("Properties");
		for (String key : props.getAllKeys()) {
			Property<?> p = block.getStateDefinition().getProperty(key);
			if (p != null) state = with(state, p, props.getString(key));
		}
		return state;
	}

	@SuppressWarnings("unchecked")
	private static <T extends Comparable<T>> String name(Property<T> p, Comparable<?> v) { return p.getName((T) v); }

	private static <T extends Comparable<T>> BlockState with(BlockState state, Property<T> p, String value) {
		return p.getValue(value).map(v -> state.setValue(p, v)).orElse(state);
	}
}
