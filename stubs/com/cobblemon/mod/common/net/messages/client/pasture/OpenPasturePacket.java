// Stand-in for Cobblemon, not the real class.
package com.cobblemon.mod.common.net.messages.client.pasture;

import java.util.UUID;
import net.minecraft.network.chat.Component;

/** Opens the pasture screen; here only its per-Pokémon data. */
public class OpenPasturePacket {

	public static class PasturePokemonDataDTO {
		private final UUID pokemonId;
		private final UUID playerId;
		private final Component displayName;

		public PasturePokemonDataDTO(UUID pokemonId, UUID playerId, Component displayName) {
			this.pokemonId = pokemonId;
			this.playerId = playerId;
			this.displayName = displayName;
		}

		public UUID getPokemonId() { return pokemonId; }

		public UUID getPlayerId() { return playerId; }

		public Component getDisplayName() { return displayName; }
	}
}
