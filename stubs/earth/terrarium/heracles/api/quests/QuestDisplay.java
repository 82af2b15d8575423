// Stand-in for Heracles, not the real class.
package earth.terrarium.heracles.api.quests;

import java.util.List;
import net.minecraft.network.chat.Component;

public record QuestDisplay(Component title, List<String> description) {
}
