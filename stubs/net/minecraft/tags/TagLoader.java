// Stand-in for Minecraft, not the real class.
package net.minecraft.tags;

import com.google.gson.*;
import java.io.*;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;

/**
 * Tags from {@code data/<ns>/tags/<registry>/<name>.json} on the classpath, with {@code #tag}
 * references resolved; read once per registry on first use.
 */
public final class TagLoader {
	private static final Map<ResourceLocation, Map<ResourceLocation, Set<ResourceLocation>>> TAGS = new HashMap<>();
	private TagLoader() {}

	public static synchronized boolean contains(TagKey<?> tag, ResourceLocation value) {
		Map<ResourceLocation, Set<ResourceLocation>> tags = TAGS.computeIfAbsent(tag.registry().location(), TagLoader::load);
		return tags.getOrDefault(tag.location(), Set.of()).contains(value);
	}

	private static Map<ResourceLocation, Set<ResourceLocation>> load(ResourceLocation registry) {
		String dir = "tags/" + registry.getPath();
		Map<ResourceLocation, List<String>> raw = new HashMap<>();
		for (Map.Entry<ResourceLocation, URL> e : ResourceManager.listResources("data", dir, id -> id.getPath().endsWith(".json")).entrySet()) {
			String path = e.getKey().getPath();
			ResourceLocation id = ResourceLocation.fromNamespaceAndPath(e.getKey().getNamespace(),
					path.substring(dir.length() + 1, path.length() - 5));
			try (Reader in = new InputStreamReader(e.getValue().openStream(), StandardCharsets.UTF_8)) {
				List<String> values = raw.computeIfAbsent(id, k -> new java.util.ArrayList<>());
				for (JsonElement v : JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("values")) {
					// Object entries are read only for their id; Minecraft also honours required:
					// false and the replace flag, which this stub ignores.
					values.add(v.isJsonObject() ? v.getAsJsonObject().get("id").getAsString() : v.getAsString());
				}
			} catch (IOException ex) {
				throw new UncheckedIOException(ex);
			}
		}
		Map<ResourceLocation, Set<ResourceLocation>> out = new HashMap<>();
		for (ResourceLocation id : raw.keySet()) out.put(id, resolve(id, raw, new HashSet<>()));
		return out;
	}

	private static Set<ResourceLocation> resolve(ResourceLocation id, Map<ResourceLocation, List<String>> raw, Set<ResourceLocation> visiting) {
		Set<ResourceLocation> out = new HashSet<>();
		// A cycle or a missing referenced tag silently gives an empty set here; Minecraft reports
		// such references as errors and drops the tag.
		if (!visiting.add(id)) return out;
		for (String v : raw.getOrDefault(id, List.of())) {
			if (v.startsWith("#")) out.addAll(resolve(ResourceLocation.parse(v.substring(1)), raw, visiting));
			else out.add(ResourceLocation.parse(v));
		}
		return out;
	}
}
