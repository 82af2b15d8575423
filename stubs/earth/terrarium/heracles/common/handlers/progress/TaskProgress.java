// Stand-in for Heracles, not the real class.
package earth.terrarium.heracles.common.handlers.progress;

import net.minecraft.nbt.Tag;

/** A player's progress on one task: the stored value and whether the task is done. */
public class TaskProgress<S extends Tag> {
	private final S progress;
	private final boolean complete;

	public TaskProgress(S progress, boolean complete) {
		this.progress = progress;
		this.complete = complete;
	}

	public S progress() { return progress; }
	public boolean isComplete() { return complete; }
}
