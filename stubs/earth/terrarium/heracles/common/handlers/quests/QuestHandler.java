// Stand-in for Heracles, not the real class.
package earth.terrarium.heracles.common.handlers.quests;

import java.util.*;

public class QuestHandler {
	private static final List<String> GROUPS = new ArrayList<>();
	private QuestHandler() {}
	public static List<String> groups() { return Collections.unmodifiableList(GROUPS); }

	public static void setGroups(List<String> groups) {
		GROUPS.clear();
		GROUPS.addAll(groups);
	}
}
