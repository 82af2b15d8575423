// Stand-in for Heracles, not the real class.
package earth.terrarium.heracles.api.quests;

import java.util.List;
import net.minecraft.network.chat.Component;

/** What a quest shows: its title and its description lines as authored. */
public final class QuestDisplay {
	private Component title;
	private List<String> description;

	public QuestDisplay(Component title, List<String> description) {
		this.title = title;
		this.description = List.copyOf(description);
	}

	public QuestDisplay(List<String> description) { this(Component.literal("New Quest"), description); }
	public Component title() { return title; }
	public void setTitle(Component title) { this.title = title == null ? Component.empty() : title; }
	public List<String> description() { return description; }
	public void setDescription(List<String> description) { this.description = List.copyOf(description); }
}
