/*
 * Defines the mod's custom network payloads and wires them up: server-to-client payloads are
 * forwarded to a ClientSink installed on the client, and the single client-to-server Action goes
 * to DorlazoUi. Each payload record pairs a namespaced type id with a stream codec that fixes its
 * wire layout. register must run during payload registration, and client must be set before any
 * server-to-client payload is handled, or the handler throws.
 */
package dev.dorlazo.content.net;

import dev.dorlazo.content.api.DorlazoUi;
import dev.dorlazo.content.api.Ui;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.UUIDUtil;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.HandlerThread;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * UI payloads between the server and the client.
 */
public final class Net {

    /**
     * Passed to the registrar as the channel version, so it should change whenever a payload's
     * wire layout changes.
     */
    public static final String VERSION = "1";

    /**
     * The client side half, set on the client and read by the handlers.
     */
    public static volatile ClientSink client;

    private Net() {}

    /**
     * Every id lives in the dorlazo_content namespace; for example payloadType("page") gives
     * dorlazo_content:page.
     */
    private static <T extends CustomPacketPayload> CustomPacketPayload.Type<T> payloadType(String path) {
        return new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("dorlazo_content", path));
    }

    /**
     * Registers the payloads as optional, handled on the main thread.
     */
    public static void register(RegisterPayloadHandlersEvent event) {
        // optional() lets a connection go ahead when the other side lacks these payloads; MAIN
        // runs the handlers on the game thread, so they may touch game state directly.
        PayloadRegistrar r = event.registrar("dorlazo_content").versioned(VERSION).optional()
            .executesOn(HandlerThread.MAIN);
        // Client-bound handlers ignore the context and look up the sink at handling time, so a
        // sink installed after registration is still picked up.
        r.playToClient(Hello.TYPE, Hello.STREAM_CODEC, (p, ctx) -> sink().hello(p));
        r.playToClient(ShowPage.TYPE, ShowPage.STREAM_CODEC, (p, ctx) -> sink().page(p));
        r.playToClient(ShowHud.TYPE, ShowHud.STREAM_CODEC, (p, ctx) -> sink().hud(p));
        r.playToClient(ShowToast.TYPE, ShowToast.STREAM_CODEC, (p, ctx) -> sink().toast(p));
        r.playToClient(AbilityBook.TYPE, AbilityBook.STREAM_CODEC, (p, ctx) -> sink().abilityBook(p));
        r.playToClient(Marks.TYPE, Marks.STREAM_CODEC, (p, ctx) -> sink().marks(p));
        r.playToServer(Action.TYPE, Action.STREAM_CODEC, Net::received);
        // RequireClient adds its own payloads to the same registrar, sharing its version, optional
        // and thread settings.
        RequireClient.register(r);
    }

    /**
     * Reads the volatile field once so the null check and the return see the same value; a missing
     * sink fails loudly instead of dropping the payload.
     */
    private static ClientSink sink() {
        ClientSink s = client;
        if (s == null) {
            throw new IllegalStateException("Dorlazo UI payload without the client side set up");
        }
        return s;
    }

    /**
     * Implemented on the client; one method per server-to-client payload, each called on the main
     * thread.
     */
    public interface ClientSink {
        void hello(Hello hello);
        void page(ShowPage page);
        void hud(ShowHud hud);
        void toast(ShowToast toast);
        void abilityBook(AbilityBook book);
        void marks(Marks marks);
    }

    /** Server → client: protocol, version, tabs and links. */
    public record Hello(int protocol, String version, List<Ui.Tab> tabs, List<Ui.Link> links) implements CustomPacketPayload {
        public static final CustomPacketPayload.Type<Hello> TYPE = payloadType("hello");
        /**
         * Fields are written in declaration order; the list codecs limit tabs to 64 and links to
         * 16.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, Hello> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT, Hello::protocol,
            ByteBufCodecs.STRING_UTF8, Hello::version,
            Ui.Tab.STREAM_CODEC.apply(ByteBufCodecs.list(64)), Hello::tabs,
            Ui.Link.STREAM_CODEC.apply(ByteBufCodecs.list(16)), Hello::links,
            Hello::new
        );

        @Override
        public CustomPacketPayload.Type<Hello> type() {
            return TYPE;
        }
    }

    /** Shows a page. {@code open} also opens the screen. */
    public record ShowPage(Ui.Page page, boolean open) implements CustomPacketPayload {
        public static final CustomPacketPayload.Type<ShowPage> TYPE = payloadType("page");
        public static final StreamCodec<RegistryFriendlyByteBuf, ShowPage> STREAM_CODEC = StreamCodec.composite(
            Ui.Page.STREAM_CODEC, ShowPage::page,
            ByteBufCodecs.BOOL, ShowPage::open,
            ShowPage::new
        );

        /**
         * Convenience form that updates the page without opening the screen.
         */
        public ShowPage(Ui.Page page) {
            this(page, false);
        }

        @Override
        public CustomPacketPayload.Type<ShowPage> type() {
            return TYPE;
        }
    }

    public record ShowHud(Ui.Hud hud) implements CustomPacketPayload {
        public static final CustomPacketPayload.Type<ShowHud> TYPE = payloadType("hud");
        /**
         * Wraps Ui.Hud's codec with map, so the wire form is just the hud with nothing added;
         * ShowToast does the same for Ui.Toast.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, ShowHud> STREAM_CODEC = Ui.Hud.STREAM_CODEC
            .map(ShowHud::new, ShowHud::hud);

        @Override
        public CustomPacketPayload.Type<ShowHud> type() {
            return TYPE;
        }
    }

    public record ShowToast(Ui.Toast toast) implements CustomPacketPayload {
        public static final CustomPacketPayload.Type<ShowToast> TYPE = payloadType("toast");
        public static final StreamCodec<RegistryFriendlyByteBuf, ShowToast> STREAM_CODEC = Ui.Toast.STREAM_CODEC
            .map(ShowToast::new, ShowToast::toast);

        @Override
        public CustomPacketPayload.Type<ShowToast> type() {
            return TYPE;
        }
    }

    /** The ability list read by the ability book. */
    public record AbilityBook(List<Ui.Ability> abilities) implements CustomPacketPayload {
        public static final CustomPacketPayload.Type<AbilityBook> TYPE = payloadType("ability_book");
        /**
         * The payload is only the ability list, capped at 2048 entries.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, AbilityBook> STREAM_CODEC = Ui.Ability.STREAM_CODEC
            .apply(ByteBufCodecs.list(2048))
            .map(AbilityBook::new, AbilityBook::abilities);

        @Override
        public CustomPacketPayload.Type<AbilityBook> type() {
            return TYPE;
        }
    }

    /** Marks server → client: the marks from one source, keyed by UUID. */
    public record Marks(
        String source,
        boolean full,
        Map<UUID, Byte> marks
    ) implements CustomPacketPayload {

        public static final CustomPacketPayload.Type<Marks> TYPE = payloadType("marks");
        public static final StreamCodec<RegistryFriendlyByteBuf, Marks> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8, Marks::source,
            ByteBufCodecs.BOOL, Marks::full,
            ByteBufCodecs.map(HashMap::new, UUIDUtil.STREAM_CODEC, ByteBufCodecs.BYTE, 8192), Marks::marks,
            Marks::new
        );

        @Override
        public CustomPacketPayload.Type<Marks> type() {
            return TYPE;
        }
    }

    /** Client → server: an action on a target, with its arguments. */
    public record Action(String target, String action, CompoundTag args) implements CustomPacketPayload {
        public static final CustomPacketPayload.Type<Action> TYPE = payloadType("act");
        /**
         * Target and action names are limited to 64 characters each; the arguments travel as an
         * NBT compound.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, Action> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.stringUtf8(64), Action::target,
            ByteBufCodecs.stringUtf8(64), Action::action,
            ByteBufCodecs.COMPOUND_TAG, Action::args,
            Action::new
        );

        @Override
        public CustomPacketPayload.Type<Action> type() {
            return TYPE;
        }
    }

    /**
     * Registered as the Action handler; with MAIN execution it runs on the server thread, so
     * DorlazoUi.received can act on the player straight away.
     */
    private static void received(Action action, IPayloadContext ctx) {
        // Only actions from a server player are passed on.
        if (ctx.player() instanceof ServerPlayer player) {
            DorlazoUi.received(player, action);
        }
    }

}
