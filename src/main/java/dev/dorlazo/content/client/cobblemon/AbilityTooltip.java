/*
 * Builds the ability tooltip for a Cobblemon summary screen from the ability texts held in
 * ClientState. It queues the tooltip through CobblemonHooks.tooltip, so it is drawn after the
 * screen's own render. render hit-tests the ability area, gets lines() and wraps them. lines()
 * chooses which texts to show, and line() formats each effect, marking the one that matches the
 * Pokémon's strength as applying.
 */
package dev.dorlazo.content.client.cobblemon;

import com.cobblemon.mod.common.pokemon.Pokemon;

import dev.dorlazo.content.api.Ui;
import dev.dorlazo.content.client.ClientState;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.util.FormattedCharSequence;

/** The tooltip over the summary's ability: a lead line, then the normal and the legendary effect. */
public final class AbilityTooltip {

    /** Ability area relative to the summary's origin. */
    private static final int AREA_Y = 75;
    private static final int AREA_W = 134;
    private static final int AREA_H = 46;

    private static final int WRAP = 220;

    private AbilityTooltip() {}

    /** Called from the summary render. Only acts when the cursor is on the ability. */
    public static void render(Pokemon pokemon, int x, int y, int mouseX, int mouseY) {
        // The hit box runs from x to x + 134 across and from y + 75 to y + 121 down, with the far
        // edges exclusive.
        if (mouseX < x || mouseX >= x + AREA_W || mouseY < y + AREA_Y || mouseY >= y + AREA_Y + AREA_H) return;

        Minecraft mc = Minecraft.getInstance();
        List<Component> lines = lines(pokemon);
        // Without held ability data lines() is empty, so nothing is queued.
        if (lines.isEmpty() || mc.screen == null) return;

        CobblemonHooks.live("summary ability tooltip");

        List<FormattedCharSequence> wrapped = new ArrayList<>();
        for (var line : lines) wrapped.addAll(mc.font.split(line, WRAP));
        CobblemonHooks.tooltip(wrapped);
    }

    /** Legendary/mythical/Ultra Beast, or marked legendary by the server. */
    static boolean legendaryStrength(Pokemon pokemon) {
        // A server mark with the awakened bit counts as legendary even for an ordinary species.
        return (ClientState.marks(pokemon.getUuid()) & Ui.MARK_AWAKENED) != 0
                || pokemon.isLegendary() || pokemon.isMythical() || pokemon.isUltraBeast();
    }

    static List<Component> lines(Pokemon pokemon) {
        if (ClientState.ABILITIES.isEmpty()) return List.of();

        String id = pokemon.getAbility().getName();
        Ui.Ability ability = ClientState.ABILITIES.get(id);
        // Tries the exact ability name first, then its lower-case form.
        if (ability == null) ability = ClientState.ABILITIES.get(id.toLowerCase(Locale.ROOT));

        List<Component> lines = new ArrayList<>();
        lines.add(Component.translatable("dorlazo_content.cobblemon.ability.lead")
                .withStyle(ChatFormatting.GOLD));

        // An ability missing from the table still gets the lead line plus an unknown note.
        if (ability == null) {
            lines.add(Component.translatable("dorlazo_content.cobblemon.ability.unknown")
                    .withStyle(ChatFormatting.GRAY));
            return lines;
        }

        // Abilities with either of these flags show only their normal text.
        if ((ability.flags() & (Ui.Ability.NORMAL_ONLY | Ui.Ability.NONE)) != 0) {
            lines.add(ability.normal().copy().withStyle(ChatFormatting.WHITE));
            return lines;
        }

        // Both effects are listed; legendaryStrength decides which one is labelled as the player's
        // and which is greyed.
        boolean legendary = legendaryStrength(pokemon);
        lines.add(line("✧", "dorlazo_content.cobblemon.ability.normal", ChatFormatting.AQUA,
                ability.normal(), !legendary));
        lines.add(line("✦", "dorlazo_content.cobblemon.ability.legendary", ChatFormatting.GOLD,
                ability.legendary(), legendary));
        return lines;
    }

    private static Component line(String mark, String label, ChatFormatting colour,
                                  Component text, boolean applies) {
        MutableComponent head = Component.literal(mark + " ")
                .append(Component.translatable(label));
        // The result reads like "✦ <label> <yours>: text", with the yours label only on the effect
        // that applies.
        if (applies) head.append(" ").append(Component.translatable("dorlazo_content.cobblemon.ability.yours"));
        head.append(": ");

        // The one that doesn't apply is greyed whole.
        if (!applies) {
            return Component.empty().withStyle(ChatFormatting.DARK_GRAY)
                    .append(head).append(text.copy());
        }
        return Component.empty()
                .append(head.withStyle(colour))
                .append(text.copy().withStyle(ChatFormatting.WHITE));
    }
}
