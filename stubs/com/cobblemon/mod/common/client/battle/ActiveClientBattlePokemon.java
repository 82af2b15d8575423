// Stand-in for Cobblemon, not the real class.
package com.cobblemon.mod.common.client.battle;

/** One field position of an actor in a battle. */
public class ActiveClientBattlePokemon {
	private final ClientBattleActor actor;
	public ActiveClientBattlePokemon(ClientBattleActor actor) { this.actor = actor; }
	public ClientBattleActor getActor() { return actor; }
}
