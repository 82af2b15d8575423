/*
 * Starts a development run of the mods without a launcher. `load` sets the game paths, bootstraps
 * the registries and builds the client. It then gives every `[[mods]]` entry of the bundled toml a
 * container with its own mod bus, and adds the host and extra ids as containers without a bus.
 * Next it constructs the `@Mod` classes and posts the registration, setup and creative-tab events
 * in a fixed order. `main` prints what loaded, starts an integrated server in a fresh temp folder,
 * joins it as one player, prints the hello the client received, then disconnects and stops the
 * server. `load` keeps its client in a static field, so only the first call builds anything or
 * fills `TABS`.
 */
package dev.dorlazo.example;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.mojang.authlib.GameProfile;

import dev.dorlazo.content.DorlazoContent;
import dev.dorlazo.content.client.ClientState;
import dev.dorlazo.content.client.DorlazoContentClient;
import dev.dorlazo.content.mixin.client.BossHealthOverlayAccessor;
import dev.dorlazo.heraclesfix.DorlazoHeraclesFix;

import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.BossHealthOverlay;
import net.minecraft.client.gui.components.LerpingBossEvent;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.Bootstrap;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.ModLoader;
import net.neoforged.fml.ModLoadingContext;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.fml.loading.moddiscovery.ModInfo;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.common.world.chunk.ForcedChunkManager;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * Does the loader's part, as FML does: reads the mods from neoforge.mods.toml, constructs the three
 * {@code @Mod} classes with their mod buses and posts the mod-bus load events; then the integrated
 * server starts and one player joins from the client.
 */
public final class Start {
    /** The host's mods, loaded beside ours. */
    static final List<String> HOST = List.of("minecraft", "neoforge", "cobblemon", "create", "heracles", "cobbledollars");
    static final List<Class<?>> MODS = List.of(DorlazoContent.class, DorlazoContentClient.class, DorlazoHeraclesFix.class);
    /**
     * Not among `CreativeModeTabs.TABS`, so `load` builds this tab's contents separately after the
     * built-in ones.
     */
    public static final ResourceKey<CreativeModeTab> CREATE_TAB = ResourceKey.create(Registries.CREATIVE_MODE_TAB,
            ResourceLocation.fromNamespaceAndPath("create", "base"));
    /** What each creative tab holds once built. */
    public static final Map<ResourceKey<CreativeModeTab>, BuildCreativeModeTabContentsEvent> TABS = new java.util.LinkedHashMap<>();
    /**
     * Null until the first `load`, which sets it before any mod is read.
     */
    private static Minecraft client;

    private Start() {}

    /** The boss-bar accessor mixin, applied by hand: the overlay's own map, read through the accessor. */
    static final class MixedBossOverlay extends BossHealthOverlay implements BossHealthOverlayAccessor {
        @Override
        public Map<UUID, LerpingBossEvent> dorlazo$events() {
            // The overlay's own field is returned, not a copy, so changes made through the
            // accessor reach the live boss bars.
            return events;
        }
    }

