package dev.dorlazo.heraclesfix.mixin;

import dev.dorlazo.heraclesfix.ClientLang;
import dev.dorlazo.heraclesfix.DescTranslator;

import earth.terrarium.heracles.api.quests.QuestDisplay;
import earth.terrarium.heracles.client.ui.quest.AbstractQuestScreen;

import java.util.List;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Swap each description line for a {@code dorlazo.quest.<id>.desc.<i>} lang translation where one
 * exists, at the {@code QuestDisplay.description()} read in {@code initContent}. The id comes from
 * {@code AbstractQuestScreen.content().id()}. {@code require = 0}; any throw returns the engine
 * list untouched.
 */
@Mixin(targets = "earth.terrarium.heracles.client.ui.quest.DescriptionQuestScreen", remap = false)
public abstract class DescriptionQuestScreenMixin {

	/**
	 * require = 0 means a missing call site just leaves descriptions as authored.
	 */
	@Redirect(
			method = "initContent",
			at = @At(value = "INVOKE", target = "Learth/terrarium/heracles/api/quests/QuestDisplay;description()Ljava/util/List;"),
			require = 0
	)
	private List<String> dorlazo$translateDescription(QuestDisplay display) {
		// Read once outside the try so the fallback returns exactly the list the engine produced.
		List<String> raw = display.description();
		try {
			// The cast through Object holds only because the target screen is an
			// AbstractQuestScreen at runtime; a failed cast is caught and raw is returned.
			return DescTranslator.translate(
					((AbstractQuestScreen) (Object) this).content().id(), raw, ClientLang::has, ClientLang::get);
		} catch (Throwable ignored) {
		}
		// never let a translation attempt break the screen — fall back to the authored text
		return raw;
	}
}
