// Stand-in for Heracles, not the real class.
package earth.terrarium.heracles.api.tasks;

import net.minecraft.nbt.Tag;

public interface QuestTask<I, S extends Tag, T extends QuestTask<I, S, T>> {
	String id();
}
