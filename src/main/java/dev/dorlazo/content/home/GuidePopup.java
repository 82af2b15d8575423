package dev.dorlazo.content.home;

import dev.dorlazo.content.DorlazoContent;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.util.FakePlayer;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

/**
 * Opens the Heracles quest book shortly after login for players who haven't seen this
 * release's pop-up: newcomers land in the First Steps group, everyone else in the Dungeon
 * Guide, and a matching line goes to chat.
 *
 * <p>Heracles is reached through reflection, resolved when the first pop-up fires. The
 * seen-flag lives in the persisted {@code dorlazo_content} compound: one pop-up per player per
 * {@link #RELEASE}.
 */
public final class GuidePopup {
    /** Seen-flag key: each player gets the pop-up once per value. */
    static final String RELEASE = "guide_1_2";
    /**
     * The group for players without the newcomer tag.
     */
    static final String GROUP = "Dungeon Guide";
    /** The group a newcomer lands on. */
    static final String FIRST_GROUP = "First Steps";
    /** Tag that marks a newcomer. */
    static final String NEWCOMER_TAG = "dorlazo_newcomer";
    /** Ticks after login before the pop-up opens. */
    static final int DELAY_TICKS = 100;
    /**
     * The chat line for returning players.
     */
    static final String NEWS =
            "New in the Dungeon Guide: the postgame with Hardcore rematches, and the new mods. "
                    + "Every quest pays Spooky Coins.";
    /** The chat line for newcomers. */
    static final String NEWS_NEW =
            "Welcome to Spooky's Pokémon Dungeon! Follow the First Steps chapter: pick a starter, "
                    + "catch a Pokémon, buy something in a shop, beat a trainer. Every step pays "
                    + "Spooky Coins.";

    /**
     * Maps a player's UUID to the server tick at which their pop-up is due. The concurrent map
     * lets the tick loop remove entries while iterating.
     */
    private static final Map<UUID, Integer> DUE = new ConcurrentHashMap<>();
    /**
     * The two handles stay null until the first pop-up resolves them.
     */
    private static MethodHandle groups;
    private static MethodHandle openGroup;

    private GuidePopup() {}

    public static void init() {
        // Heracles is optional: without it there is no book to open.
        NeoForge.EVENT_BUS.addListener((PlayerEvent.PlayerLoggedInEvent event) -> {
            if (!(event.getEntity() instanceof ServerPlayer player)) return;
            if (player instanceof FakePlayer || !ModList.get().isLoaded("heracles")) return;
            if (seen(player)) return;
            // For example, a login at tick 5000 is due at tick 5100, which is five seconds at 20
            // ticks per second.
            DUE.put(player.getUUID(), player.server.getTickCount() + DELAY_TICKS);
        });
        NeoForge.EVENT_BUS.addListener((PlayerEvent.PlayerLoggedOutEvent event) ->
                DUE.remove(event.getEntity().getUUID()));
        NeoForge.EVENT_BUS.addListener((ServerTickEvent.Post event) -> {
            if (DUE.isEmpty()) return;
            int now = event.getServer().getTickCount();
            for (var due : DUE.entrySet()) {
                if (due.getValue() > now) continue;
                // The entry is removed before showing, so a failed open isn't retried every tick,
                // only at the next login.
                DUE.remove(due.getKey());
                ServerPlayer player = event.getServer().getPlayerList().getPlayer(due.getKey());
                // The player is null if they went offline. The flag is checked again because it
                // may have been set since login.
                if (player != null && !seen(player)) show(player);
            }
        });
    }

    private static CompoundTag persisted(ServerPlayer player) {
        // A missing compound reads as empty, so a player with no data counts as unseen.
        return player.getPersistentData().getCompound("PlayerPersisted");
    }

    private static boolean seen(ServerPlayer player) {
        return persisted(player).getCompound("dorlazo_content")
                .getBoolean(RELEASE);
    }

    private static void show(ServerPlayer player) {
        String name = player.getGameProfile().getName();
        boolean newcomer = player.getTags().contains(NEWCOMER_TAG);
        String group = newcomer ? FIRST_GROUP : GROUP;
        try {
            // If only the first lookup succeeded, openGroup stays null and both are resolved again
            // next time.
            if (openGroup == null) {
                groups = MethodHandles.publicLookup().findStatic(
                        Class.forName("earth.terrarium.heracles.common.handlers.quests.QuestHandler"),
                        "groups", MethodType.methodType(List.class));
                openGroup = MethodHandles.publicLookup().findStatic(
                        Class.forName("earth.terrarium.heracles.common.utils.ModUtils"),
                        "openGroup", MethodType.methodType(void.class, ServerPlayer.class, String.class));
            }
            // Group names are matched exactly.
            if (!((List<?>) groups.invoke()).contains(group)) {
                // Left unseen, so the next login tries again.
                DorlazoContent.LOG.warn("No {} quest group: no pop-up for {} (tried again at their next login)", group, name);
                return;
            }
            openGroup.invoke(player, group);
        } catch (Throwable e) {
            // Left unseen, so the next login tries again.
            DorlazoContent.LOG.warn("Could not open the quest book at {} for {}", group, name, e);
            return;
        }
        // After the book opened: a failed open leaves the flag unset and the pop-up for next login.
        var data = persisted(player);
        // Written back at both levels, because a compound that was missing comes back detached.
        var mine = data.getCompound("dorlazo_content");
        mine.putBoolean(RELEASE, true);
        data.put("dorlazo_content", mine);
        // NeoForge carries the PlayerPersisted compound over on respawn, so the flag survives
        // death.
        player.getPersistentData().put("PlayerPersisted", data);
        // The matching line also goes to chat.
        player.sendSystemMessage(
                Component.literal(newcomer ? NEWS_NEW : NEWS)
                        .withStyle(ChatFormatting.YELLOW));
        DorlazoContent.LOG.info("Guide pop-up for {}: {} (flag {})", name, group, RELEASE);
    }
}
