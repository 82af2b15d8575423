/*
 * Draws a star beside each party slot whose Pokémon has the lead mark: a gold ✦ for legendary
 * strength, a cyan ✧ otherwise, using AbilityTooltip's strength test.
 */
package dev.dorlazo.content.client.cobblemon;

import com.cobblemon.mod.common.client.CobblemonClient;
import com.cobblemon.mod.common.pokemon.Pokemon;

import dev.dorlazo.content.api.Ui;
import dev.dorlazo.content.client.ClientState;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;

/** A sparkle on the icons of server-marked Pokémon down the left edge of the party HUD. */
public final class LeadBadge {

    /** Party HUD layout positions. */
    private static final int PORTRAIT_X = 22;
    private static final int SELECTED_SHIFT = 6;
    private static final int PORTRAIT_SIZE = 21;

    private static final int NORMAL = 0x55FFFF;
    private static final int LEGENDARY = 0xFFAA00;

    private LeadBadge() {}

    public static void render(GuiGraphics g) {
        // Nothing is drawn when not connected or when no marks are held.
        if (!ClientState.connected() || ClientState.MARKS.isEmpty()) return;

        List<Pokemon> slots = CobblemonClient.INSTANCE.getStorage().getParty().getSlots();
        int selected = CobblemonClient.INSTANCE.getStorage().getSelectedSlot();
        // Slots are laid out around the screen's vertical centre. With guiHeight 240 and six
        // slots, startY = 120 - 90 - 10 = 20, so slot i sits at 20 + 34 i.
        int startY = g.guiHeight() / 2 - slots.size() * 30 / 2 - 10;

        Minecraft mc = Minecraft.getInstance();

        for (int i = 0; i < slots.size(); i++) {
            Pokemon pokemon = slots.get(i);
            if (pokemon == null) continue;
            if ((ClientState.marks(pokemon.getUuid()) & Ui.MARK_LEAD) == 0) continue;

            CobblemonHooks.live("party lead badge");
            boolean legendary = AbilityTooltip.legendaryStrength(pokemon);

            // Top right corner of the slot's portrait; the selected slot is shifted right.
            int x = PORTRAIT_X + (i == selected ? SELECTED_SHIFT : 0) + PORTRAIT_SIZE - 6;
            int y = startY + 34 * i;

            g.pose().pushPose();
            // Raising z by 200 puts the star above the portraits already drawn.
            g.pose().translate(0, 0, 200);
            g.drawString(mc.font, legendary ? "✦" : "✧", x, y, legendary ? LEGENDARY : NORMAL, true);
            g.pose().popPose();
        }
    }
}
