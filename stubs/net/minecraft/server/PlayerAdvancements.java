// Stand-in for Minecraft, not the real class.
package net.minecraft.server;

import java.util.*;
import net.minecraft.advancements.*;

public class PlayerAdvancements {
	private final Map<AdvancementHolder, AdvancementProgress> progress = new HashMap<>();

	public AdvancementProgress getOrStartProgress(AdvancementHolder advancement) {
		return progress.computeIfAbsent(advancement, a -> new AdvancementProgress(a.value().criteria()));
	}

	/**
	 * Only records the criterion in this stub; Minecraft's award also gives out the rewards and
	 * announces the advancement once it is complete.
	 */
	public boolean award(AdvancementHolder advancement, String criterion) {
		if (!advancement.value().criteria().contains(criterion)) return false;
		return getOrStartProgress(advancement).grantProgress(criterion);
	}
}
