// Stand-in for NeoForge, not the real class.
package net.neoforged.fml.config;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import java.nio.file.Path;

public final class ModConfig {
	private final Type type;
	private final IConfigSpec spec;
	private final String fileName;
	private final String modId;

	public ModConfig(Type type, IConfigSpec spec, String modId, String fileName) {
		this.type = type;
		this.spec = spec;
		this.modId = modId;
		this.fileName = fileName;
	}

	public Type getType() { return type; }
	public IConfigSpec getSpec() { return spec; }
	public String getModId() { return modId; }

	public void load(Path dir) {
		CommentedFileConfig file = CommentedFileConfig.builder(dir.resolve(fileName)).sync().preserveInsertionOrder().build();
		file.load();
		if (spec.acceptConfig(file)) file.save();
		file.close();
	}

	public enum Type {
		COMMON, CLIENT, SERVER, STARTUP
	}
}
