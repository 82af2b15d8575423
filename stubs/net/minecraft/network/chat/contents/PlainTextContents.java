// Stand-in for Minecraft, not the real class.
package net.minecraft.network.chat.contents;

import java.util.Optional;
import net.minecraft.network.chat.*;

public record PlainTextContents(String text) implements ComponentContents {
	/**
	 * When visited, passes an empty string to the consumer in this stub; Minecraft's empty
	 * contents never call the consumer.
	 */
	public static final PlainTextContents EMPTY = new PlainTextContents("");
	public static PlainTextContents create(String text) { return text.isEmpty() ? EMPTY : new PlainTextContents(text); }

	@Override
	public <T> Optional<T> visit(FormattedText.StyledContentConsumer<T> consumer, Style style) {
		return consumer.accept(style, text);
	}
}
