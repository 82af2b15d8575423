// Stand-in for Minecraft, not the real class.
package net.minecraft.util;

import net.minecraft.network.chat.FormattedText;

public final class StringDecomposer {
	private StringDecomposer() {}
	public static String getPlainText(FormattedText text) { return text.getString(); }

	public static String getPlainText(FormattedCharSequence text) {
		StringBuilder sb = new StringBuilder();
		text.accept((pos, style, cp) -> {
			sb.appendCodePoint(cp);
			return true;
		});
		return sb.toString();
	}
}
