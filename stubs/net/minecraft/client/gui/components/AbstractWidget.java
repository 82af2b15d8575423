// Stand-in for Minecraft, not the real class.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.*;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget implements Renderable, GuiEventListener {
	protected int width;
	protected int height;
	private int x;
	private int y;
	private Component message;
	protected boolean isHovered;
	public boolean active = true;
	public boolean visible = true;
	private boolean focused;
	private Tooltip tooltip;

	public AbstractWidget(int x, int y, int width, int height, Component message) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.message = message;
	}

	@Override
	public final void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		if (!visible) return;
		isHovered = mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
		renderWidget(graphics, mouseX, mouseY, partialTick);
		Minecraft mc = Minecraft.getInstance();
		if (isHovered && tooltip != null && mc.screen != null) mc.screen.setTooltipForNextRenderPass(tooltip.toCharSequence(mc));
	}

	protected abstract void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick);
	protected abstract void updateWidgetNarration(NarrationElementOutput output);
	protected void defaultButtonNarrationText(NarrationElementOutput output) { output.add(NarratedElementType.TITLE, message); }

	public static void renderScrollingString(GuiGraphics graphics, Font font, Component text, int minX, int minY, int maxX, int maxY, int color) {
		// The text is only centered here and never clipped, unlike Minecraft, which scrolls text
		// too wide for its box.
		graphics.drawCenteredString(font, text, (minX + maxX) / 2, (minY + maxY - 9) / 2 + 1, color);
	}

	public void onClick(double mouseX, double mouseY) {}
	protected boolean isValidClickButton(int button) { return button == 0; }

	protected boolean clicked(double mouseX, double mouseY) {
		return active && visible && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
	}

	@Override
	public boolean mouseClicked(double mouseX, double mouseY, int button) {
		if (active && visible && isValidClickButton(button) && clicked(mouseX, mouseY)) {
			// No click sound is played here, unlike Minecraft, which plays one before calling
			// onClick.
			onClick(mouseX, mouseY);
			return true;
		}
		return false;
	}

	@Override
	public boolean isMouseOver(double mouseX, double mouseY) {
		return active && visible && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
	}

	public boolean isHovered() { return isHovered; }
	public boolean isHoveredOrFocused() { return isHovered || focused; }
	public boolean isActive() { return visible && active; }

	@Override
	public void setFocused(boolean focused) { this.focused = focused; }

	@Override
	public boolean isFocused() { return focused; }
	public int getX() { return x; }
	public int getY() { return y; }
	public void setX(int x) { this.x = x; }
	public void setY(int y) { this.y = y; }

	public void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public void setRectangle(int width, int height, int x, int y) {
		this.width = width;
		this.height = height;
		this.x = x;
		this.y = y;
	}

	public int getWidth() { return width; }
	public int getHeight() { return height; }
	public void setWidth(int width) { this.width = width; }
	public void setHeight(int height) { this.height = height; }
	public Component getMessage() { return message; }
	public void setMessage(Component message) { this.message = message; }
	public void setTooltip(Tooltip tooltip) { this.tooltip = tooltip; }
}
