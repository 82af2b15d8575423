// Stand-in for Heracles, not the real class.
package earth.terrarium.heracles.api.rewards.client.defaults;

import earth.terrarium.heracles.api.client.DisplayWidget;
import earth.terrarium.heracles.api.rewards.defaults.CommandReward;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.*;
import net.minecraft.network.chat.Component;

/** The row of a command reward in a quest's reward list: its title and the command it runs. */
public record CommandRewardWidget(CommandReward reward, String quest) implements DisplayWidget {
	private static final String TITLE_SINGULAR = "reward.heracles.command.title.singular";
	private static final String DESC_SINGULAR = "reward.heracles.command.desc.singular";

	@Override
	public void render(GuiGraphics graphics, int x, int y, int width, int mouseX, int mouseY, boolean hovered, float partialTicks) {
		Font font = Minecraft.getInstance().font;
		graphics.fill(x, y, x + width, y + getHeight(width), 0x80808080);
		String command = reward.command();
		int space = command.indexOf(' ');
		String desc = space > 0 ? command.substring(0, space) : command;
		graphics.drawString(font, reward.titleOr(Component.translatableWithFallback(TITLE_SINGULAR, "Run Command")),
				x + 48, y + 6, 0xFFFFFFFF, false);
		graphics.drawString(font, Component.translatableWithFallback(DESC_SINGULAR, "Runs %s", desc),
				x + 48, y + 8 + font.lineHeight, 0xFF808080, false);
	}

	@Override
	public int getHeight(int width) { return 42; }
}
