// Stand-in for Heracles, not the real class.
package earth.terrarium.heracles.common.utils;

import earth.terrarium.heracles.common.handlers.quests.QuestHandler;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class ModUtils {
	private static final Map<UUID, String> OPENED = new ConcurrentHashMap<>();
	private ModUtils() {}

	public static void openGroup(ServerPlayer player, String group) {
		if (!QuestHandler.groups().contains(group)) {
			player.sendSystemMessage(Component.translatable("gui.heracles.error.group.not_found", group));
			return;
		}
		// Only records the group; Heracles opens that group's quests screen for the player.
		OPENED.put(player.getUUID(), group);
	}

	public static String openedGroup(UUID player) { return OPENED.get(player); }

	public enum QuestStatus {
		LOCKED, IN_PROGRESS, COMPLETED, COMPLETED_CLAIMED
	}
}
