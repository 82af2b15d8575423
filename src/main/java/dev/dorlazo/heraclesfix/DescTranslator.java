package dev.dorlazo.heraclesfix;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Pure quest translation core: no Minecraft or NeoForge dependencies, so it's testable with plain
 * JVM lambdas. {@link ClientLang} wires in the real lang lookups.
 */
public final class DescTranslator {

	private DescTranslator() {
	}

	/** The lang key for a quest's full description, line {@code i} (0-based). */
	public static String key(String questId, int i) {
		// Index i matches the line's position in the description list, e.g. key("abc", 2) gives
		// "dorlazo.quest.abc.desc.2".
		return "dorlazo.quest." + questId + ".desc." + i;
	}

	/**
	 * Swap each description line for a matching lang translation, where one exists.
	 *
	 * <p>Untranslated lines are <em>kept as authored</em>. Returns the original list instance
	 * when nothing translated.
	 */
	public static List<String> translate(String questId, List<String> raw,
			Predicate<String> has, Function<String, String> get) {
		if (questId == null || raw == null || raw.isEmpty()) {
			return raw;
		}
		// The copy is made only on the first hit, so the caller's list is never mutated and an
		// identical instance signals that nothing was translated.
		List<String> out = null;
		for (int i = 0; i < raw.size(); i++) {
			// A throw from has or get drops only this line's translation; the remaining lines are
			// still tried.
			try {
				String key = key(questId, i);
				if (!has.test(key)) {
					continue;
				}
				String v = get.apply(key);
				// Unlike lookup, an empty string is accepted here, so a lang entry can blank out a
				// line.
				if (v == null || v.equals(key)) {
					continue;
				}
				if (out == null) {
					out = new ArrayList<>(raw);
				}
				out.set(i, v);
			} catch (RuntimeException e) {
				// skip just this line
			}
		}
		return out == null ? raw : out;
	}

	/** Localized text for a key when it exists and differs from the key, else {@code null}. Try-guarded. */
	public static String lookup(String key, Predicate<String> has, Function<String, String> get) {
		try {
			if (key == null || !has.test(key)) {
				return null;
			}
			String v = get.apply(key);
			// Null, empty or key-echo results all count as missing.
			return (v == null || v.isEmpty() || v.equals(key)) ? null : v;
		} catch (RuntimeException e) {
			return null;
		}
	}

	/** Localized task label for a quest, or {@code null}. {@code dorlazo.quest.<id>.task}. */
	public static String taskTitle(String questId, Predicate<String> has, Function<String, String> get) {
		return questId == null ? null : lookup("dorlazo.quest." + questId + ".task", has, get);
	}

	/** Matches a reward title of the form {@code "N Spooky Coins"}. */
	private static final Pattern BUCKS = Pattern.compile("^([0-9][0-9,.]*) Spooky Coins$");

	/** Localized reward title: {@code dorlazo.quest.<id>.reward.<rewardId>}, else a {@code spudbucks} shim, else {@code null}. */
	public static String rewardTitle(String questId, String rewardId, String rawTitle,
			Predicate<String> has, Function<String, String> get) {
		// The quest-specific reward key wins; the coin shim is only tried when it doesn't resolve.
		if (questId != null && rewardId != null) {
			String t = lookup("dorlazo.quest." + questId + ".reward." + rewardId, has, get);
			if (t != null) {
				return t;
			}
		}
		if (rawTitle != null) {
			Matcher m = BUCKS.matcher(rawTitle);
			if (m.matches()) {
				String t = lookup("dorlazo.quest.reward.spudbucks", has, get);
				if (t != null) {
					// Both placeholder forms get the captured amount, e.g. raw "1,250 Spooky
					// Coins" with "%s coins" gives "1,250 coins".
					return t.replace("%1$s", m.group(1)).replace("%s", m.group(1));
				}
			}
		}
		return null;
	}

	/** Chapter names that don't slug cleanly; pinned to their existing lang keys. */
	private static final Map<String, String> PINNED = Map.of(
			"Dungeon Guide", "dorlazo.quest.chapter.spudsguide"
	);

	/** Derive the slug lang key for a quest-chapter name, or {@code null} when unusable.
	 *  {@code dorlazo.quest.chapter.<name lowercased, alphanumeric only>}. */
	public static String chapterKey(String chapterName) {
		if (chapterName == null) {
			return null;
		}
		// Pinned names match exactly and case-sensitively, and bypass slugging entirely.
		String pinned = PINNED.get(chapterName);
		if (pinned != null) {
			return pinned;
		}
		StringBuilder sb = new StringBuilder("dorlazo.quest.chapter.");
		int prefix = sb.length();
		for (int i = 0; i < chapterName.length(); i++) {
			char c = Character.toLowerCase(chapterName.charAt(i));
			// Only ASCII letters and digits survive, e.g. "The Nether!" slugs to
			// "dorlazo.quest.chapter.thenether"; accented letters, spaces and punctuation are
			// dropped.
			if ((c >= 'a' && c <= 'z') || (c >= '0' && c <= '9')) {
				sb.append(c);
			}
		}
		// A name with no ASCII letters or digits, including "", gives null rather than the bare
		// prefix.
		return sb.length() == prefix ? null : sb.toString();
	}

	/** Localized chapter name, or {@code null} when no key resolves. */
	public static String chapterName(String chapterName, Predicate<String> has, Function<String, String> get) {
		String key = chapterKey(chapterName);
		return key == null ? null : lookup(key, has, get);
	}
}
