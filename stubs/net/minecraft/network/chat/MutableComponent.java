// Stand-in for Minecraft, not the real class.
package net.minecraft.network.chat;

import java.util.*;
import java.util.function.UnaryOperator;
import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
	private final ComponentContents contents;
	private final List<Component> siblings = new ArrayList<>();
	private Style style = Style.EMPTY;
	MutableComponent(ComponentContents contents) { this.contents = contents; }
	public static MutableComponent create(ComponentContents contents) { return new MutableComponent(contents); }

	@Override
	public ComponentContents getContents() { return contents; }

	@Override
	public List<Component> getSiblings() { return siblings; }

	@Override
	public Style getStyle() { return style; }

	public MutableComponent setStyle(Style style) {
		this.style = style;
		return this;
	}

	public MutableComponent append(String text) { return append(Component.literal(text)); }

	public MutableComponent append(Component sibling) {
		siblings.add(sibling);
		return this;
	}

	public MutableComponent withStyle(UnaryOperator<Style> modifier) { return setStyle(modifier.apply(style)); }
	public MutableComponent withStyle(Style newStyle) { return setStyle(newStyle.applyTo(style)); }
	public MutableComponent withStyle(ChatFormatting... formats) { return setStyle(style.applyFormats(formats)); }
	public MutableComponent withStyle(ChatFormatting format) { return setStyle(style.applyFormat(format)); }
	public MutableComponent withColor(int rgb) { return setStyle(style.withColor(rgb)); }

	@Override
	public boolean equals(Object o) {
		return o instanceof MutableComponent c && contents.equals(c.contents) && style.equals(c.style)
				&& siblings.equals(c.siblings);
	}

	@Override
	public int hashCode() { return Objects.hash(contents, style, siblings); }

	/**
	 * Returns only the visible text in this stub; Minecraft's toString describes the contents, the
	 * style and the siblings.
	 */
	@Override
	public String toString() { return getString(); }
}
