// Stand-in for Minecraft, not the real class.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.narration.*;
import net.minecraft.network.chat.Component;
import org.lwjgl.glfw.GLFW;

/** A one-line text box; typing goes in at the end, backspace takes the last character. */
public class EditBox extends AbstractWidget {
	private final Font font;
	private String value = "";
	private int maxLength = 32;
	private Consumer<String> responder;
	private Component hint;

	public EditBox(Font font, int x, int y, int width, int height, Component message) {
		super(x, y, width, height, message);
		this.font = font;
	}

	public void setMaxLength(int maxLength) {
		this.maxLength = maxLength;
		if (value.length() > maxLength) setValue(value.substring(0, maxLength));
	}

	public void setResponder(Consumer<String> responder) { this.responder = responder; }
	public void setHint(Component hint) { this.hint = hint; }
	public String getValue() { return value; }

	public void setValue(String text) {
		String v = text.length() > maxLength ? text.substring(0, maxLength) : text;
		// This early return skips the responder for an unchanged value, unlike Minecraft, which
		// calls it after every accepted setValue.
		if (v.equals(value)) return;
		value = v;
		if (responder != null) responder.accept(value);
	}

	@Override
	public boolean charTyped(char c, int modifiers) {
		if (!isActive() || !isFocused() || c < ' ' || c == 127) return false;
		if (value.length() < maxLength) setValue(value + c);
		return true;
	}

	@Override
	public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
		if (!isActive() || !isFocused()) return false;
		// Only backspace is handled here, unlike Minecraft, which also handles delete, the arrow
		// keys, home, end, and copy and paste.
		if (keyCode == GLFW.GLFW_KEY_BACKSPACE) {
			if (!value.isEmpty()) setValue(value.substring(0, value.length() - 1));
			return true;
		}
		return false;
	}

	@Override
	protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		graphics.fill(getX(), getY(), getX() + getWidth(), getY() + getHeight(), isFocused() ? 0xFFFFFFFF : 0xFFA0A0A0);
		graphics.fill(getX() + 1, getY() + 1, getX() + getWidth() - 1, getY() + getHeight() - 1, 0xFF000000);
		int y = getY() + (getHeight() - 8) / 2;
		if (value.isEmpty() && hint != null) {
			graphics.drawString(font, hint, getX() + 4, y, 0xFF707070);
		} else {
			graphics.drawString(font, value, getX() + 4, y, 0xFFE0E0E0);
		}
	}

	@Override
	protected void updateWidgetNarration(NarrationElementOutput output) {
		output.add(NarratedElementType.TITLE, Component.literal(value));
	}
}
