// Stand-in for Cobblemon, not the real class.
package com.cobblemon.mod.common.client.gui.pc;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class PCGUI extends Screen {
	public static final int BASE_WIDTH = 349;
	public static final int BASE_HEIGHT = 205;
	private final PCGUIConfiguration configuration;

	public PCGUI(PCGUIConfiguration configuration) {
		super(Component.translatable("cobblemon.ui.pc.title"));
		this.configuration = configuration;
	}

	public PCGUIConfiguration getConfiguration() { return configuration; }

	@Override
	public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		int x = (width - BASE_WIDTH) / 2;
		int y = (height - BASE_HEIGHT) / 2;
		// Only a flat colour rectangle is drawn here, where Cobblemon's PC screen draws its
		// textured panels and storage widgets.
		graphics.fill(x, y, x + BASE_WIDTH, y + BASE_HEIGHT, 0xFF3A6E8F);
		super.render(graphics, mouseX, mouseY, partialTick);
	}

	@Override
	public boolean isPauseScreen() { return false; }
}
