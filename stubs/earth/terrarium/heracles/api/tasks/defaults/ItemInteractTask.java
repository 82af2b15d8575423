// Stand-in for Heracles, not the real class.
package earth.terrarium.heracles.api.tasks.defaults;

public record ItemInteractTask(String id, String title) implements earth.terrarium.heracles.api.tasks.QuestTask<Object, net.minecraft.nbt.Tag, ItemInteractTask>,
		earth.terrarium.heracles.api.CustomizableQuestElement {
}
