package dev.dorlazo.heraclesfix.mixin;

import dev.dorlazo.heraclesfix.ClientLang;
import dev.dorlazo.heraclesfix.DescTranslator;
import dev.dorlazo.heraclesfix.QuestContext;

import earth.terrarium.heracles.api.CustomizableQuestElement;

import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixin;

/**
 * Re-title tasks of the default task types. When a task has a title and its quest (noted in
 * {@link QuestContext} at {@code QuestTaskWidgets.create}) has a {@code dorlazo.quest.<questId>.task}
 * lang entry, that label is used; otherwise the title is shown as a translatable component.
 * Untitled tasks keep the fallback.
 */
@Mixin(targets = {
		"earth.terrarium.heracles.api.tasks.defaults.StatTask",
		"earth.terrarium.heracles.api.tasks.defaults.EntityInteractTask",
		"earth.terrarium.heracles.api.tasks.defaults.RecipeTask",
		"earth.terrarium.heracles.api.tasks.defaults.GatherItemTask",
		"earth.terrarium.heracles.api.tasks.defaults.DummyTask",
		"earth.terrarium.heracles.api.tasks.defaults.ItemInteractTask",
		"earth.terrarium.heracles.api.tasks.defaults.StructureTask",
		"earth.terrarium.heracles.api.tasks.defaults.BiomeTask",
		"earth.terrarium.heracles.api.tasks.defaults.CheckTask",
		"earth.terrarium.heracles.api.tasks.defaults.AdvancementTask",
		"earth.terrarium.heracles.api.tasks.defaults.XpTask",
		"earth.terrarium.heracles.api.tasks.defaults.BlockInteractTask",
		"earth.terrarium.heracles.api.tasks.defaults.ChangedDimensionTask",
		"earth.terrarium.heracles.api.tasks.defaults.KillEntityQuestTask",
		"earth.terrarium.heracles.api.tasks.defaults.LocationTask"
}, remap = false)
public abstract class TaskTitleMixin implements CustomizableQuestElement {

	// Added to every listed task class; task types not listed keep Heracles' own titleOr.
	public Component titleOr(Component fallback) {
		String title = this.title();
		// Untitled tasks skip all lookups and keep the caller's fallback.
		if (title == null || title.isEmpty()) {
			return fallback;
		}
		try {
			// The key carries only the quest id, so every titled task of one quest gets the same
			// label; with no noted quest, taskTitle returns null.
			String t = DescTranslator.taskTitle(QuestContext.get(this), ClientLang::has, ClientLang::get);
			if (t != null) {
				return Component.literal(t);
			}
		} catch (Throwable ignored) {
		}
		// The title is used as a lang key; Minecraft renders the raw string when no entry exists.
		return Component.translatable(title);
	}
}
