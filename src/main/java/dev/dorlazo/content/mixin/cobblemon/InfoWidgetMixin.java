/*
 * Extends Cobblemon's summary info widget so that, after the widget has drawn itself, the ability
 * tooltip is drawn on top for the shown Pokémon at the widget's position.
 */
package dev.dorlazo.content.mixin.cobblemon;

import com.cobblemon.mod.common.client.gui.summary.widgets.screens.info.InfoWidget;
import com.cobblemon.mod.common.pokemon.Pokemon;

import dev.dorlazo.content.client.cobblemon.AbilityTooltip;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Draws the ability tooltip over the summary info widget.
 */
@Mixin(value = InfoWidget.class, remap = false)
public abstract class InfoWidgetMixin {

    /**
     * Shadows the widget's own Pokémon field so the hook can hand the displayed Pokémon to the
     * tooltip.
     */
    @Shadow(remap = false)
    @Final
    private Pokemon pokemon;

    @Inject(method = "renderWidget", at = @At("TAIL"), remap = false)
    private void dorlazo$abilityTooltip(GuiGraphics g, int mouseX, int mouseY, float partialTick, CallbackInfo ci) {
        // The cast through Object lets the mixin reach AbstractWidget's position getters, relying
        // on InfoWidget being an AbstractWidget at runtime.
        AbstractWidget self = (AbstractWidget) (Object) this;
        AbilityTooltip.render(pokemon, self.getX(), self.getY(), mouseX, mouseY);
    }
}
