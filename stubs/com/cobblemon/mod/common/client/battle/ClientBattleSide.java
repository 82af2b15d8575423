// Stand-in for Cobblemon, not the real class.
package com.cobblemon.mod.common.client.battle;

import java.util.*;

/** One side of a battle: its actors, and through them the Pokémon active on the field. */
public class ClientBattleSide {
	private final List<ClientBattleActor> actors = new ArrayList<>();
	public List<ClientBattleActor> getActors() { return actors; }

	public Iterable<ActiveClientBattlePokemon> getActiveClientBattlePokemon() {
		List<ActiveClientBattlePokemon> active = new ArrayList<>();
		for (ClientBattleActor actor : actors) active.addAll(actor.getActivePokemon());
		return active;
	}
}
