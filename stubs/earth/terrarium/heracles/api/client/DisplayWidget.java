// Stand-in for Heracles, not the real class.
package earth.terrarium.heracles.api.client;

import net.minecraft.client.gui.GuiGraphics;

public interface DisplayWidget {
	void render(GuiGraphics graphics, int x, int y, int width, int mouseX, int mouseY, boolean hovered, float partialTicks);
	int getHeight(int width);
}
