package dev.dorlazo.content.client;

import dev.dorlazo.content.api.Ui;
import dev.dorlazo.content.net.Net;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/** Client-side mirror of the server's pushed UI: pages, HUD lines, abilities and marks. */
public final class ClientState {

	/** Set by the server's hello packet; null while not connected. */
	public static Net.Hello hello;

	public record HudEntry(Ui.Hud hud, long expiresAt) {}

	public static final Map<String, Ui.Page> PAGES = new HashMap<>();
	public static Ui.Page modal;
	/**
	 * Insertion-ordered: lines draw in the order their ids first arrived.
	 */
	public static final Map<String, HudEntry> HUDS = new LinkedHashMap<>();
	public static final Map<String, Ui.Ability> ABILITIES = new HashMap<>();
	/** source → the marks it sets per Pokémon. */
	public static final Map<String, Map<UUID, Byte>> MARKS = new HashMap<>();
	/** The tab the hub last opened on. */
	public static String lastTab = "";
	/** Client tick counter, read against {@link HudEntry#expiresAt()} to age lines out. */
	public static long ticks;

	private ClientState() {}

	/** True once the server's hello packet has arrived. */
	public static boolean connected() {
		return hello != null;
	}

	/** Every source's marks OR-ed together for one Pokémon. */
	public static int marks(UUID pokemon) {
		int bits = 0;
		for (Map<UUID, Byte> source : MARKS.values()) {
			Byte b = source.get(pokemon);
			// Marks are OR-ed across sources, so one source clearing a bit never hides the same
			// bit set by another.
			if (b != null) bits |= b;
		}
		return bits;
	}

	static void tick() {
		ticks++;
		Iterator<HudEntry> it = HUDS.values().iterator();
		while (it.hasNext()) {
			HudEntry entry = it.next();
			// expiresAt 0 means the line never expires. The comparison is strict, so a line is
			// still shown on the tick equal to expiresAt.
			if (entry.expiresAt() > 0 && entry.expiresAt() < ticks) it.remove();
		}
	}

	/**
	 * Runs on logout so the next server starts with empty state. lastTab and ticks are kept.
	 */
	static void clear() {
		hello = null;
		PAGES.clear();
		modal = null;
		HUDS.clear();
		ABILITIES.clear();
		MARKS.clear();
		DorlazoToast.clearDeferred();
	}
}
