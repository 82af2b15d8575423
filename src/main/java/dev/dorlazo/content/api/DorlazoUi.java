package dev.dorlazo.content.api;

import dev.dorlazo.content.DorlazoContent;
import dev.dorlazo.content.net.Net;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.util.FakePlayer;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * The registry behind the Dorlazo UI protocol. Content never touches a packet;
 * it registers a tab (a page provider) and action handlers, and this class owns
 * detection, the hello, pending modals, HUDs, toasts and marks.
 *
 * <p>A player counts as having the companion client when their connection has
 * the hello channel; everything sent to other players is dropped. Actions from
 * the client are rate limited, and a handler or tab that throws is logged once.
 */
public final class DorlazoUi {
    /** Wire layout version, sent in the hello. */
    public static final int PROTOCOL = 1;

    /** Builds a player's page for a tab when it is opened or refreshed. */
    @FunctionalInterface
    public interface PageProvider {
        Ui.Page page(ServerPlayer player);
    }

    /** Handles an action sent to its registered target. */
    @FunctionalInterface
    public interface ActionHandler {
        void act(ServerPlayer player, String action, CompoundTag args);
    }

    private record TabDef(Ui.Tab tab, PageProvider provider) {}

    /**
     * Tab ids are unique; registering an id again replaces its title, icon, order and provider.
     */
    private static final Map<String, TabDef> TABS = new ConcurrentHashMap<>();
    private static final Map<String, ActionHandler> HANDLERS = new ConcurrentHashMap<>();
    private static final List<Ui.Link> LINKS = new CopyOnWriteArrayList<>();
    /**
     * OPEN, PENDING and RATE are keyed by player UUID and cleared on logout.
     */
    private static final Map<UUID, String> OPEN = new ConcurrentHashMap<>();
    private static final Map<UUID, Ui.Page> PENDING = new ConcurrentHashMap<>();
    /**
     * Each entry is {last refill time in nanoseconds, tokens left}.
     */
    private static final Map<UUID, long[]> RATE = new ConcurrentHashMap<>();
    /**
     * Never cleared, so each failing action, tab or ability book is logged once for the life of
     * the server.
     */
    private static final Set<String> FAILED = ConcurrentHashMap.newKeySet();
    /**
     * Volatile so a supplier set on one thread is seen by login handling on another.
     */
    private static volatile Supplier<List<Ui.Ability>> abilityBook;
    private static final int RATE_PER_SECOND = 20;

    private DorlazoUi() {}

    public static void init() {
        NeoForge.EVENT_BUS.addListener((PlayerEvent.PlayerLoggedInEvent e) -> {
            if (e.getEntity() instanceof ServerPlayer player) loggedIn(player);
        });
        NeoForge.EVENT_BUS.addListener((PlayerEvent.PlayerLoggedOutEvent e) -> {
            UUID id = e.getEntity().getUUID();
            OPEN.remove(id);
            PENDING.remove(id);
            RATE.remove(id);
        });
    }

    /** Does this player's connection have the Dorlazo channel? Always false for fake players. */
    public static boolean has(ServerPlayer player) {
        // Fake players and players without a connection never count as having the channel; a
        // channel check that throws counts as no channel.
        if (player instanceof FakePlayer || player.connection == null) return false;
        try {
            return player.connection.hasChannel(Net.Hello.TYPE);
        } catch (RuntimeException ignored) {
            return false;
        }
    }

    /** Register a surface. Tabs with the same id replace the previous provider. */
    public static void tab(String id, Component title, ItemStack icon, int order, PageProvider provider) {
        TABS.put(id, new TabDef(new Ui.Tab(id, title, icon, order), provider));
    }

    /** Register the handler for actions whose target is exactly {@code target}; a later one replaces it. */
    public static void on(String target, ActionHandler handler) {
        HANDLERS.put(target, handler);
    }

    /** A web link advertised to clients in the hello. */
    public static void link(Component label, String url) {
        LINKS.add(new Ui.Link(label, url));
    }

    /** Supplies the ability book sent to clients on login. */
    public static void abilityBook(Supplier<List<Ui.Ability>> supplier) {
        abilityBook = supplier;
    }

    /** Send a page. No-op for players without the channel. */
    public static void page(ServerPlayer player, Ui.Page page) {
        send(player, new Net.ShowPage(page));
    }

    /** The tab id the player last opened, null if none. */
    public static String openTab(ServerPlayer player) {
        return OPEN.get(player.getUUID());
    }

    /** Rebuild and send the page for a tab only if it is still the one open. */
    public static boolean refresh(ServerPlayer player, String tab) {
        // Only repaints the tab recorded as open, so a closed or switched hub is not redrawn;
        // returns false when nothing was sent.
        if (!tab.equals(OPEN.get(player.getUUID()))) return false;
        TabDef def = TABS.get(tab);
        if (def == null) return false;
        Ui.Page page = build(player, def);
        if (page != null) page(player, page);
        return page != null;
    }

    /** Replace a named HUD overlay. */
    public static void hud(ServerPlayer player, Ui.Hud hud) {
        send(player, new Net.ShowHud(hud));
    }

    /** Remove a named HUD overlay by sending it with empty text. */
    public static void clearHud(ServerPlayer player, String id) {
        // The anchor, target and lifetime do not matter here; only the id and the empty text clear
        // the overlay.
        hud(player, new Ui.Hud(id, Ui.Hud.TOP_CENTER, Component.empty(), Optional.empty(), 0));
    }

    /** Send a slide-in toast. */
    public static void toast(ServerPlayer player, Ui.Toast toast) {
        send(player, new Net.ShowToast(toast));
    }

