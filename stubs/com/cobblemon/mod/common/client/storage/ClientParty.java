// Stand-in for Cobblemon, not the real class.
package com.cobblemon.mod.common.client.storage;

import com.cobblemon.mod.common.pokemon.Pokemon;
import java.util.*;

public class ClientParty {
	private final List<Pokemon> slots;
	public ClientParty(int slots) { this.slots = new ArrayList<>(Collections.nCopies(slots, null)); }
	public List<Pokemon> getSlots() { return slots; }
}
