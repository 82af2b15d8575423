// Stand-in for Minecraft, not the real class.
package net.minecraft.server.packs.resources;

import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceLocation;

/** The game's resources as the classpath folders hold them: {@code <root>/<namespace>/<path>}, as resource packs serve them. */
public final class ResourceManager {
	private ResourceManager() {}

	/** Every file under {@code <root>/<namespace>/<path>/}, keyed by namespace and path from the namespace folder on. */
	public static Map<ResourceLocation, URL> listResources(String root, String path, Predicate<ResourceLocation> filter) {
		Map<ResourceLocation, URL> out = new TreeMap<>();
		try {
			for (URL url : Collections.list(ResourceManager.class.getClassLoader().getResources(root + "/"))) {
				Path base = Path.of(url.toURI());
				try (Stream<Path> files = Files.walk(base)) {
					for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
						String relative = base.relativize(file).toString().replace('\\', '/');
						int slash = relative.indexOf('/');
						if (slash < 0 || !relative.startsWith(path + "/", slash + 1)) continue;
						ResourceLocation id = ResourceLocation.tryParse(relative.substring(0, slash) + ":" + relative.substring(slash + 1));
						if (id != null && filter.test(id)) out.putIfAbsent(id, file.toUri().toURL());
					}
				}
			}
		} catch (IOException | URISyntaxException e) {
			throw new IllegalStateException(e);
		}
		return out;
	}
}
