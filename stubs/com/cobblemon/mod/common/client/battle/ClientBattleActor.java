// Stand-in for Cobblemon, not the real class.
package com.cobblemon.mod.common.client.battle;

import java.util.*;

/** A trainer or wild Pokémon in a battle, with its Pokémon on the field. */
public class ClientBattleActor {
	private final ClientBattleSide side;
	private final List<ActiveClientBattlePokemon> activePokemon = new ArrayList<>();
	public ClientBattleActor(ClientBattleSide side) { this.side = side; }
	public ClientBattleSide getSide() { return side; }
	public List<ActiveClientBattlePokemon> getActivePokemon() { return activePokemon; }
}
