// Stand-in for Heracles, not the real class.
package earth.terrarium.heracles.common.menus.quest;

/** What the server sends to open one quest: the quest's id and the group it was opened from. */
public record QuestContent(String id, String group) {
}
