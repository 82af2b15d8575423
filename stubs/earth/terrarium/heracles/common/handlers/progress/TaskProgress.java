// Stand-in for Heracles, not the real class.
package earth.terrarium.heracles.common.handlers.progress;

import net.minecraft.nbt.Tag;

public record TaskProgress<S extends Tag>(S progress, boolean isComplete) {
}
