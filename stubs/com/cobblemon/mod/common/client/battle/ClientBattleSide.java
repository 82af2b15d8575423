// Stand-in for Cobblemon, not the real class.
package com.cobblemon.mod.common.client.battle;

import java.util.*;

public class ClientBattleSide {
	private final List<ActiveClientBattlePokemon> active = new ArrayList<>();
	public List<ActiveClientBattlePokemon> getActiveClientBattlePokemon() { return active; }
}
