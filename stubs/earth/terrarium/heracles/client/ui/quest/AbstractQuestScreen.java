// Stand-in for Heracles, not the real class.
package earth.terrarium.heracles.client.ui.quest;

import earth.terrarium.heracles.common.menus.quest.QuestContent;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/** A screen about one quest: a header with the title, then the content {@link #initContent()} lays out. */
public abstract class AbstractQuestScreen extends Screen {
	public static final int HEADER_HEIGHT = 13;
	public static final int SPACER = 2;
	public static final int PADDING = 5;
	protected final Screen parent;
	protected final QuestContent content;

	protected AbstractQuestScreen(Screen parent, QuestContent content, Component title) {
		super(title.copy().append(" - [%s.json]".formatted(content.id())));
		this.parent = parent;
		this.content = content;
	}

	@Override
	protected void init() { initContent(); }
	protected void initContent() {}

	@Override
	public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		graphics.drawCenteredString(this.font, getTitle(), this.width / 2, (HEADER_HEIGHT - this.font.lineHeight) / 2 + 1, 0xFFFFFFFF);
		super.render(graphics, mouseX, mouseY, partialTick);
	}

	@Override
	public boolean isPauseScreen() { return false; }
	public QuestContent content() { return this.content; }
	public Screen parent() { return this.parent; }
}
