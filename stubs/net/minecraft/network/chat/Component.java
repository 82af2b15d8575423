// Stand-in for Minecraft, not the real class.
package net.minecraft.network.chat;

import java.util.*;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.contents.*;
import net.minecraft.util.FormattedCharSequence;

public interface Component extends FormattedText {
	Style getStyle();
	ComponentContents getContents();
	List<Component> getSiblings();
	default MutableComponent plainCopy() { return MutableComponent.create(getContents()); }

	/**
	 * Copies each sibling deeply in this stub; Minecraft's copy puts the same sibling objects into
	 * a new list.
	 */
	default MutableComponent copy() {
		MutableComponent c = plainCopy().setStyle(getStyle());
		for (Component sibling : getSiblings()) c.append(sibling.copy());
		return c;
	}

	default FormattedCharSequence getVisualOrderText() { return Language.getInstance().getVisualOrder(this); }

	@Override
	default <T> Optional<T> visit(StyledContentConsumer<T> consumer, Style parent) {
		Style style = getStyle().applyTo(parent);
		Optional<T> r = getContents().visit(consumer, style);
		if (r.isPresent()) return r;
		for (Component sibling : getSiblings()) {
			r = sibling.visit(consumer, style);
			if (r.isPresent()) return r;
		}
		return Optional.empty();
	}

	static MutableComponent literal(String text) { return MutableComponent.create(PlainTextContents.create(text)); }
	static MutableComponent empty() { return MutableComponent.create(PlainTextContents.EMPTY); }

	static MutableComponent translatable(String key) {
		return MutableComponent.create(new TranslatableContents(key, new Object[0]));
	}

	static MutableComponent translatable(String key, Object... args) {
		return MutableComponent.create(new TranslatableContents(key, args));
	}

	static MutableComponent keybind(String name) { return MutableComponent.create(new KeybindContents(name)); }
}
