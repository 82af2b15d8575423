// Stand-in for Minecraft, not the real class.
package net.minecraft.client.gui;

import java.util.List;
import net.minecraft.client.StringSplitter;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.util.FormattedCharSequence;

/** A fixed-width font: six pixels a character, nine a line. */
public class Font {
	public static final int CHAR_WIDTH = 6;
	public final int lineHeight = 9;
	private final StringSplitter splitter = new StringSplitter(CHAR_WIDTH);
	public StringSplitter getSplitter() { return splitter; }
	/**
	 * Every code point counts as six pixels here, unlike Minecraft, which takes each glyph's own
	 * width from the font.
	 */
	public int width(String text) { return text.codePointCount(0, text.length()) * CHAR_WIDTH; }
	public int width(FormattedText text) { return width(text.getString()); }

	public int width(FormattedCharSequence text) {
		int[] n = {0};
		text.accept((pos, style, cp) -> {
			n[0]++;
			return true;
		});
		return n[0] * CHAR_WIDTH;
	}

	public List<FormattedCharSequence> split(FormattedText text, int maxWidth) {
		return splitter.splitLines(text, maxWidth, net.minecraft.network.chat.Style.EMPTY).stream()
				.map(net.minecraft.locale.Language.getInstance()::getVisualOrder).toList();
	}

	public FormattedText substrByWidth(FormattedText text, int maxWidth) {
		int max = Math.max(0, maxWidth / CHAR_WIDTH);
		List<FormattedText> parts = new java.util.ArrayList<>();
		int[] used = {0};
		text.visit((style, s) -> {
			int room = max - used[0];
			if (room <= 0) return java.util.Optional.of(Boolean.TRUE);
			int cps = s.codePointCount(0, s.length());
			String part = cps <= room ? s : s.substring(0, s.offsetByCodePoints(0, room));
			parts.add(FormattedText.of(part, style));
			used[0] += Math.min(cps, room);
			return java.util.Optional.empty();
		}, net.minecraft.network.chat.Style.EMPTY);
		return FormattedText.composite(parts);
	}
}
