// Stand-in for Cobblemon, not the real class.
package com.cobblemon.mod.common.client.battle;

import java.util.UUID;

/** A battle the client is in: two sides. */
public class ClientBattle {
	private final UUID battleId;
	private final ClientBattleSide side1 = new ClientBattleSide();
	private final ClientBattleSide side2 = new ClientBattleSide();
	public ClientBattle(UUID battleId) { this.battleId = battleId; }
	public UUID getBattleId() { return battleId; }
	public ClientBattleSide getSide1() { return side1; }
	public ClientBattleSide getSide2() { return side2; }

	public ClientBattleSide[] getSides() {
		return new ClientBattleSide[] {side1, side2};
	}
}
