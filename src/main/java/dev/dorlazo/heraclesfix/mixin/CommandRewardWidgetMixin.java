package dev.dorlazo.heraclesfix.mixin;

import dev.dorlazo.heraclesfix.ClientLang;
import dev.dorlazo.heraclesfix.DescTranslator;

import earth.terrarium.heracles.api.rewards.defaults.CommandReward;

import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Re-title command reward rows. Redirects the reward's {@code titleOr} call in {@code render}:
 * where a localized reward title resolves, use it; otherwise delegate to Heracles' own
 * {@code titleOr}. {@code require = 0}; any throw falls back to the original call.
 */
@Mixin(targets = "earth.terrarium.heracles.api.rewards.client.defaults.CommandRewardWidget", remap = false)
public abstract class CommandRewardWidgetMixin {

	/**
	 * Must match the widget's own field name and type; remap = false means no name mapping is
	 * applied.
	 */
	@Shadow
	@Final
	private String quest;

	/**
	 * require = 0 lets the game load without this redirect if the call isn't found, leaving
	 * Heracles' titles in place.
	 */
	@Redirect(
			method = "render",
			at = @At(value = "INVOKE", target = "Learth/terrarium/heracles/api/rewards/defaults/CommandReward;titleOr(Lnet/minecraft/network/chat/Component;)Lnet/minecraft/network/chat/Component;"),
			require = 0
	)
	private Component dorlazo$rewardTitle(CommandReward reward, Component fallback) {
		// Throwable rather than RuntimeException, so errors from the lang lookups also fall back
		// to titleOr.
		try {
			String localized = DescTranslator.rewardTitle(
					this.quest, reward.id(), reward.title(), ClientLang::has, ClientLang::get);
			if (localized != null) {
				// Literal, because the text is already localized and isn't a key.
				return Component.literal(localized);
			}
		} catch (Throwable ignored) {
			// never let a title fallback break the screen
		}
		return reward.titleOr(fallback);
	}
}
