// Stand-in for Heracles, not the real class.
package earth.terrarium.heracles.common.handlers.progress;

import net.minecraft.nbt.Tag;

/** A player's progress on one task: the stored value and whether the task is done. */
public record TaskProgress<S extends Tag>(S progress, boolean isComplete) {
}
