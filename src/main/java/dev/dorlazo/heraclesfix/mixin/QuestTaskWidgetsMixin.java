/*
 * Records which quest each task object belongs to as Heracles builds its task widgets, so the
 * task-title mixin can later find that quest's lang entry through QuestContext.
 */
package dev.dorlazo.heraclesfix.mixin;

import dev.dorlazo.heraclesfix.QuestContext;

import earth.terrarium.heracles.api.client.DisplayWidget;
import earth.terrarium.heracles.api.tasks.QuestTask;
import earth.terrarium.heracles.common.handlers.progress.TaskProgress;
import earth.terrarium.heracles.common.utils.ModUtils;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Note which quest each task belongs to before its widget builds, under the task's identity. */
@Mixin(targets = "earth.terrarium.heracles.api.tasks.client.QuestTaskWidgets", remap = false)
public abstract class QuestTaskWidgetsMixin {

	/**
	 * Runs at HEAD so the quest is stored before the widget is built; require = 0 means a missing
	 * target does not fail loading.
	 */
	@Inject(method = "create", at = @At("HEAD"), require = 0)
	private static void dorlazo$noteQuest(String quest, QuestTask<?, ?, ?> task, TaskProgress<?> progress,
			ModUtils.QuestStatus status, CallbackInfoReturnable<DisplayWidget> cir) {
		// Throws are swallowed so failed bookkeeping never blocks widget creation.
		try {
			QuestContext.put(task, quest);
		} catch (Throwable ignored) {
		}
	}
}