    /** Send the marks a source owns. */
    public static void marks(ServerPlayer player, String source, boolean full, Map<UUID, Byte> marks) {
        // Snapshot, so later changes to the caller's map do not alter the payload; null keys or
        // values throw.
        send(player, new Net.Marks(source, full, Map.copyOf(marks)));
    }

    /** Remember a modal to replay when the hub is opened, and show it now. */
    public static void pendingModal(ServerPlayer player, Ui.Page modal) {
        // One pending modal per player; a new one replaces the old.
        PENDING.put(player.getUUID(), modal);
        page(player, modal);
    }

    /** Remember a question page to replay when the hub is opened, and send it now. */
    public static void ask(ServerPlayer player, Ui.Page modal) {
        PENDING.put(player.getUUID(), modal);
        send(player, new Net.ShowPage(modal, true));
    }

    /** Drop a pending question and send an empty modal to clear it from the screen. */
    public static void clearModal(ServerPlayer player) {
        // The empty modal is only sent when something was pending, so clearing twice sends
        // nothing.
        if (PENDING.remove(player.getUUID()) != null) {
            page(player, Ui.Page.modal("", Component.empty(), List.of()));
        }
    }

    /** Inbound action from a client, rate limited and routed by target. */
    public static void received(ServerPlayer player, Net.Action action) {
        // The rate check comes before routing, so hub actions use up tokens too.
        if (!rateOk(player)) return;
        // "hub" is reserved, so a handler registered under that target is never called.
        if ("hub".equals(action.target())) {
            hub(player, action.action(), action.args());
            return;
        }
        ActionHandler handler = HANDLERS.get(action.target());
        if (handler == null) return;
        try {
            handler.act(player, action.action(), action.args());
        } catch (RuntimeException e) {
            // Keyed by target and action, so each pair logs its first failure and later failures
            // are silent.
            if (FAILED.add(action.target() + ":" + action.action())) {
                DorlazoContent.LOG.warn("Dorlazo UI action {}:{} failed (logged once)", action.target(), action.action(), e);
            }
        }
    }

    /** Built-in hub actions: open, close and dismiss. */
    private static void hub(ServerPlayer player, String action, CompoundTag args) {
        UUID id = player.getUUID();
        switch (action) {
            case "open" -> {
                // The pending modal is sent before the tab page.
                Ui.Page modal = PENDING.get(id);
                if (modal != null) page(player, modal);
                // A missing or unknown tab falls back to the lowest-ordered tab; with no tabs
                // nothing is sent and the open tab is left unchanged.
                String tab = args.getString("tab");
                TabDef def = TABS.get(tab);
                if (def == null) def = sortedTabs().stream().findFirst()
                        .map(t -> TABS.get(t.id())).orElse(null);
                if (def == null) return;
                // Recorded even if the page fails to build, so a later refresh retries this tab.
                OPEN.put(id, def.tab().id());
                Ui.Page page = build(player, def);
                if (page != null) page(player, page);
            }
            case "close" -> OPEN.remove(id);
            // Dismissing drops the pending modal so it no longer replays on open.
            case "dismiss" -> PENDING.remove(id);
            default -> {}
        }
    }

    /**
     * Returns null when the provider throws; callers then send nothing.
     */
    private static Ui.Page build(ServerPlayer player, TabDef def) {
        try {
            return def.provider().page(player);
        } catch (RuntimeException e) {
            if (FAILED.add("tab:" + def.tab().id())) {
                DorlazoContent.LOG.warn("Dorlazo UI tab {} failed to build (logged once)", def.tab().id(), e);
            }
            return null;
        }
    }

    private static void loggedIn(ServerPlayer player) {
        // Players without the channel get no hello and no ability book.
        if (!has(player)) return;
        // "0" stands in when the mod container cannot be found.
        String version = ModList.get().getModContainerById(DorlazoContent.ID)
                .map(c -> c.getModInfo().getVersion().toString()).orElse("0");
        send(player, new Net.Hello(PROTOCOL, version, sortedTabs(), List.copyOf(LINKS)));
        // Read once into a local so the null check and the call use the same supplier.
        Supplier<List<Ui.Ability>> book = abilityBook;
        if (book != null) {
            try {
                send(player, new Net.AbilityBook(book.get()));
            } catch (RuntimeException e) {
                if (FAILED.add("ability_book")) {
                    DorlazoContent.LOG.warn("Dorlazo UI ability book failed (logged once)", e);
                }
            }
        }
    }

    private static List<Ui.Tab> sortedTabs() {
        List<Ui.Tab> tabs = new ArrayList<>();
        TABS.values().forEach(d -> tabs.add(d.tab()));
        // Equal orders are broken by id, so the tab order does not depend on map iteration.
        tabs.sort(Comparator.comparingInt(Ui.Tab::order).thenComparing(Ui.Tab::id));
        return tabs;
    }

    // Token bucket per player: refills at RATE_PER_SECOND, holds at most 40.
    private static boolean rateOk(ServerPlayer player) {
        long now = System.nanoTime();
        // A new player starts with a full bucket of 40.
        long[] bucket = RATE.computeIfAbsent(player.getUUID(), k -> new long[]{now, 40});
        long refill = (now - bucket[0]) * RATE_PER_SECOND / 1_000_000_000L;
        if (refill > 0) {
            bucket[1] = Math.min(40, bucket[1] + refill);
            bucket[0] = now;
        }
        if (bucket[1] <= 0) return false;
        bucket[1]--;
        return true;
    }

    private static void send(ServerPlayer player, CustomPacketPayload payload) {
        // Every outbound payload goes through this check, so players without the channel are sent
        // nothing.
        if (has(player)) PacketDistributor.sendToPlayer(player, payload);
    }
}
