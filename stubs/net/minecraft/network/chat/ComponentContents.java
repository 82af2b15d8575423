// Stand-in for Minecraft, not the real class.
package net.minecraft.network.chat;

import java.util.Optional;

public interface ComponentContents {
	<T> Optional<T> visit(FormattedText.StyledContentConsumer<T> consumer, Style style);
}
