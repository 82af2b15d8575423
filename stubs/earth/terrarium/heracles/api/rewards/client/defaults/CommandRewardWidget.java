// Stand-in for Heracles, not the real class.
package earth.terrarium.heracles.api.rewards.client.defaults;

import earth.terrarium.heracles.api.client.DisplayWidget;
import earth.terrarium.heracles.api.rewards.defaults.CommandReward;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

public record CommandRewardWidget(CommandReward reward, String quest) implements DisplayWidget {
	@Override
	public void render(net.minecraft.client.gui.GuiGraphics graphics, int x, int y, int width, int mouseX, int mouseY, boolean hovered, float partialTicks) {
		// Draws only the title line in this stub; the Heracles widget draws more of the reward.
		graphics.drawString(Minecraft.getInstance().font, reward.titleOr(Component.literal("Run Command")), x + 48, y + 6, 0xFFFFFFFF, false);
	}

	@Override
	public int getHeight(int width) { return 42; }
}
