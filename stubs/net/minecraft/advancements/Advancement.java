// Stand-in for Minecraft, not the real class.
package net.minecraft.advancements;

import java.util.*;
import net.minecraft.network.chat.Component;

public record Advancement(Set<String> criteria, Optional<Component> title) {
}
