// Stand-in for Minecraft, not the real class.
package net.minecraft.advancements;

import java.util.*;

public class AdvancementProgress {
	private final List<List<String>> requirements;
	private final Set<String> done = new HashSet<>();
	public AdvancementProgress(List<List<String>> requirements) { this.requirements = requirements; }

	public boolean isDone() {
		return !requirements.isEmpty() && requirements.stream().allMatch(any -> any.stream().anyMatch(done::contains));
	}

	public boolean grantProgress(String criterion) { return done.add(criterion); }
	public Iterable<String> getCompletedCriteria() { return done; }
}
