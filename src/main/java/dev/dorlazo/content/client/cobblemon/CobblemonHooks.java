package dev.dorlazo.content.client.cobblemon;

import com.mojang.blaze3d.systems.RenderSystem;

import dev.dorlazo.content.DorlazoContent;
import dev.dorlazo.content.client.ClientState;
import dev.dorlazo.content.net.Net;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.FormattedCharSequence;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Shared plumbing for what is drawn inside Cobblemon's own screens: a deferred tooltip, a one-time log per feature,
 * the pasture switch check and sending actions to the server.
 */
public final class CobblemonHooks {

    /** Features already logged as live, so each is logged once. */
    private static final Set<String> LIVE = new HashSet<>();

    private CobblemonHooks() {}

    public static void init(IEventBus modBus) {
        PastureStrip.init();
        // Lowest priority runs this after other post-render listeners, so the tooltip is drawn
        // last.
        NeoForge.EVENT_BUS.addListener(EventPriority.LOWEST, CobblemonHooks::drawTooltip);
    }

    /** Queued during a screen's own render, drawn after the screen has finished rendering. */
    private static List<FormattedCharSequence> pending;

    /** The last caller in a frame wins. */
    static void tooltip(List<FormattedCharSequence> lines) {
        pending = lines;
    }

    private static void drawTooltip(ScreenEvent.Render.Post event) {
        // Taken and cleared every frame, so a tooltip appears only in frames where something
        // queued one.
        List<FormattedCharSequence> lines = pending;
        pending = null;
        if (lines == null || lines.isEmpty()) return;

        // Depth clear first so the tooltip sits over whatever rendered this frame.
        GuiGraphics g = event.getGuiGraphics();
        // Batched draws are flushed before the depth clear so they land beneath the tooltip.
        g.flush();
        // 256 is the depth buffer bit.
        RenderSystem.clear(256, Minecraft.ON_OSX);
        g.renderTooltip(Minecraft.getInstance().font, lines, event.getMouseX(), event.getMouseY());
        g.flush();
    }

    static void live(String piece) {
        // Set.add is false for a repeat, so each feature is logged once per run.
        if (LIVE.add(piece)) DorlazoContent.LOG.info("Dorlazo Content: {} live in Cobblemon's screens", piece);
    }

    /** On when connected and the server has pasture marks or a pastures tab. */
    static boolean pasturesOn() {
        if (!ClientState.connected()) return false;
        return ClientState.MARKS.containsKey("pastures")
                || ClientState.hello.tabs().stream().anyMatch(t -> t.id().equals("pastures"));
    }

    /** Sends an action to the server, only while connected. */
    static void send(String target, String action, CompoundTag args) {
        // While disconnected the action is dropped, not queued.
        if (ClientState.connected()) {
            PacketDistributor.sendToServer(new Net.Action(target, action, args));
        }
    }
}
