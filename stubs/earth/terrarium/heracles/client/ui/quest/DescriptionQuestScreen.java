// Stand-in for Heracles, not the real class.
package earth.terrarium.heracles.client.ui.quest;

import earth.terrarium.heracles.api.quests.QuestDisplay;
import earth.terrarium.heracles.common.menus.quest.QuestContent;
import java.util.List;
import net.minecraft.client.gui.GuiGraphics;

public class DescriptionQuestScreen extends AbstractQuestScreen {
	private final QuestDisplay display;
	private List<String> lines = List.of();

	public DescriptionQuestScreen(QuestContent content, QuestDisplay display) {
		super(content, display.title());
		this.display = display;
	}

	@Override
	protected void initContent() { lines = List.copyOf(display.description()); }

	@Override
	public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		super.render(graphics, mouseX, mouseY, partialTick);
		for (int i = 0; i < lines.size(); i++) graphics.drawString(font, lines.get(i), 5, 20 + i * 10, 0xFFFFFFFF, false);
	}
}
