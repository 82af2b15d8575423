// Stand-in for Cobblemon, not the real class.
package com.cobblemon.mod.common.client.battle;

/** One Pokémon on the field in a battle. */
public class ActiveClientBattlePokemon {
}
