package dev.dorlazo.heraclesfix;

import net.minecraft.locale.Language;

/** Client-side lang lookups backed by Minecraft's current {@link Language}. */
public final class ClientLang {

	private ClientLang() {
	}

	public static boolean has(String key) {
		return Language.getInstance().has(key);
	}

	public static String get(String key) {
		// getOrDefault hands back the key itself when no entry exists, so callers treat a result
		// equal to the key as untranslated.
		return Language.getInstance().getOrDefault(key);
	}

	/** Localized name for a quest chapter name, or {@code null} when there's no key. */
	public static String chapter(String chapterName) {
		return DescTranslator.chapterName(chapterName, ClientLang::has, ClientLang::get);
	}
}
