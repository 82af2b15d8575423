// Stand-in for Minecraft, not the real class.
package net.minecraft.client.gui.components.toasts;

import java.util.*;
import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;

/** Toasts down the top right of the screen, five at a time; the rest wait their turn. */
public class ToastComponent {
	private static final int SLOTS = 5;
	private final Minecraft minecraft;
	private final List<Shown> visible = new ArrayList<>();
	private final Deque<Toast> queued = new ArrayDeque<>();
	private record Shown(Toast toast, long since) {}
	public ToastComponent(Minecraft minecraft) { this.minecraft = minecraft; }
	public void addToast(Toast toast) { queued.add(toast); }
	public Minecraft getMinecraft() { return minecraft; }

	public void clear() {
		visible.clear();
		queued.clear();
	}
	/**
	 * Fixed at one here, unlike Minecraft, which reads it from the notification time option.
	 */
	public double getNotificationDisplayTimeMultiplier() { return 1.0; }

	public void render(GuiGraphics graphics) {
		while (visible.size() < SLOTS && !queued.isEmpty()) visible.add(new Shown(queued.poll(), Util.getMillis()));
		int y = 0;
		for (Shown s : List.copyOf(visible)) {
			graphics.pose().pushPose();
			graphics.pose().translate(graphics.guiWidth() - s.toast().width(), y, 800);
			Toast.Visibility v = s.toast().render(graphics, this, Util.getMillis() - s.since());
			graphics.pose().popPose();
			y += s.toast().height();
			if (v == Toast.Visibility.HIDE) visible.remove(s);
		}
	}
}
