// Stand-in for Cobblemon, not the real class.
package com.cobblemon.mod.common.client.gui.summary.widgets.screens.info;

import com.cobblemon.mod.common.pokemon.Pokemon;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

public class InfoWidget extends AbstractWidget {
	public static final int WIDTH = 134;
	public static final int HEIGHT = 148;
	private final Pokemon pokemon;

	public InfoWidget(int x, int y, Pokemon pokemon) {
		super(x, y, WIDTH, HEIGHT, Component.literal("InfoWidget"));
		this.pokemon = pokemon;
	}

	@Override
	protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		// Draws only the ability name here; Cobblemon's info tab lays out several rows of Pokémon
		// details.
		graphics.drawString(Minecraft.getInstance().font, pokemon.getAbility().getName(), getX() + 9, getY() + 80, 0xFFFFFF);
	}

	@Override
	protected void updateWidgetNarration(NarrationElementOutput output) {}
}
