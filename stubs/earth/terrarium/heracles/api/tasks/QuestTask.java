// Stand-in for Heracles, not the real class.
package earth.terrarium.heracles.api.tasks;

import net.minecraft.nbt.Tag;

/** A quest task: I is what it is tested with, S the progress it stores, T the task type itself. */
public interface QuestTask<I, S extends Tag, T extends QuestTask<I, S, T>> {
	String id();
}
