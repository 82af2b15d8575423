package dev.dorlazo.heraclesfix;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds the id of the quest a task belongs to, keyed by task-object identity, so a task can
 * localize its quest-specific title ({@code dorlazo.quest.<id>.task}). A WeakReference guard makes a
 * recycled identity harmless: a mismatch fails the identity check and just yields {@code null}.
 * Populated when a task widget is created; read by the task titleOr mixin.
 */
public final class QuestContext {

	private QuestContext() {
	}

	private record Entry(WeakReference<Object> ref, String quest) {}

	/**
	 * identityHashCode can collide for distinct live objects; a later put then replaces the
	 * earlier entry, whose lookups return null.
	 */
	private static final ConcurrentHashMap<Integer, Entry> MAP = new ConcurrentHashMap<>();

	public static void put(Object target, String quest) {
		if (target == null || quest == null) {
			return;
		}
		// Only cleared references are pruned, and only past 4096 entries, so live entries keep the
		// map above that size.
		if (MAP.size() > 4096) {
			MAP.values().removeIf(e -> e.ref().get() == null);
		}
		MAP.put(System.identityHashCode(target), new Entry(new WeakReference<>(target), quest));
	}

	/** The quest id for a task object, or {@code null}. */
	public static String get(Object target) {
		if (target == null) {
			return null;
		}
		Entry e = MAP.get(System.identityHashCode(target));
		// The == check makes a stale or colliding entry yield null instead of another task's
		// quest.
		return e != null && e.ref().get() == target ? e.quest() : null;
	}
}
