// Stand-in for Cobblemon, not the real class.
package com.cobblemon.mod.common.pokemon;

import com.cobblemon.mod.common.api.abilities.Ability;
import java.util.*;
import java.util.stream.*;

public class Pokemon {
	private final UUID uuid = UUID.randomUUID();
	private final Ability ability;
	private final Set<String> labels;

	/**
	 * Labels come straight from these arguments, lower-cased, where Cobblemon's Pokemon takes them
	 * from its species and form.
	 */
	public Pokemon(String abilityName, String... labels) {
		this.ability = new Ability(abilityName);
		this.labels = Stream.of(labels).map(l -> l.toLowerCase(Locale.ROOT)).collect(Collectors.toUnmodifiableSet());
	}

	public UUID getUuid() { return uuid; }
	public Ability getAbility() { return ability; }

	public boolean hasLabels(String... labels) {
		for (String label : labels) { if (!this.labels.contains(label.toLowerCase(Locale.ROOT))) return false; }
		return true;
	}

	public boolean isLegendary() { return hasLabels("legendary"); }
	public boolean isMythical() { return hasLabels("mythical"); }
	public boolean isUltraBeast() { return hasLabels("ultra_beast"); }
}
