// Stand-in for NeoForge, not the real class.
package net.neoforged.fml.config;

import java.nio.file.Path;
import java.util.*;

public final class ConfigTracker {
	public static final ConfigTracker INSTANCE = new ConfigTracker();
	private final List<ModConfig> configs = new ArrayList<>();
	private ConfigTracker() {}
	public void trackConfig(ModConfig config) { configs.add(config); }
	public void loadConfigs(ModConfig.Type type, Path dir) { for (ModConfig c : configs) if (c.getType() == type) c.load(dir); }
	public void unloadConfigs(ModConfig.Type type) { for (ModConfig c : configs) if (c.getType() == type) c.getSpec().unload(); }
}
