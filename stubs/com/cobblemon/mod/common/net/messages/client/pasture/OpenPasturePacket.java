// Stand-in for Cobblemon, not the real class.
package com.cobblemon.mod.common.net.messages.client.pasture;

import java.util.UUID;

public class OpenPasturePacket {
	public record PasturePokemonDataDTO(UUID pokemonId, String name) {
		public UUID getPokemonId() { return pokemonId; }
	}
}
