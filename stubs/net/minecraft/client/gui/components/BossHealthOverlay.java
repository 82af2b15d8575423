// Stand-in for Minecraft, not the real class.
package net.minecraft.client.gui.components;

import java.util.*;
import net.minecraft.client.gui.GuiGraphics;

public class BossHealthOverlay {
	protected final Map<UUID, LerpingBossEvent> events = new LinkedHashMap<>();

	public void render(GuiGraphics graphics, net.minecraft.client.gui.Font font) {
		int y = 12;
		for (LerpingBossEvent e : events.values()) {
			graphics.drawCenteredString(font, e.getName(), graphics.guiWidth() / 2, y - 9, 0xFFFFFF);
			// Always full; Minecraft fills sprite bars to the event's progress.
			graphics.fill(graphics.guiWidth() / 2 - 91, y, graphics.guiWidth() / 2 + 91, y + 5, 0xFFFF55FF);
			y += 19;
			if (y >= graphics.guiHeight() / 3) break;
		}
	}
}
