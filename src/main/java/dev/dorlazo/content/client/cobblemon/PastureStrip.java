package dev.dorlazo.content.client.cobblemon;

import com.cobblemon.mod.common.client.gui.pasture.PasturePCGUIConfiguration;
import com.cobblemon.mod.common.client.gui.pc.PCGUI;

import dev.dorlazo.content.api.Ui;
import dev.dorlazo.content.client.ClientState;

import java.util.UUID;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.narration.NarratedElementType;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.locale.Language;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.util.FormattedCharSequence;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.common.NeoForge;

/**
 * A strip below Cobblemon's PC screen in pasture mode: the pasture's HUD text and a Take all
 * button. It paints only while connected and while the pasture's HUD, anchored to the PC, is
 * live; otherwise it is empty and the button hidden.
 */
final class PastureStrip extends AbstractWidget {
    // Cobblemon's PC screen size.
    private static final int PC_W = 349;
    private static final int PC_H = 205;
    private static final int H = 16; // strip height
    private static final int PAD = 4;
    private static final int BUTTON_H = 14;
    private static final int GAP = 2; // below the frame
    private static final int TOOLTIP_W = 200;
    /** After a take, the button stays off until the HUD changes or this long has passed. */
    private static final long TAKE_WAIT_MS = 2000L;

    private final PCGUI gui;
    private final UUID pastureId;
    private final String hudId;
    private final Button takeAll;
    /** The HUD taken from and when, so the button knows when the server has caught up. */
    private Ui.Hud tookFrom;
    private long tookAt;

    private PastureStrip(PCGUI gui, UUID pastureId) {
        super(0, 0, 0, 0, Component.empty());
        this.gui = gui;
        this.pastureId = pastureId;
        this.hudId = "pasture:" + pastureId;
        this.active = false; // the strip itself isn't clickable; the button is its own widget
        takeAll = Button.builder(Component.translatable("dorlazo_content.cobblemon.strip.take_all"),
                        b -> take())
                .bounds(0, 0, 50, BUTTON_H).build();
        takeAll.visible = false; // shown only while the HUD is live
    }

    /** Adds the strip and its button to every pasture PC screen. */
    static void init() {
        // This runs on every init of any screen, so each rebuild of a pasture PC gets its own
        // strip.
        NeoForge.EVENT_BUS.addListener((ScreenEvent.Init.Post event) -> {
            if (!(event.getScreen() instanceof PCGUI gui)) return;
            if (!(gui.getConfiguration() instanceof PasturePCGUIConfiguration config)) return;
            var strip = new PastureStrip(gui, config.getPastureId());
            event.addListener(strip);
            // The button is registered as its own widget so it gets clicks; the strip only
            // positions and shows it.
            event.addListener(strip.takeAll);
        });
    }

    /**
     * A HUD under this id with any anchor other than PASTURE counts as no HUD.
     */
    private Ui.Hud hud() {
        ClientState.HudEntry entry = ClientState.HUDS.get(hudId);
        return entry == null || entry.hud().anchor() != Ui.Hud.PASTURE
                ? null : entry.hud();
    }

    @Override
    protected void renderWidget(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        // With no connection or no live pasture HUD, the strip shrinks to zero size and hides the
        // button, so it takes no hover or clicks.
        Ui.Hud hud = ClientState.connected() ? hud() : null;
        if (hud == null) { takeAll.visible = false; width = 0; height = 0; return; }

        CobblemonHooks.live("pasture strip");
        Font font = Minecraft.getInstance().font;
        // Assumes the PC frame is centred: on a 480-wide screen, pcX = (480 - 349) / 2 = 65.
        int pcX = (gui.width - PC_W) / 2;
        int pcY = (gui.height - PC_H) / 2;
        int right = pcX + PC_W;
        // Below the frame, but never past the bottom of the screen.
        int top = Math.min(pcY + PC_H + GAP, gui.height - H - 1);
        // Label left, button right-aligned with the frame; long text is cut with an ellipsis.
        int buttonW = font.width(takeAll.getMessage()) + 12;
        // Room left for the label inside the frame width: with a 50-wide button, 349 - 50 - 12 =
        // 287.
        int maxText = PC_W - buttonW - 12;
        Component text = hud.text();
        // A cut label is trimmed to leave room for the ellipsis, so its total width stays within
        // maxText.
        boolean cut = font.width(text) > maxText;
        FormattedCharSequence shown = cut
                ? Language.getInstance().getVisualOrder(FormattedText.composite(
                        font.substrByWidth(text, maxText - font.width("\u2026")),
                        FormattedText.of("\u2026")))
                : text.getVisualOrderText();
        int textW = cut ? maxText : font.width(text);
        // The strip is right-aligned to the frame and only as wide as it needs to be. With textW
        // 100 and buttonW 50 it is 4 + 100 + 4 + 50 + 1 = 159 wide.
        int left = right - (PAD + textW + PAD + buttonW + 1);
        setPosition(left, top);
        width = right - left;
        height = H;

        g.fill(left, top, right, top + H, 0xC0101010);
        g.renderOutline(left, top, width, H, 0xFF5A5A5A);
        g.drawString(font, shown, left + PAD, top + PAD, 0xFFFFFF, true);
        // The button sits 1 pixel inside the strip's right and top edges.
        takeAll.setRectangle(buttonW, BUTTON_H, right - 1 - buttonW, top + 1);
        takeAll.visible = true;
        // Off after a take until the HUD changes or the wait is over.
        takeAll.active = tookFrom != hud || Util.getMillis() - tookAt > TAKE_WAIT_MS;

        // The label tooltip shows only when the text is cut, since otherwise the full text is
        // already visible.
        if (mouseY >= top && mouseY < top + H) {
            if (mouseX >= takeAll.getX() && mouseX < takeAll.getX() + takeAll.getWidth()) {
                CobblemonHooks.tooltip(font.split(
                        Component.translatable("dorlazo_content.cobblemon.strip.take_all.tooltip"), TOOLTIP_W));
            } else if (cut && mouseX >= left && mouseX < left + PAD + textW) {
                CobblemonHooks.tooltip(font.split(text, TOOLTIP_W));
            }
        }
    }

    private void take() {
        // Records the HUD shown at the time of the click; the button stays off until a different
        // one arrives.
        tookFrom = hud();
        tookAt = Util.getMillis();
        var args = new CompoundTag();
        args.putString("pasture", pastureId.toString());
        CobblemonHooks.send("pastures", "take", args);
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput output) {
        // With no HUD, nothing is narrated.
        Ui.Hud hud = hud();
        if (hud != null) output.add(NarratedElementType.TITLE, hud.text());
    }
}
