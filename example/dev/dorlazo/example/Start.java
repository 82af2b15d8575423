package dev.dorlazo.example;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.mojang.authlib.GameProfile;

import dev.dorlazo.content.DorlazoContent;
import dev.dorlazo.content.client.ClientState;
import dev.dorlazo.content.client.DorlazoContentClient;
import dev.dorlazo.content.mixin.client.BossHealthOverlayAccessor;
import dev.dorlazo.heraclesfix.DorlazoHeraclesFix;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.lang.reflect.Constructor;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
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
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.neoforged.api.distmarker.Dist;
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
 * Does the loader's part for the stand-in host, as FML does in the real game: reads the mods from
 * neoforge.mods.toml, constructs the three {@code @Mod} classes with their mod buses, posts the
 * mod-bus load events, then starts the integrated server and the client and lets a player join.
 */
public final class Start {
    /** The mods of the host, loaded beside ours. */
    static final List<String> HOST = List.of("minecraft", "neoforge", "cobblemon", "create", "heracles", "cobbledollars");
    static final List<Class<?>> MODS = List.of(DorlazoContent.class, DorlazoContentClient.class, DorlazoHeraclesFix.class);
    /** The creative tabs whose contents are built: vanilla's, and Create's. */
    static final List<ResourceKey<CreativeModeTab>> TABS = new ArrayList<>(CreativeModeTabs.TABS);

    static {
        TABS.add(ResourceKey.create(Registries.CREATIVE_MODE_TAB, ResourceLocation.fromNamespaceAndPath("create", "base")));
    }

    private static Minecraft client;
    /** What each creative tab holds once built. */
    public static final Map<ResourceKey<CreativeModeTab>, BuildCreativeModeTabContentsEvent> TAB_CONTENTS = new java.util.LinkedHashMap<>();

    private Start() {}

    /** The boss-bar accessor mixin, applied by hand: the overlay's own map, read through the accessor. */
    static final class MixedBossOverlay extends BossHealthOverlay implements BossHealthOverlayAccessor {
        @Override
        public Map<UUID, LerpingBossEvent> dorlazo$events() {
            return events;
        }
    }

    /** Loads the game once: the mods (and {@code extraMods}, declared present) and the client. */
    public static synchronized Minecraft load(Path gameDir, String... extraMods) {
        if (client != null) return client;
        FMLPaths.loadAbsolutePaths(gameDir);
        Bootstrap.bootStrap();
        client = new Minecraft(gameDir, new MixedBossOverlay());
        readModsToml();
        for (String id : HOST) ModList.get().add(new ModContainer(new ModInfo(id, "1.0"), null));
        for (String id : extraMods) ModList.get().add(new ModContainer(new ModInfo(id, "1.0"), null));
        for (Class<?> mod : MODS) construct(mod);

        for (Registry<?> registry : BuiltInRegistries.REGISTRY) ModLoader.postEvent(new RegisterEvent(registry.key(), registry));
        ModLoader.postEvent(new RegisterPayloadHandlersEvent());
        ForcedChunkManager.init();
        ModLoader.postEvent(new RegisterCapabilitiesEvent());
        ModLoader.postEvent(new FMLCommonSetupEvent());
        ModLoader.postEvent(new RegisterKeyMappingsEvent(client.options));
        ModLoader.postEvent(new RegisterGuiLayersEvent(client.gui.layers));
        ModLoader.postEvent(new EntityRenderersEvent.RegisterRenderers());
        ModLoader.postEvent(new RegisterMenuScreensEvent());
        ModLoader.postEvent(new FMLClientSetupEvent());
        for (ResourceKey<CreativeModeTab> tab : TABS) TAB_CONTENTS.put(tab, ModLoader.postEvent(new BuildCreativeModeTabContentsEvent(tab)));
        return client;
    }

    /** Our mods, each with its own mod bus, as neoforge.mods.toml lists them. */
    private static void readModsToml() {
        try (Reader in = new InputStreamReader(Start.class.getResourceAsStream("/META-INF/neoforge.mods.toml"), StandardCharsets.UTF_8)) {
            for (Config mod : new TomlParser().parse(in).<List<Config>>get("mods")) {
                IEventBus bus = BusBuilder.builder().markerType(IModBusEvent.class).build();
                ModList.get().add(new ModContainer(new ModInfo(mod.get("modId"), mod.get("version")), bus));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Constructs a mod class as FML does, handing it its mod bus, container or dist where its constructor asks. */
    private static void construct(Class<?> type) {
        ModContainer container = ModList.get().getModContainerById(type.getAnnotation(Mod.class).value()).orElseThrow();
        ModLoadingContext.get().setActiveContainer(container);
        try {
            Constructor<?> ctor = type.getConstructors()[0];
            Object[] args = new Object[ctor.getParameterCount()];
            for (int i = 0; i < args.length; i++) {
                Class<?> p = ctor.getParameterTypes()[i];
                args[i] = p == IEventBus.class ? container.getEventBus() : p == ModContainer.class ? container : Dist.CLIENT;
            }
            ctor.newInstance(args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not construct " + type.getName(), e);
        } finally {
            ModLoadingContext.get().setActiveContainer(null);
        }
    }

    /** Starts an integrated server on a world folder (a folder used before goes on where it stopped). */
    public static MinecraftServer startServer(Path worldDir) {
        MinecraftServer server = new MinecraftServer(worldDir);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        Path dir = Files.createTempDirectory("dorlazo-run");
        Minecraft mc = load(dir, "dorlazo_lead", "dorlazo_pastures", "dorlazo_sleepvote");
        List<String> mods = new ArrayList<>();
        ModList.get().forEachModContainer((id, c) -> mods.add(id + " " + c.getModInfo().getVersion()));
        System.out.println("Mods: " + String.join(", ", mods));
        System.out.println("Blocks: " + ids(BuiltInRegistries.BLOCK));
        System.out.println("Items: " + ids(BuiltInRegistries.ITEM));

        MinecraftServer server = startServer(dir.resolve("world"));
        mc.connect(server, new GameProfile(UUID.randomUUID(), "Dev"));
        ServerPlayer player = server.getPlayerList().getPlayers().get(0);
        System.out.println("Joined: " + player.getGameProfile().getName() + " in " + player.level().dimension().location());
        var hello = ClientState.hello;
        System.out.println("Hello: protocol " + hello.protocol() + ", version " + hello.version());
        hello.tabs().forEach(t -> System.out.println("  tab " + t.order() + " " + t.id() + ": " + t.title().getString()));
        hello.links().forEach(l -> System.out.println("  link " + l.label().getString() + " -> " + l.url()));
        mc.disconnect();
        server.stop();
    }

    private static String ids(Registry<?> registry) {
        return String.join(", ", registry.keySet().stream()
                .filter(id -> id.getNamespace().startsWith("dorlazo")).map(ResourceLocation::toString).toList());
    }
}
