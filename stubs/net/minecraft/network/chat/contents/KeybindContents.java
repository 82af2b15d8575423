// Stand-in for Minecraft, not the real class.
package net.minecraft.network.chat.contents;

import java.util.Optional;
import java.util.function.*;
import net.minecraft.network.chat.*;

public record KeybindContents(String name) implements ComponentContents {
	/**
	 * By default this stub shows the key name as literal text; Minecraft's default resolver builds
	 * a translatable component from the name.
	 */
	public static volatile Function<String, Supplier<Component>> nameResolver = key -> () -> Component.literal(key);
	private Component resolved() { return nameResolver.apply(name).get(); }

	@Override
	public <T> Optional<T> visit(FormattedText.StyledContentConsumer<T> consumer, Style style) {
		return resolved().visit(consumer, style);
	}
}
