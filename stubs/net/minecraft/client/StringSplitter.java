// Stand-in for Minecraft, not the real class.
package net.minecraft.client;

import java.util.*;
import net.minecraft.network.chat.*;

/** Measures and wraps text in a fixed-width font: every character is as wide as every other. */
public class StringSplitter {
	private final int charWidth;
	public StringSplitter(int charWidth) { this.charWidth = charWidth; }

	record Glyph(int codePoint, Style style) {}

	static List<Glyph> glyphs(FormattedText text) {
		List<Glyph> out = new ArrayList<>();
		text.visit((style, s) -> {
			s.codePoints().forEach(cp -> out.add(new Glyph(cp, style)));
			return Optional.empty();
		}, Style.EMPTY);
		return out;
	}

	List<List<Glyph>> wrap(FormattedText text, int maxWidth) {
		List<Glyph> all = glyphs(text);
		int perLine = Math.max(1, maxWidth / charWidth);
		List<List<Glyph>> lines = new ArrayList<>();
		int start = 0;
		while (start < all.size()) {
			int end = start;
			int lastSpace = -1;
			while (end < all.size() && end - start < perLine && all.get(end).codePoint() != '\n') {
				if (all.get(end).codePoint() == ' ') lastSpace = end;
				end++;
			}
			if (end < all.size() && all.get(end).codePoint() == '\n') {
				lines.add(all.subList(start, end));
				start = end + 1;
			} else if (end < all.size() && all.get(end).codePoint() != ' ' && lastSpace > start) {
				lines.add(all.subList(start, lastSpace));
				start = lastSpace + 1;
			} else {
				lines.add(all.subList(start, end));
				start = end < all.size() && all.get(end).codePoint() == ' ' ? end + 1 : end;
			}
		}
		return lines;
	}

	static FormattedText toText(List<Glyph> glyphs) {
		List<FormattedText> parts = new ArrayList<>();
		for (Glyph g : glyphs) parts.add(FormattedText.of(new String(Character.toChars(g.codePoint())), g.style()));
		return FormattedText.composite(parts);
	}

	/**
	 * The style argument is ignored in this stub, unlike Minecraft, which applies it as the base
	 * style of the text.
	 */
	public List<FormattedText> splitLines(FormattedText text, int maxWidth, Style style) {
		return wrap(text, maxWidth).stream().map(StringSplitter::toText).toList();
	}
}
