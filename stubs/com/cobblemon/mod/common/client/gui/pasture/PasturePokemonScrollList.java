// Stand-in for Cobblemon, not the real class.
package com.cobblemon.mod.common.client.gui.pasture;

import com.cobblemon.mod.common.net.messages.client.pasture.OpenPasturePacket;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;

public class PasturePokemonScrollList {

	public static class PastureSlot {
		private final OpenPasturePacket.PasturePokemonDataDTO pokemon;
		private final boolean owned;

		public PastureSlot(OpenPasturePacket.PasturePokemonDataDTO pokemon, boolean owned) {
			this.pokemon = pokemon;
			this.owned = owned;
		}

		public OpenPasturePacket.PasturePokemonDataDTO getPokemon() { return pokemon; }

		public boolean isOwned() { return owned; }

		/**
		 * Draws only the Pokémon's name at a fixed offset in this stub, while Cobblemon's pasture
		 * slot draws more of the entry.
		 */
		public void render(GuiGraphics g, int index, int top, int left, int width, int height,
						   int mouseX, int mouseY, boolean hovered, float partialTick) {
			g.drawString(Minecraft.getInstance().font, pokemon.name(), left + 28, top + 4, 0xFFFFFF);
		}

		public boolean mouseClicked(double mouseX, double mouseY, int button) {
			return true;
		}
	}
}
