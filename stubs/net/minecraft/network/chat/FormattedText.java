// Stand-in for Minecraft, not the real class.
package net.minecraft.network.chat;

import java.util.*;

public interface FormattedText {
	/**
	 * Passes one empty string to the consumer in this stub; Minecraft's EMPTY never calls the
	 * consumer.
	 */
	FormattedText EMPTY = of("");
	<T> Optional<T> visit(StyledContentConsumer<T> consumer, Style style);

	static FormattedText of(String text) { return of(text, Style.EMPTY); }

	static FormattedText of(String text, Style style) {
		return new FormattedText() {
			@Override
			public <T> Optional<T> visit(StyledContentConsumer<T> consumer, Style parent) { return consumer.accept(style.applyTo(parent), text); }
		};
	}

	static FormattedText composite(FormattedText... elements) { return composite(List.of(elements)); }

	static FormattedText composite(List<? extends FormattedText> elements) {
		return new FormattedText() {
			@Override
			public <T> Optional<T> visit(StyledContentConsumer<T> consumer, Style style) {
				for (FormattedText e : elements) {
					Optional<T> r = e.visit(consumer, style);
					if (r.isPresent()) return r;
				}
				return Optional.empty();
			}
		};
	}

	default String getString() {
		StringBuilder sb = new StringBuilder();
		visit((style, s) -> {
			sb.append(s);
			return Optional.empty();
		}, Style.EMPTY);
		return sb.toString();
	}

	interface StyledContentConsumer<T> {
		Optional<T> accept(Style style, String content);
	}
}
