// Stand-in for Minecraft, not the real class.
package net.minecraft.world.level.block.state.properties;

import java.util.*;

public abstract class Property<T extends Comparable<T>> {
	private final String name;
	private final Class<T> clazz;

	protected Property(String name, Class<T> clazz) {
		this.name = name;
		this.clazz = clazz;
	}

	public String getName() { return name; }
	public Class<T> getValueClass() { return clazz; }
	public abstract Collection<T> getPossibleValues();
	public abstract String getName(T value);

	public Optional<T> getValue(String value) {
		for (T v : getPossibleValues()) if (getName(v).equals(value)) return Optional.of(v);
		return Optional.empty();
	}

	/**
	 * Returns only the name here, while Minecraft's version also lists the value class and the
	 * possible values.
	 */
	@Override
	public String toString() { return name; }
}
