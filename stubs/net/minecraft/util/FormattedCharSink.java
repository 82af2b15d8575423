// Stand-in for Minecraft, not the real class.
package net.minecraft.util;

import net.minecraft.network.chat.Style;

@FunctionalInterface
public interface FormattedCharSink {
	boolean accept(int position, Style style, int codePoint);
}
