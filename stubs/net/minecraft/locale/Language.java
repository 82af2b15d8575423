// Stand-in for Minecraft, not the real class.
package net.minecraft.locale;

import com.google.gson.*;
import java.io.*;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.*;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.FormattedCharSequence;

/** English (en_us) from every {@code assets/<namespace>/lang/en_us.json} on the classpath. */
public class Language {
	private static volatile Language instance;
	private final Map<String, String> storage;
	protected Language(Map<String, String> storage) { this.storage = storage; }

	public static Language getInstance() {
		Language lang = instance;
		if (lang == null) {
			lang = loadDefault();
			instance = lang;
		}
		return lang;
	}

	public static Language loadDefault() {
		Map<String, String> map = new HashMap<>();
		for (URL url : ResourceManager.listResources("assets", "lang", id -> id.getPath().equals("lang/en_us.json")).values()) {
			try (Reader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
				for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(in).getAsJsonObject().entrySet()) {
					map.put(e.getKey(), e.getValue().getAsString());
				}
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return new Language(map);
	}

	public String getOrDefault(String key) { return getOrDefault(key, key); }
	public String getOrDefault(String key, String fallback) { return storage.getOrDefault(key, fallback); }
	public boolean has(String key) { return storage.containsKey(key); }

	/**
	 * This stub keeps text in logical order, while Minecraft's client language reorders
	 * right-to-left text here.
	 */
	public FormattedCharSequence getVisualOrder(FormattedText text) {
		return sink -> text.visit((style, s) -> FormattedCharSequence.forward(s, style).accept(sink)
				? Optional.empty() : Optional.of(Boolean.FALSE), net.minecraft.network.chat.Style.EMPTY).isEmpty();
	}

	public List<FormattedCharSequence> getVisualOrder(List<FormattedText> texts) {
		return texts.stream().map(this::getVisualOrder).toList();
	}
}