    /** Loads the game once, with {@code extraMods} declared present beside the host's mods and ours. */
    public static synchronized Minecraft load(Path gameDir, String... extraMods) throws Exception {
        // Together with `synchronized`, this makes loading happen once: a later call gets the
        // first client, and its `gameDir` and `extraMods` are ignored.
        if (client != null) return client;
        FMLPaths.loadAbsolutePaths(gameDir);
        Bootstrap.bootStrap();
        // The client gets the hand-mixed overlay so that code casting the boss overlay to
        // `BossHealthOverlayAccessor` works.
        client = new Minecraft(gameDir, new MixedBossOverlay());
        // The toml must be on the classpath: a missing resource gives null, and the
        // `InputStreamReader` constructor then throws.
        try (var in = new InputStreamReader(Start.class.getResourceAsStream("/META-INF/neoforge.mods.toml"))) {
            for (Config mod : new TomlParser().parse(in).<List<Config>>get("mods")) {
                // The marker type limits this bus to `IModBusEvent` events.
                IEventBus bus = BusBuilder.builder().markerType(IModBusEvent.class).build();
                ModList.get().add(new ModContainer(new ModInfo(mod.get("modId"), mod.get("version")), bus));
            }
        }
        for (List<String> ids : List.of(HOST, List.of(extraMods))) {
            // These containers have no bus and all report version 1.0; they only make the ids
            // present in `ModList`.
            for (String id : ids) ModList.get().add(new ModContainer(new ModInfo(id, "1.0"), null));
        }
        for (Class<?> mod : MODS) {
            ModContainer container = ModList.get().getModContainerById(mod.getAnnotation(Mod.class).value()).orElseThrow();
            // Set before the constructor runs, so a constructor that asks the loading context for
            // its container gets this one.
            ModLoadingContext.get().setActiveContainer(container);
            // Takes the first public constructor, so each class should have only one. It is called
            // with no arguments or with the bus alone; any other parameter list makes
            // `newInstance` throw.
            Constructor<?> ctor = mod.getConstructors()[0];
            ctor.newInstance(ctor.getParameterCount() == 0 ? new Object[0] : new Object[] {container.getEventBus()});
        }
        // One `RegisterEvent` per built-in registry, posted before any setup event, so content
        // exists by common and client setup.
        for (Registry<?> registry : BuiltInRegistries.REGISTRY) ModLoader.postEvent(new RegisterEvent(registry.key(), registry));
        ModLoader.postEvent(new RegisterPayloadHandlersEvent());
        ForcedChunkManager.init();
        ModLoader.postEvent(new RegisterCapabilitiesEvent());
        ModLoader.postEvent(new FMLCommonSetupEvent());
        // The client-side events follow common setup and use the client's own options and GUI
        // layers.
        ModLoader.postEvent(new RegisterKeyMappingsEvent(client.options));
        ModLoader.postEvent(new RegisterGuiLayersEvent(client.gui.layers));
        ModLoader.postEvent(new EntityRenderersEvent.RegisterRenderers());
        ModLoader.postEvent(new RegisterMenuScreensEvent());
        ModLoader.postEvent(new FMLClientSetupEvent());
        // The posted event is kept, so `TABS` holds whatever listeners added to each built-in tab.
        for (ResourceKey<CreativeModeTab> tab : CreativeModeTabs.TABS) TABS.put(tab, ModLoader.postEvent(new BuildCreativeModeTabContentsEvent(tab)));
        TABS.put(CREATE_TAB, ModLoader.postEvent(new BuildCreativeModeTabContentsEvent(CREATE_TAB)));
        return client;
    }

    /** Starts the integrated server on a world folder; a folder used before goes on where it stopped. */
    public static MinecraftServer startServer(Path worldDir) {
        // Nothing here clears the folder, so a world saved there before is loaded as it was.
        MinecraftServer server = new MinecraftServer(worldDir);
        server.start();
        return server;
    }

    public static void main(String[] args) throws Exception {
        // A new temp folder each run, so the server always starts a new world under `dir/world`.
        Path dir = Files.createTempDirectory("dorlazo-run");
        // These three ids are only declared present; no classes are constructed for them.
        Minecraft mc = load(dir, "dorlazo_lead", "dorlazo_pastures", "dorlazo_sleepvote");
        ModList.get().forEachModContainer((id, c) -> System.out.println("Mod " + id + " " + c.getModInfo().getVersion()));
        for (Registry<?> registry : List.of(BuiltInRegistries.BLOCK, BuiltInRegistries.ITEM)) {
            registry.keySet().stream().filter(id -> id.getNamespace().startsWith("dorlazo"))
                    .forEach(id -> System.out.println("Registered " + registry.key().location().getPath() + " " + id));
        }
        MinecraftServer server = startServer(dir.resolve("world"));
        // A random UUID makes the player a new profile on every run.
        mc.connect(server, new GameProfile(UUID.randomUUID(), "Dev"));
        System.out.println("Joined: " + mc.player.getGameProfile().getName() + " in " + mc.level.dimension().location());
        var hello = ClientState.hello;
        System.out.println("Hello: protocol " + hello.protocol() + ", version " + hello.version());
        hello.tabs().forEach(t -> System.out.println("  tab " + t.order() + " " + t.id() + ": " + t.title().getString()));
        hello.links().forEach(l -> System.out.println("  link " + l.label().getString() + " -> " + l.url()));
        // The client leaves before the server stops.
        mc.disconnect();
        server.stop();
    }
}
