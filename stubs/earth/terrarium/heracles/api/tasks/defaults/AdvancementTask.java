// Stand-in for Heracles, not the real class.
package earth.terrarium.heracles.api.tasks.defaults;

import earth.terrarium.heracles.api.CustomizableQuestElement;
import earth.terrarium.heracles.api.tasks.QuestTask;
import net.minecraft.nbt.Tag;

public record AdvancementTask(String id, String title) implements QuestTask<Object, Tag, AdvancementTask>, CustomizableQuestElement {
}
