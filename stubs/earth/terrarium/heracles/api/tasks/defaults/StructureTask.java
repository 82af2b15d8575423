// Stand-in for Heracles, not the real class.
package earth.terrarium.heracles.api.tasks.defaults;

public record StructureTask(String id, String title) implements earth.terrarium.heracles.api.tasks.QuestTask<Object, net.minecraft.nbt.Tag, StructureTask>,
		earth.terrarium.heracles.api.CustomizableQuestElement {
}
