// Stand-in for NeoForge, not the real class.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import java.util.*;
import java.util.function.Predicate;
import net.neoforged.fml.config.IConfigSpec;

/** A config's values with their defaults and ranges; reads them from the file it is given. (Comments are not written here.) */
public class ModConfigSpec implements IConfigSpec {
	private final Map<List<String>, ConfigValue<?>> values;
	private CommentedConfig config;

	private ModConfigSpec(Map<List<String>, ConfigValue<?>> values) {
		this.values = values;
		values.values().forEach(v -> v.spec = this);
	}

	public boolean isLoaded() { return config != null; }

	@Override
	public boolean acceptConfig(CommentedConfig file) {
		boolean changed = false;
		for (Map.Entry<List<String>, ConfigValue<?>> e : values.entrySet()) {
			ConfigValue<?> v = e.getValue();
			Object raw = file.get(e.getKey());
			// An invalid value is reset to its default here; NeoForge clamps an out-of-range
			// number to the nearest bound instead.
			if (!v.valid.test(raw)) {
				file.set(e.getKey(), v.defaultValue);
				changed = true;
			}
		}
		this.config = file;
		return changed;
	}

	@Override
	public void unload() { config = null; }

	public static class Builder {
		private final Map<List<String>, ConfigValue<?>> values = new LinkedHashMap<>();
		private final List<String> path = new ArrayList<>();

		public Builder push(String name) {
			path.add(name);
			return this;
		}

		public Builder pop() {
			path.remove(path.size() - 1);
			return this;
		}

		public Builder comment(String comment) { return this; }

		private <T, V extends ConfigValue<T>> V define(String name, V value) {
			List<String> at = new ArrayList<>(path);
			at.add(name);
			value.path = List.copyOf(at);
			values.put(value.path, value);
			return value;
		}

		public IntValue defineInRange(String name, int defaultValue, int min, int max) {
			return define(name, new IntValue(defaultValue, o -> o instanceof Integer i && i >= min && i <= max));
		}

		public BooleanValue define(String name, boolean defaultValue) {
			// Only Boolean objects pass here; NeoForge also accepts the strings "true" and
			// "false".
			return define(name, new BooleanValue(defaultValue, o -> o instanceof Boolean));
		}

		public ModConfigSpec build() { return new ModConfigSpec(values); }
	}

	public static class ConfigValue<T> implements java.util.function.Supplier<T> {
		private final T defaultValue;
		private final Predicate<Object> valid;
		List<String> path;
		ModConfigSpec spec;

		ConfigValue(T defaultValue, Predicate<Object> valid) {
			this.defaultValue = defaultValue;
			this.valid = valid;
		}

		@Override
		public T get() {
			if (spec == null || spec.config == null) throw new IllegalStateException("Cannot get config value before config is loaded.");
			return spec.config.get(path);
		}

		public T getDefault() { return defaultValue; }
	}

	public static class IntValue extends ConfigValue<Integer> {
		IntValue(Integer defaultValue, Predicate<Object> valid) { super(defaultValue, valid); }
	}

	public static class BooleanValue extends ConfigValue<Boolean> {
		BooleanValue(Boolean defaultValue, Predicate<Object> valid) { super(defaultValue, valid); }
	}
}
