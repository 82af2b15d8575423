// Stand-in for Heracles, not the real class.
package earth.terrarium.heracles.api.tasks.defaults;

public record LocationTask(String id, String title) implements earth.terrarium.heracles.api.tasks.QuestTask<Object, net.minecraft.nbt.Tag, LocationTask>,
		earth.terrarium.heracles.api.CustomizableQuestElement {
}
