// Stand-in for Heracles, not the real class.
package earth.terrarium.heracles.client.ui.quest;

import earth.terrarium.heracles.api.quests.QuestDisplay;
import earth.terrarium.heracles.common.menus.quest.QuestContent;
import java.util.List;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;

/** The quest's overview: its description, one drawn line per description line. */
public class DescriptionQuestScreen extends AbstractQuestScreen {
	private final QuestDisplay display;
	private List<String> lines = List.of();

	public DescriptionQuestScreen(Screen parent, QuestContent content, QuestDisplay display) {
		super(parent, content, display.title());
		this.display = display;
	}

	@Override
	protected void initContent() {
		super.initContent();
		List<String> description = this.display.description();
		this.lines = description == null ? List.of() : List.copyOf(description);
	}

	public List<String> lines() { return this.lines; }

	@Override
	public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		super.render(graphics, mouseX, mouseY, partialTick);
		int y = HEADER_HEIGHT + SPACER + PADDING;
		for (String line : this.lines) {
			graphics.drawString(this.font, line, PADDING, y, 0xFFFFFFFF, false);
			y += this.font.lineHeight + 1;
		}
	}
}
