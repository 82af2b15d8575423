// Stand-in for Cobblemon, not the real class.
package com.cobblemon.mod.common.client.battle;

public class ClientBattle {
	private final ClientBattleSide[] sides = {new ClientBattleSide(), new ClientBattleSide()};
	public ClientBattleSide[] getSides() { return sides; }
}
