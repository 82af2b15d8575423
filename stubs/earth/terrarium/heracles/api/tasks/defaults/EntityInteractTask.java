// Stand-in for Heracles, not the real class.
package earth.terrarium.heracles.api.tasks.defaults;

public record EntityInteractTask(String id, String title) implements earth.terrarium.heracles.api.tasks.QuestTask<Object, net.minecraft.nbt.Tag, EntityInteractTask>,
		earth.terrarium.heracles.api.CustomizableQuestElement {
}
