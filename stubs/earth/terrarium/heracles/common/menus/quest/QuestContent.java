// Stand-in for Heracles, not the real class.
package earth.terrarium.heracles.common.menus.quest;

public record QuestContent(String id, String group) {
}
