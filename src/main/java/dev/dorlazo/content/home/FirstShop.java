package dev.dorlazo.content.home;

import dev.dorlazo.content.DorlazoContent;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

/**
 * Grants the first-shop advancement of the journey's First Steps on a player's first purchase.
 */
public final class FirstShop {
    static final ResourceLocation ADVANCEMENT = ResourceLocation.fromNamespaceAndPath("dorlazo", "journey/first_steps/first_shop");

    private FirstShop() {}

    /** A purchase happened on {@code player}'s behalf. Does nothing once the advancement is done. */
    public static void bought(ServerPlayer player) {
        AdvancementHolder advancement = player.server.getAdvancements().get(ADVANCEMENT);
        if (advancement == null) return; // advancement not loaded
        // Returns early so the criterion isn't awarded again and the log line appears only for the
        // first purchase.
        if (player.getAdvancements().getOrStartProgress(advancement).isDone()) return;
        // The criterion name must match the one in the advancement's definition, or the award
        // grants nothing.
        player.getAdvancements().award(advancement, "bought");
        DorlazoContent.LOG.info("First shop purchase: {}", player.getGameProfile().getName());
    }
}
