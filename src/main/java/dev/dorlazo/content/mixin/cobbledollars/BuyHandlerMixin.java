/*
 * Hooks the CobbleDollars server buy handler so that each purchase, once its item has been handed
 * over, is reported to FirstShop with the buying player.
 */
package dev.dorlazo.content.mixin.cobbledollars;

import dev.dorlazo.content.home.FirstShop;

import java.math.BigInteger;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * A purchase happened, so credit First Shop for it, right after {@code BuyHandler.buy} hands over the bought item.
 */
@Mixin(targets = "fr.harmex.cobbledollars.common.network.handlers.server.BuyHandler", remap = false)
public abstract class BuyHandlerMixin {

    /**
     * Injects just after the addItem call inside buy, whatever addItem returned; remap is off on
     * both the mixin and the injector, so the method and target descriptors are matched exactly as
     * written.
     */
    @Inject(
        method = "buy(Lnet/minecraft/server/level/ServerPlayer;Lnet/minecraft/world/item/ItemStack;Ljava/math/BigInteger;)V",
        at = @At(value = "INVOKE", target = "Lnet/minecraft/server/level/ServerPlayer;addItem(Lnet/minecraft/world/item/ItemStack;)Z", shift = At.Shift.AFTER),
        remap = false
    )
    private void dorlazo$firstShop(ServerPlayer player, ItemStack stack, BigInteger price, CallbackInfo ci) {
        FirstShop.bought(player);
    }
}
