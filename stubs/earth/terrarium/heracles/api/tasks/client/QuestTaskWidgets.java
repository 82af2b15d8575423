// Stand-in for Heracles, not the real class.
package earth.terrarium.heracles.api.tasks.client;

import earth.terrarium.heracles.api.CustomizableQuestElement;
import earth.terrarium.heracles.api.client.DisplayWidget;
import earth.terrarium.heracles.api.tasks.QuestTask;
import earth.terrarium.heracles.common.handlers.progress.TaskProgress;
import earth.terrarium.heracles.common.utils.ModUtils;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.*;
import net.minecraft.network.chat.Component;

public final class QuestTaskWidgets {

	private QuestTaskWidgets() {}
	/**
	 * Every task gets the same title-only widget here and quest and status are ignored, where
	 * Heracles picks the widget factory registered for the task's type.
	 */
	public static DisplayWidget create(String quest, QuestTask<?, ?, ?> task, TaskProgress<?> progress, ModUtils.QuestStatus status) {
		return new TaskWidget(task, progress);
	}

	public record TaskWidget(QuestTask<?, ?, ?> task, TaskProgress<?> progress) implements DisplayWidget {

		public Component title() {
			Component fallback = Component.literal(task.id());
			return task instanceof CustomizableQuestElement element ? element.titleOr(fallback) : fallback;
		}

		@Override
		public void render(GuiGraphics graphics, int x, int y, int width, int mouseX, int mouseY, boolean hovered, float partialTicks) {
			Font font = Minecraft.getInstance().font;
			graphics.drawString(font, title(), x + 5, y + 5, 0xFFFFFFFF, false);
		}

		@Override
		public int getHeight(int width) { return 32; }
	}
}
