// Stand-in for Minecraft, not the real class.
package net.minecraft.network.chat;

import java.util.Objects;
import net.minecraft.ChatFormatting;

/** Colour, bold, italic and click event; null means inherited. The other formats are not kept here. */
public final class Style {
	public static final Style EMPTY = new Style(null, null, null, null);
	private final Integer color;
	private final Boolean bold;
	private final Boolean italic;
	private final ClickEvent clickEvent;

	private Style(Integer color, Boolean bold, Boolean italic, ClickEvent clickEvent) {
		this.color = color;
		this.bold = bold;
		this.italic = italic;
		this.clickEvent = clickEvent;
	}

	/**
	 * Returns a plain Integer in this stub; Minecraft's getColor returns a TextColor, or null when
	 * no colour is set.
	 */
	public Integer getColor() { return color; }
	public ClickEvent getClickEvent() { return clickEvent; }
	Boolean bold() { return bold; }
	Boolean italic() { return italic; }
	public Style withColor(Integer rgb) { return new Style(rgb, bold, italic, clickEvent); }
	public Style withColor(ChatFormatting formatting) { return withColor(formatting.getColor()); }
	public Style withBold(Boolean value) { return new Style(color, value, italic, clickEvent); }
	public Style withItalic(Boolean value) { return new Style(color, bold, value, clickEvent); }
	public Style withClickEvent(ClickEvent event) { return new Style(color, bold, italic, event); }

	public Style applyFormat(ChatFormatting f) {
		return switch (f) {
			case BOLD -> withBold(true);
			case ITALIC -> withItalic(true);
			case RESET -> EMPTY;
			default -> f.isColor() ? withColor(f) : this;
		};
	}

	public Style applyFormats(ChatFormatting... formats) {
		Style s = this;
		for (ChatFormatting f : formats) s = s.applyFormat(f);
		return s;
	}

	/** This style, with what it leaves unset taken from {@code parent}. */
	public Style applyTo(Style parent) {
		return new Style(color != null ? color : parent.color, bold != null ? bold : parent.bold,
				italic != null ? italic : parent.italic, clickEvent != null ? clickEvent : parent.clickEvent);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Style s && Objects.equals(color, s.color) && Objects.equals(bold, s.bold)
				&& Objects.equals(italic, s.italic) && Objects.equals(clickEvent, s.clickEvent);
	}

	@Override
	public int hashCode() { return Objects.hash(color, bold, italic, clickEvent); }
}
