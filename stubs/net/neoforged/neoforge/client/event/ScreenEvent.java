// Stand-in for NeoForge, not the real class.
package net.neoforged.neoforge.client.event;

import java.util.List;
import java.util.function.Consumer;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.neoforged.bus.api.Event;

public abstract class ScreenEvent extends Event {
	private final Screen screen;
	protected ScreenEvent(Screen screen) { this.screen = screen; }
	public Screen getScreen() { return screen; }

	/**
	 * Keeps the listener list and remove callback but exposes neither, where NeoForge offers
	 * getListenersList and removeListener.
	 */
	public abstract static class Init extends ScreenEvent {
		private final Consumer<GuiEventListener> add;
		private final Consumer<GuiEventListener> remove;
		private final List<GuiEventListener> listeners;

		protected Init(Screen screen, List<GuiEventListener> listeners, Consumer<GuiEventListener> add, Consumer<GuiEventListener> remove) {
			super(screen);
			this.listeners = listeners;
			this.add = add;
			this.remove = remove;
		}

		public void addListener(GuiEventListener listener) { add.accept(listener); }

		public static class Post extends Init {
			public Post(Screen screen, List<GuiEventListener> listeners, Consumer<GuiEventListener> add, Consumer<GuiEventListener> remove) {
				super(screen, listeners, add, remove);
			}
		}
	}

	public abstract static class Render extends ScreenEvent {
		private final GuiGraphics guiGraphics;
		private final int mouseX;
		private final int mouseY;
		/**
		 * Stored but never returned, while NeoForge exposes it through getPartialTick.
		 */
		private final float partialTick;

		protected Render(Screen screen, GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
			super(screen);
			this.guiGraphics = guiGraphics;
			this.mouseX = mouseX;
			this.mouseY = mouseY;
			this.partialTick = partialTick;
		}

		public GuiGraphics getGuiGraphics() { return guiGraphics; }

		public int getMouseX() { return mouseX; }

		public int getMouseY() { return mouseY; }

		public static class Post extends Render {
			public Post(Screen screen, GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
				super(screen, guiGraphics, mouseX, mouseY, partialTick);
			}
		}
	}
}
