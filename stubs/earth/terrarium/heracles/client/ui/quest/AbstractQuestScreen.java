// Stand-in for Heracles, not the real class.
package earth.terrarium.heracles.client.ui.quest;

import earth.terrarium.heracles.common.menus.quest.QuestContent;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public abstract class AbstractQuestScreen extends Screen {
	protected final QuestContent content;

	protected AbstractQuestScreen(QuestContent content, Component title) {
		super(title);
		this.content = content;
	}

	public QuestContent content() { return content; }

	@Override
	protected void init() { initContent(); }
	protected abstract void initContent();

	@Override
	public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		graphics.drawCenteredString(font, getTitle(), width / 2, 3, 0xFFFFFFFF);
		super.render(graphics, mouseX, mouseY, partialTick);
	}
}
