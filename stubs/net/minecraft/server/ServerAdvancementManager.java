// Stand-in for Minecraft, not the real class.
package net.minecraft.server;

import com.google.gson.*;
import java.io.*;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.*;
import net.minecraft.advancements.*;
import net.minecraft.network.chat.ComponentSerialization;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;

public class ServerAdvancementManager {
	private final Map<ResourceLocation, AdvancementHolder> advancements = new HashMap<>();

	public void load() {
		advancements.clear();
		for (Map.Entry<ResourceLocation, URL> e : ResourceManager.listResources("data", "advancement", id -> id.getPath().endsWith(".json")).entrySet()) {
			String path = e.getKey().getPath();
			ResourceLocation id = ResourceLocation.fromNamespaceAndPath(e.getKey().getNamespace(),
					path.substring("advancement/".length(), path.length() - 5));
			try (Reader in = new InputStreamReader(e.getValue().openStream(), StandardCharsets.UTF_8)) {
				advancements.put(id, new AdvancementHolder(id, parse(JsonParser.parseReader(in).getAsJsonObject())));
			} catch (IOException ex) {
				throw new UncheckedIOException(ex);
			}
		}
	}

	/**
	 * Only the criteria names and the display title are read here; Minecraft's codec also parses
	 * the parent, requirements, rewards and the rest of the display.
	 */
	private static Advancement parse(JsonObject json) {
		JsonObject display = json.getAsJsonObject("display");
		return new Advancement(Set.copyOf(json.getAsJsonObject("criteria").keySet()),
				Optional.ofNullable(display).map(d -> ComponentSerialization.fromJson(d.get("title"))));
	}

	public AdvancementHolder get(ResourceLocation id) { return advancements.get(id); }
}
