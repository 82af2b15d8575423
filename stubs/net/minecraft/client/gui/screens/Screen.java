// Stand-in for Minecraft, not the real class.
package net.minecraft.client.gui.screens;

import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.*;
import net.minecraft.util.FormattedCharSequence;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.common.NeoForge;
import org.lwjgl.glfw.GLFW;

/**
 * A screen: its widgets take clicks (the first under the mouse takes it and is focused), keys
 * and typing (the focused one), and draw themselves when it renders.
 */
public abstract class Screen implements GuiEventListener, Renderable {
	protected final Component title;
	protected Minecraft minecraft;
	protected Font font;
	public int width;
	public int height;
	private final List<GuiEventListener> children = new ArrayList<>();
	private final List<Renderable> renderables = new ArrayList<>();
	private GuiEventListener focused;
	private boolean dragging;
	private List<FormattedCharSequence> deferredTooltip;
	protected Screen(Component title) { this.title = title; }
	public Component getTitle() { return title; }

	public final void init(Minecraft minecraft, int width, int height) {
		this.minecraft = minecraft;
		this.font = minecraft.font;
		this.width = width;
		this.height = height;
		clearWidgets();
		setFocused(null);
		init();
		NeoForge.EVENT_BUS.post(new ScreenEvent.Init.Post(this, children, this::addEventWidget, this::removeWidget));
	}

	protected void init() {}

	protected void repositionElements() {
		clearWidgets();
		init();
	}

	public void added() {}
	public void removed() {}
	public void tick() {}
	public void onClose() { minecraft.setScreen(null); }
	public boolean isPauseScreen() { return true; }
	public boolean shouldCloseOnEsc() { return true; }

	private void addEventWidget(GuiEventListener listener) {
		if (listener instanceof Renderable r) renderables.add(r);
		children.add(listener);
	}

	protected <T extends GuiEventListener> T addWidget(T listener) {
		children.add(listener);
		return listener;
	}

	protected void removeWidget(GuiEventListener listener) {
		if (listener instanceof Renderable r) renderables.remove(r);
		children.remove(listener);
	}

	protected void clearWidgets() {
		renderables.clear();
		children.clear();
	}

	public List<? extends GuiEventListener> children() { return children; }
	public GuiEventListener getFocused() { return focused; }

	public void setFocused(GuiEventListener listener) {
		if (focused != null && focused != listener) focused.setFocused(false);
		if (listener != null) listener.setFocused(true);
		focused = listener;
	}

	@Override
	public void setFocused(boolean focused) {}

	@Override
	public boolean isFocused() { return true; }

	@Override
	public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		for (Renderable r : List.copyOf(renderables)) r.render(graphics, mouseX, mouseY, partialTick);
	}

	public void renderWithTooltip(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		render(graphics, mouseX, mouseY, partialTick);
		if (deferredTooltip != null) {
			graphics.renderTooltip(font, deferredTooltip, mouseX, mouseY);
			deferredTooltip = null;
		}
	}

	public void renderBackground(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		// One translucent fill is drawn here, unlike Minecraft, which draws a blurred background
		// and a menu texture.
		graphics.fill(0, 0, width, height, 0x80101010);
	}

	public void setTooltipForNextRenderPass(List<FormattedCharSequence> tooltip) { this.deferredTooltip = tooltip; }

	@Override
	public boolean mouseClicked(double mouseX, double mouseY, int button) {
		for (GuiEventListener child : List.copyOf(children)) {
			if (child.mouseClicked(mouseX, mouseY, button)) {
				setFocused(child);
				if (button == 0) dragging = true;
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean mouseReleased(double mouseX, double mouseY, int button) {
		if (button == 0) dragging = false;
		return focused != null && focused.mouseReleased(mouseX, mouseY, button);
	}

	@Override
	public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) {
		return focused != null && dragging && button == 0 && focused.mouseDragged(mouseX, mouseY, button, dragX, dragY);
	}

	@Override
	public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
		// Each child under the mouse is tried in turn here, unlike Minecraft, which offers the
		// scroll only to the first child under the mouse.
		for (GuiEventListener child : children) {
			if (child.isMouseOver(mouseX, mouseY) && child.mouseScrolled(mouseX, mouseY, scrollX, scrollY)) return true;
		}
		return false;
	}

	@Override
	public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
		if (keyCode == GLFW.GLFW_KEY_ESCAPE && shouldCloseOnEsc()) {
			onClose();
			return true;
		}
		// Tab and the arrow keys do not move focus here, unlike Minecraft, which uses them to
		// navigate between widgets.
		return focused != null && focused.keyPressed(keyCode, scanCode, modifiers);
	}

	@Override
	public boolean charTyped(char codePoint, int modifiers) { return focused != null && focused.charTyped(codePoint, modifiers); }

	public boolean handleComponentClicked(Style style) {
		if (style == null || style.getClickEvent() == null) return false;
		ClickEvent event = style.getClickEvent();
		// A link is only recorded, and other actions are ignored, unlike Minecraft, which may ask
		// to confirm a link before opening it and runs, suggests or copies for other actions.
		if (event.getAction() == ClickEvent.Action.OPEN_URL) {
			minecraft.openedLinks.add(event.getValue());
			return true;
		}
		return false;
	}
}
