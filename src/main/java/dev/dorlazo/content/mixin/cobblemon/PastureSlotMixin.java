/*
 * Adds a pip row to owned pasture slots: the render hook records where the row sits and draws it,
 * and the mouseClicked hook tests that same spot before the slot's own handling. Clicks depend on
 * render having run first, since only render stores the coordinates.
 */
package dev.dorlazo.content.mixin.cobblemon;

import com.cobblemon.mod.common.client.gui.pasture.PasturePokemonScrollList;

import dev.dorlazo.content.client.cobblemon.PasturePips;

import net.minecraft.client.gui.GuiGraphics;

import org.lwjgl.glfw.GLFW;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Adds the pip row to each owned pasture slot, and intercepts the click so a pip is clickable before the slot
 * handles it. Both hooks are on the one slot.
 */
@Mixin(value = PasturePokemonScrollList.PastureSlot.class, remap = false)
public abstract class PastureSlotMixin {

    // Integer.MIN_VALUE until the slot has been rendered once.
    @Unique
    private int dorlazo$x = Integer.MIN_VALUE;

    /**
     * Set together with dorlazo$x on every render; only meaningful once dorlazo$x is no longer the
     * sentinel.
     */
    @Unique
    private int dorlazo$y;

    @Inject(method = "render", at = @At("TAIL"), remap = false)
    private void dorlazo$drawPips(GuiGraphics g, int index, int top, int left, int width, int height,
                                int mouseX, int mouseY, boolean hovered, float partialTick, CallbackInfo ci) {
        PasturePokemonScrollList.PastureSlot self = (PasturePokemonScrollList.PastureSlot) (Object) this;
        // The row origin is stored even for unowned slots, though pips are drawn only for owned
        // ones.
        dorlazo$x = left - 4;
        dorlazo$y = top + 2;
        if (self.isOwned()) {
            PasturePips.render(g, self.getPokemon().getPokemonId(), dorlazo$x, dorlazo$y, mouseX, mouseY, hovered);
        }
    }

    @Inject(method = "mouseClicked", at = @At("HEAD"), cancellable = true, remap = false)
    private void dorlazo$clickPips(double mouseX, double mouseY, int button,
                                 CallbackInfoReturnable<Boolean> cir) {
        PasturePokemonScrollList.PastureSlot self = (PasturePokemonScrollList.PastureSlot) (Object) this;
        // Only left clicks on owned, already rendered slots reach PasturePips, which gets the
        // origin from the last render so hits line up with what was drawn.
        if (button == GLFW.GLFW_MOUSE_BUTTON_LEFT && dorlazo$x != Integer.MIN_VALUE && self.isOwned()
            && PasturePips.click(self.getPokemon().getPokemonId(), dorlazo$x, dorlazo$y, mouseX, mouseY)) {
            // Setting a return value cancels mouseClicked, so the slot's own click handling is
            // skipped for a pip click; otherwise the click proceeds as usual.
            cir.setReturnValue(true);
        }
    }
}
