// Stand-in for Minecraft, not the real class.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import java.io.*;
import java.nio.file.*;
import java.util.Arrays;
import java.util.stream.Collectors;
import org.lwjgl.glfw.GLFW;

/** The game options: the key mappings and whether the HUD is hidden; saved to {@code options.txt}. */
public class Options {
	public final KeyMapping keyInventory = new KeyMapping("key.inventory", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_E, "key.categories.inventory");
	public KeyMapping[] keyMappings = {keyInventory};
	public boolean hideGui;
	private final Path optionsFile;
	public Options(Path gameDirectory) { this.optionsFile = gameDirectory.resolve("options.txt"); }

	public void addKeyMapping(KeyMapping mapping) {
		keyMappings = Arrays.copyOf(keyMappings, keyMappings.length + 1);
		keyMappings[keyMappings.length - 1] = mapping;
		KeyMapping.resetMapping();
	}

	public void save() {
		String lines = Arrays.stream(keyMappings).map(k -> "key_" + k.getName() + ":" + k.getKey().getName())
				.collect(Collectors.joining("\n", "", "\n"));
		try {
			Files.writeString(optionsFile, lines);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
