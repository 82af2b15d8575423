// Stand-in for Heracles, not the real class.
package earth.terrarium.heracles.api.quests;

import java.util.List;
import net.minecraft.network.chat.Component;

/** What a quest shows: its title and its description lines as authored. */
public record QuestDisplay(Component title, List<String> description) {
}
