// Stand-in for Minecraft, not the real class.
package net.minecraft.advancements;

import java.util.*;
import net.minecraft.network.chat.Component;

/** An advancement: its criteria, which sets of them complete it, and its title if it is shown. */
public record Advancement(List<String> criteria, List<List<String>> requirements, Optional<Component> title) {
}
