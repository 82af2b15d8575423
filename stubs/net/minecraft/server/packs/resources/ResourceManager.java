// Stand-in for Minecraft, not the real class.
package net.minecraft.server.packs.resources;

import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.function.Predicate;
import java.util.jar.*;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceLocation;

/**
 * The game's resources as the classpath holds them: {@code <root>/<namespace>/<path>} in every
 * folder and jar, as the resource packs of the mod jars would serve them.
 */
public final class ResourceManager {
	private ResourceManager() {}

	public static Map<ResourceLocation, URL> listResources(String root, String path, Predicate<ResourceLocation> filter) {
		Map<ResourceLocation, URL> out = new TreeMap<>();
		try {
			Enumeration<URL> roots = ResourceManager.class.getClassLoader().getResources(root + "/");
			while (roots.hasMoreElements()) {
				URL url = roots.nextElement();
				if ("file".equals(url.getProtocol())) {
					Path base = Path.of(url.toURI());
					try (Stream<Path> files = Files.walk(base)) {
						for (Path file : (Iterable<Path>) files::iterator) {
							if (Files.isRegularFile(file)) {
								add(out, base.relativize(file).toString().replace('\\', '/'), path, filter, file.toUri().toURL());
							}
						}
					}
				} else if ("jar".equals(url.getProtocol())) {
					JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
					for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
						String name = e.nextElement().getName();
						if (name.startsWith(root + "/") && !name.endsWith("/")) {
							add(out, name.substring(root.length() + 1), path, filter,
									ResourceManager.class.getClassLoader().getResource(name));
						}
					}
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		} catch (URISyntaxException e) {
			throw new IllegalStateException(e);
		}
		return out;
	}

	private static void add(Map<ResourceLocation, URL> out, String relative, String path, Predicate<ResourceLocation> filter, URL url) {
		int slash = relative.indexOf('/');
		if (slash < 0 || !relative.startsWith(path + "/", slash + 1)) return;
		ResourceLocation id = ResourceLocation.tryParse(relative.substring(0, slash) + ":" + relative.substring(slash + 1));
		if (id != null && filter.test(id)) out.putIfAbsent(id, url);
	}
}
