/*
 * Draws two 7-by-7 pixel-art switches, eggs and drops, on each pasture slot and turns clicks on
 * them into toggles. A switch's state comes from the Pokémon's mark bits, where a set bit means
 * off. render paints an off switch grey with a red cross and queues a tooltip while it is hovered.
 * click hit-tests the same 9-by-9 box, and flip updates the local pastures marks before sending
 * the change to the server. Both entry points do nothing unless CobblemonHooks.pasturesOn() holds.
 */
package dev.dorlazo.content.client.cobblemon;

import com.cobblemon.mod.common.CobblemonSounds;

import dev.dorlazo.content.api.Ui;
import dev.dorlazo.content.client.ClientState;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;

/** Two pips on every slot in the pasture pages - eggs at top left, drops below it - so the page says what a pasture does. */
public final class PasturePips {

    /** A switch: the field sent to the server, the mark bit that means off, its position and its pixel art. */
    private record Pip(String field, byte bit, int x, int y, String[] mask,
                       int body, int detail, String on, String off) {}

    /**
     * draw() reads the mask rows: '#' takes the body colour, 'o' the detail colour, and '.' is
     * left clear.
     */
    private static final Pip EGGS = new Pip("eggs", Ui.MARK_EGGS_OFF, 2, 2, new String[] {
            "..###..",
            ".##o##.",
            ".#####.",
            "#o###o#",
            "#######",
            "###o###",
            ".#####.",
    }, 0xFFF4E9CC, 0xFF4FAE57,
            "dorlazo_content.cobblemon.pip.eggs_on", "dorlazo_content.cobblemon.pip.eggs_off");

    /**
     * Sits 18 pixels below the eggs pip, leaving an 11-pixel gap under its 7 rows.
     */
    private static final Pip DROPS = new Pip("drops", Ui.MARK_DROPS_OFF, 2, 20, new String[] {
            "...#...",
            "..###..",
            ".##o##.",
            ".#o###.",
            "##o####",
            "#######",
            ".#####.",
    }, 0xFFF0B030, 0xFFFFF0B8,
            "dorlazo_content.cobblemon.pip.drops_on", "dorlazo_content.cobblemon.pip.drops_off");

    private static final List<Pip> PIPS = List.of(EGGS, DROPS);

    private static final int W = 7;
    private static final int H = 7;

    private static final int OFF_BODY = 0xFF8C8C8C;
    private static final int OFF_DETAIL = 0xFF6E6E6E;
    private static final int CROSS = 0xFFE0393E;
    /**
     * Low-alpha white, filled one pixel wider than the pip on each side as a hover frame.
     */
    private static final int HOVER = 0x50FFFFFF;

    private PasturePips() {}

    public static void render(GuiGraphics g, UUID pokemon, int x, int y, int mouseX, int mouseY, boolean rowHovered) {
        if (!CobblemonHooks.pasturesOn()) return;
        CobblemonHooks.live("pasture switches");

        int bits = ClientState.marks(pokemon);
        for (Pip pip : PIPS) {
            boolean on = (bits & pip.bit) == 0;
            int px = x + pip.x;
            int py = y + pip.y;
            // Hover needs rowHovered from the caller as well as the box test.
            boolean hover = rowHovered && inside(pip, x, y, mouseX, mouseY);

            if (hover) g.fill(px - 1, py - 1, px + W + 1, py + H + 1, HOVER);

            draw(g, pip.mask, px, py, on ? pip.body : OFF_BODY, on ? pip.detail : OFF_DETAIL);
            if (!on) {
                // Draws both diagonals of the 7-by-7 box, pixels (i, i) and (6 - i, i), which
                // cross at the centre pixel.
                for (int i = 0; i < W; i++) {
                    g.fill(px + i, py + i, px + i + 1, py + i + 1, CROSS);
                    g.fill(px + W - 1 - i, py + i, px + W - i, py + i + 1, CROSS);
                }
            }

            if (hover) CobblemonHooks.tooltip(List.of(
                    Component.translatable(on ? pip.on : pip.off)
                            .withStyle(on ? ChatFormatting.GREEN : ChatFormatting.RED).getVisualOrderText(),
                    Component.translatable(on ? "dorlazo_content.cobblemon.pip.click_off" : "dorlazo_content.cobblemon.pip.click_on")
                            .withStyle(ChatFormatting.GRAY).getVisualOrderText()));
        }
    }

    /** Returns true if a pip ate the click - the slot behind it must not also be picked up. */
    public static boolean click(UUID pokemon, int x, int y, double mouseX, double mouseY) {
        if (!CobblemonHooks.pasturesOn()) return false;
        for (Pip pip : PIPS) {
            if (!inside(pip, x, y, mouseX, mouseY)) continue;
            flip(pokemon, pip);
            return true;
        }
        return false;
    }

    /** Updates the local mark cache at once, then tells the server. */
    private static void flip(UUID pokemon, Pip pip) {
        // A set bit means the switch is off now, so nowOn is the state after the flip: true when
        // the switch is being turned on.
        boolean nowOn = (ClientState.marks(pokemon) & pip.bit) != 0;

        Map<UUID, Byte> source = ClientState.MARKS.computeIfAbsent("pastures", k -> new HashMap<>());
        int bits = source.getOrDefault(pokemon, (byte) 0);
        // Turning on clears the bit and turning off sets it. An entry left at 0 is removed, so the
        // pastures map only holds Pokémon with some switch off.
        bits = nowOn ? bits & ~pip.bit : bits | pip.bit;
        if (bits == 0) source.remove(pokemon);
        else source.put(pokemon, (byte) bits);

        CompoundTag args = new CompoundTag();
        args.putString("pokemon", pokemon.toString());
        args.putString("field", pip.field);
        // The server gets the Pokémon's UUID string, the pip's field name and the new state.
        args.putBoolean("on", nowOn);
        CobblemonHooks.send("pastures", "set", args);

        Minecraft.getInstance().getSoundManager().play(SimpleSoundInstance.forUI(CobblemonSounds.PC_CLICK, 1.0F));
    }

    private static boolean inside(Pip pip, int x, int y, double mouseX, double mouseY) {
        int px = x + pip.x;
        int py = y + pip.y;
        // The box is one pixel larger than the 7-by-7 art on each side, matching the hover frame:
        // px - 1 to px + 8, with the far edges exclusive.
        return mouseX >= px - 1 && mouseX < px + W + 1 && mouseY >= py - 1 && mouseY < py + H + 1;
    }

    private static void draw(GuiGraphics g, String[] mask, int x, int y, int body, int detail) {
        for (int row = 0; row < mask.length; row++) {
            String line = mask[row];
            for (int col = 0; col < line.length(); col++) {
                char c = line.charAt(col);
                if (c == '#' || c == 'o') g.fill(x + col, y + row, x + col + 1, y + row + 1, c == '#' ? body : detail);
            }
        }
    }
}
