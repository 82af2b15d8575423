// Stand-in for Minecraft, not the real class.
package net.minecraft.advancements;

import java.util.*;

public class AdvancementProgress {
	private final Set<String> criteria;
	private final Set<String> done = new HashSet<>();
	public AdvancementProgress(Set<String> criteria) { this.criteria = criteria; }
	public boolean isDone() { return done.containsAll(criteria); }
	/**
	 * Unknown criteria are accepted here; Minecraft ignores them.
	 */
	public boolean grantProgress(String criterion) { return done.add(criterion); }
}
