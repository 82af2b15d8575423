// Stand-in for Minecraft, not the real class.
package net.minecraft.advancements;

import java.util.*;
import net.minecraft.network.chat.Component;

/** An advancement: the criteria that complete it (all of them, here), and its title if it is shown. */
public record Advancement(Set<String> criteria, Optional<Component> title) {
}
