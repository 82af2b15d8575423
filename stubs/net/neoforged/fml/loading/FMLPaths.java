// Stand-in for NeoForge, not the real class.
package net.neoforged.fml.loading;

import java.io.*;
import java.nio.file.*;

public enum FMLPaths {
	GAMEDIR(""), CONFIGDIR("config");
	private final String relative;
	private Path absolute;
	FMLPaths(String relative) { this.relative = relative; }

	public static void loadAbsolutePaths(Path root) {
		for (FMLPaths p : values()) {
			p.absolute = root.resolve(p.relative).toAbsolutePath().normalize();
			try {
				Files.createDirectories(p.absolute);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}

	public Path get() {
		if (absolute == null) throw new IllegalStateException("FMLPaths not loaded");
		return absolute;
	}
}
