package dev.dorlazo.content.home;

import dev.dorlazo.content.DorlazoContent;
import dev.dorlazo.content.api.DorlazoUi;
import dev.dorlazo.content.api.Ui;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Function;

import net.minecraft.ChatFormatting;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.fml.ModList;

/**
 * The menu's home tab: what the menu is, the key that opens it, one row per loaded feature mod
 * with a button to its tab, and any registered sections.
 *
 * <p>Feature rows are gated on their mod being loaded.
 */
public final class Home {
    /**
     * Registered sections, built per player. A section that throws is skipped, logged once,
     * and the rest of the tab still shows.
     */
    private static final Map<String, Function<ServerPlayer, List<Ui.Row>>> SECTIONS = new ConcurrentHashMap<>();

    /** One feature row: the mod id gating it, the tab it opens, its icon item, name and description. */
    private record Feature(String modId, String tab, String icon, String name, String what) {}
    /** The feature rows, in display order. */
    private static final List<Feature> FEATURES = List.of(
            new Feature("dorlazo_lead", "lead", "cobblemon:poke_ball",
                    "Lead", "What your lead Pokémon's ability does out in the world, every party member's effect, and Legend Essence."),
            new Feature("dorlazo_tracker", "tracker", "minecraft:compass",
                    "Tracker", "Find a species, a biome or a trainer and follow the arrow; the latest rare spawns to chase."),
            new Feature("dorlazo_tracker", "training", "cobblemon:power_bracer",
                    "Training", "Paste a team link and get a step-by-step EV and IV plan; turn EV gains off per Pokémon."),
            new Feature("dorlazo_pastures", "pastures", "cobblemon:pasture",
                    "Pastures", "Egg and drop progress of your pastures, eggs and drops on or off per Pokémon, and your stash."),
            new Feature("dorlazo_wondertrade", "wondertrade", "cobblemon:premier_ball",
                    "Wonder Trade", "Send a Pokémon and get a surprise one back; release a whole batch at once."),
            new Feature("dorlazo_wondertrade", "tradeboard", "cobblemon:link_cable",
                    "Trade Board", "Post a Pokémon you want to trade and what you're after, or answer someone else's post."));
    private static final String DEX = "https://mc.dungeon.example/dex/";
    private static final String NOTES = "https://mc.dungeon.example/patch-notes/";
    private static final String GUIDE = "https://mc.dungeon.example/";
    /**
     * Static state, so the first-serve line is logged once per server run.
     */
    private static final AtomicBoolean LOGGED = new AtomicBoolean();
    /** Sections that have already thrown: a failure logs once, not on every page build. */
    private static final Set<String> FAILED = ConcurrentHashMap.newKeySet();

    private Home() {}

    /**
     * Register a section of the home tab. It runs each time the page is built, with the player;
     * sections show in id order.
     */
    public static void section(String id, Function<ServerPlayer, List<Ui.Row>> rows) {
        // Registering under an existing id replaces the earlier section.
        SECTIONS.put(id, rows);
    }

    public static void init() {
        DorlazoUi.link(Component.literal("Dungeon Dex"), DEX);
        DorlazoUi.link(Component.literal("Patch notes"), NOTES);
        DorlazoUi.link(Component.literal("Guide"), GUIDE);
        // Sort 0: the first tab.
        DorlazoUi.tab("home", Component.literal("Dungeon"), new ItemStack(
                Items.BAKED_POTATO), 0, Home::page);
    }

    private static Ui.Page page(ServerPlayer player) {
        if (LOGGED.compareAndSet(false, true)) {
            DorlazoContent.LOG.info("Dorlazo menu home tab served for the first time ({})",
                    player.getGameProfile().getName());
        }

        List<Ui.Row> rows = new ArrayList<>();
        // The keybind component shows the player's current binding, not a fixed key.
        Component key = Component.keybind("key.dorlazo_content.menu")
                .withStyle(ChatFormatting.GOLD, ChatFormatting.BOLD);
        rows.add(Ui.Row.text(Component.literal("This is the Dungeon menu: everything our server adds, in one place. Press ")
                .append(key).append(" any time to open or close it."))
                .icon(new ItemStack(Items.BAKED_POTATO)));

        // One row per mod that's actually here
        List<Feature> here = FEATURES.stream()
                .filter(feature -> ModList.get().isLoaded(feature.modId())).toList();
        // The header appears only when at least one feature mod is loaded.
        if (!here.isEmpty()) {
            rows.add(Ui.Row.header(Component.literal("The tabs")));
            for (Feature f : here) {
                // "Open" rather than a restated name: the row says what lives there, the button opens it.
                CompoundTag args = new CompoundTag();
                args.putString("tab", f.tab());
                Ui.Button open = Ui.Button.of(Component.literal("Open"),
                        Ui.Act.of("hub", "open", args))
                        .tooltip(Component.literal("Go to the " + f.name() + " tab"));
                rows.add(Ui.Row.text(Component.literal(f.name()).withStyle(ChatFormatting.YELLOW)
                        .append(Component.literal(": " + f.what()).withStyle(ChatFormatting.WHITE)), open)
                        .icon(new ItemStack(
                                BuiltInRegistries.ITEM.get(
                                        ResourceLocation.parse(f.icon())))));
            }
        }

        if (ModList.get().isLoaded("dorlazo_sleepvote")) {
            rows.add(Ui.Row.text(Component.literal("Sleep votes pop up at the top left of your screen: press ")
                    .append(key.copy()).append(" to answer."))
                    .icon(new ItemStack(Items.RED_BED)));
        }

        // Registered sections, in id order, each after a spacer.
        SECTIONS.keySet().stream().sorted().forEach(id -> {
            List<Ui.Row> section;
            try {
                section = SECTIONS.get(id).apply(player);
            } catch (RuntimeException e) {
                // A failing section is skipped; the rest of the tab still shows.
                if (FAILED.add(id)) {
                    DorlazoContent.LOG.warn("Dorlazo menu home section {} failed (logged once)", id, e);
                }
                return;
            }
            // An empty section adds no spacer either.
            if (!section.isEmpty()) {
                rows.add(Ui.Row.spacer());
                rows.addAll(section);
            }
        });

        String version = ModList.get().getModContainerById("dorlazo_content")
                .map(c -> c.getModInfo().getVersion().toString()).orElse("?");
        return new Ui.Page("home", false,
                Component.literal("Welcome to Spooky's Pokémon Dungeon, " + player.getGameProfile().getName()),
                rows, Optional.of(Component.literal("Dungeon Content " + version)));
    }
}
