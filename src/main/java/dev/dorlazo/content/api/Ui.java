/*
 * Defines the immutable records that make up the Dorlazo UI wire format, each paired with a
 * StreamCodec that fixes the order its fields are written and read. A Page holds Rows, a Row holds
 * Buttons, and a Button may carry an Act that the client sends back when it is clicked. Tabs,
 * Links, HUDs, Toasts and Ability entries travel as separate payloads. The builder methods never
 * change a record in place; each returns a new record with one field replaced, so a page is
 * assembled from chained calls. Style, kind and anchor bytes are plain values, while the mark and
 * ability flags are distinct bits that can share one byte.
 */
package dev.dorlazo.content.api;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/**
 * The Dorlazo UI protocol vocabulary: pages, rows and buttons, actions sent back
 * by the client, HUD overlays, toasts and ability book entries, each with its
 * stream codec.
 */
public final class Ui {
    /**
     * Holds only nested types and constants, so it is never instantiated.
     */
    private Ui() {}

    /** An action the client sends back. {@code confirm} is an optional question asked first. */
    public record Act(String target, String action, CompoundTag args, Optional<Component> confirm) {
        /**
         * Fields go onto the wire in the order target, action, args, confirm, and decoding reads
         * them back in that same order, so reordering entries here breaks compatibility with the
         * client.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, Act> STREAM_CODEC = StreamCodec.composite(
                ByteBufCodecs.STRING_UTF8, Act::target,
                ByteBufCodecs.STRING_UTF8, Act::action,
                ByteBufCodecs.COMPOUND_TAG, Act::args,
                ComponentSerialization.TRUSTED_OPTIONAL_STREAM_CODEC, Act::confirm,
                Act::new
        );

        /**
         * Args is a new empty tag rather than null, so handlers can read it directly; for example,
         * a hub open sent this way reads an empty tab id, finds no tab under it and falls back to
         * the first sorted tab.
         */
        public static Act of(String target, String action) {
            return new Act(target, action, new CompoundTag(), Optional.empty());
        }

        public static Act of(String target, String action, CompoundTag args) {
            return new Act(target, action, args, Optional.empty());
        }

        /**
         * Returns a copy that carries the question and leaves the receiver unchanged, so one base
         * Act can be reused with and without a confirmation.
         */
        public Act confirm(Component question) {
            return new Act(target, action, args, Optional.of(question));
        }
    }

    /** A button. ON and OFF are the toggle styles. */
    public record Button(Component label, Optional<Component> tooltip, byte style, Optional<Act> act) {
        /**
         * These bytes are written raw by the codec and nothing here validates them; toggle picks
         * ON or OFF, and style can apply any of them.
         */
        public static final byte PLAIN = 0;
        public static final byte ON = 1;
        public static final byte OFF = 2;
        public static final byte GOLD = 3;
        public static final byte DANGER = 4;

        public static final StreamCodec<RegistryFriendlyByteBuf, Button> STREAM_CODEC = StreamCodec.composite(
                ComponentSerialization.TRUSTED_STREAM_CODEC, Button::label,
                ComponentSerialization.TRUSTED_OPTIONAL_STREAM_CODEC, Button::tooltip,
                ByteBufCodecs.BYTE, Button::style,
                ByteBufCodecs.optional(Act.STREAM_CODEC), Button::act,
                Button::new
        );

        public static Button of(Component label, Act act) {
            return new Button(label, Optional.empty(), PLAIN, Optional.of(act));
        }

        /**
         * A true state gives style 1 (ON) and a false state gives style 2 (OFF).
         */
        public static Button toggle(Component label, boolean on, Act act) {
            return new Button(label, Optional.empty(), on ? ON : OFF, Optional.of(act));
        }

        /**
         * The button carries no Act, so clicking it sends nothing to the server; the URL travels
         * inside the label's click event. The label is copied first so the caller's component is
         * not restyled.
         */
        public static Button link(Component label, String url) {
            return new Button(label.copy().withStyle(style -> style.withClickEvent(
                    new ClickEvent(ClickEvent.Action.OPEN_URL, url))), Optional.empty(), PLAIN, Optional.empty());
        }

        public Button tooltip(Component text) {
            return new Button(label, Optional.of(text), style, act);
        }

        public Button style(byte newStyle) {
            return new Button(label, tooltip, newStyle, act);
        }
    }

    /** One row of a page. At most 16 buttons are read back per row. */
    public record Row(
            byte kind, Component text, Optional<Component> tooltip, ItemStack icon,
            int value, int max, String inputKey, String inputText, List<Button> buttons
    ) {
        /**
         * Every row writes all of its fields whatever its kind, and the factories fill the unused
         * ones with empty text, an empty stack, zero or an empty string.
         */
        public static final byte HEADER = 0;
        public static final byte TEXT = 1;
        public static final byte BAR = 2;
        public static final byte INPUT = 3;
        public static final byte SPACER = 4;
        /**
         * The same cap is applied when writing and when reading, so the two sides always agree on
         * the button count.
         */
        private static final int MAX_BUTTONS = 16;

        public static final StreamCodec<RegistryFriendlyByteBuf, Row> STREAM_CODEC = StreamCodec.of(Row::write, Row::read);

        public static Row header(Component text) {
            return new Row(HEADER, text, Optional.empty(), ItemStack.EMPTY, 0, 0, "", "", List.of());
        }

        public static Row text(Component text, Button... buttons) {
            return new Row(TEXT, text, Optional.empty(), ItemStack.EMPTY, 0, 0, "", "", List.of(buttons));
        }

        public static Row bar(Component text, int value, int max) {
            return new Row(BAR, text, Optional.empty(), ItemStack.EMPTY, value, max, "", "", List.of());
        }

        /**
         * The submit Act travels as the row's only button, with an empty label; key names the
         * field and current is the text it starts with.
         */
        public static Row input(String key, Component hint, String current, Act onSubmit) {
            return new Row(INPUT, hint, Optional.empty(), ItemStack.EMPTY, 0, 0, key, current,
                    List.of(Button.of(Component.empty(), onSubmit)));
        }

        public static Row spacer() {
            return new Row(SPACER, Component.empty(), Optional.empty(), ItemStack.EMPTY, 0, 0, "", "", List.of());
        }

        public Row icon(ItemStack stack) {
            return new Row(kind, text, tooltip, stack, value, max, inputKey, inputText, buttons);
        }

        public Row tooltip(Component tip) {
            return new Row(kind, text, Optional.of(tip), icon, value, max, inputKey, inputText, buttons);
        }

        /**
         * The list is copied, so later changes to the caller's list do not reach this row.
         */
        public Row buttons(List<Button> list) {
            return new Row(kind, text, tooltip, icon, value, max, inputKey, inputText, List.copyOf(list));
        }

        private static void write(RegistryFriendlyByteBuf buf, Row row) {
            buf.writeByte(row.kind);
            ComponentSerialization.TRUSTED_STREAM_CODEC.encode(buf, row.text);
            ComponentSerialization.TRUSTED_OPTIONAL_STREAM_CODEC.encode(buf, row.tooltip);
            ItemStack.OPTIONAL_STREAM_CODEC.encode(buf, row.icon);
            buf.writeVarInt(row.value);
            buf.writeVarInt(row.max);
            buf.writeUtf(row.inputKey);
            buf.writeUtf(row.inputText);
            // Extra buttons are dropped without notice: with 20 buttons, n is 16, a count of 16 is
            // written and only the first 16 are encoded.
            int n = Math.min(row.buttons.size(), MAX_BUTTONS);
            buf.writeVarInt(n);
            for (Button b : row.buttons.subList(0, n)) Button.STREAM_CODEC.encode(buf, b);
        }

        private static Row read(RegistryFriendlyByteBuf buf) {
            byte kind = buf.readByte();
            Component text = ComponentSerialization.TRUSTED_STREAM_CODEC.decode(buf);
            Optional<Component> tooltip = ComponentSerialization.TRUSTED_OPTIONAL_STREAM_CODEC.decode(buf);
            ItemStack icon = ItemStack.OPTIONAL_STREAM_CODEC.decode(buf);
            int value = buf.readVarInt();
            int max = buf.readVarInt();
            String inputKey = buf.readUtf();
            String inputText = buf.readUtf();
            // A claimed count above 16 is cut to 16, so a row never decodes to more buttons than
            // write can produce.
            int n = Math.min(buf.readVarInt(), MAX_BUTTONS);
            List<Button> buttons = new ArrayList<>(n);
            for (int i = 0; i < n; i++) buttons.add(Button.STREAM_CODEC.decode(buf));
            // This list is a mutable ArrayList, unlike the copied lists the builder methods
            // produce.
            return new Row(kind, text, tooltip, icon, value, max, inputKey, inputText, buttons);
        }
    }

    /** A page for a tab; {@code modal} marks it as a modal page. */
    public record Page(String tab, boolean modal, Component title, List<Row> rows, Optional<Component> footer) {
        /**
         * Rows go through a list codec capped at 512 entries, so a page with more rows than that
         * is rejected by the codec.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, Page> STREAM_CODEC = StreamCodec.composite(
                ByteBufCodecs.STRING_UTF8, Page::tab,
                ByteBufCodecs.BOOL, Page::modal,
                ComponentSerialization.TRUSTED_STREAM_CODEC, Page::title,
                Row.STREAM_CODEC.apply(ByteBufCodecs.list(512)), Page::rows,
                ComponentSerialization.TRUSTED_OPTIONAL_STREAM_CODEC, Page::footer,
                Page::new
        );

        public static Page of(String tab, Component title, List<Row> rows) {
            return new Page(tab, false, title, List.copyOf(rows), Optional.empty());
        }

        /**
         * Same as of except that the modal flag is set; the hub clears a modal from the screen by
         * sending one with an empty tab, empty title and no rows.
         */
        public static Page modal(String tab, Component title, List<Row> rows) {
            return new Page(tab, true, title, List.copyOf(rows), Optional.empty());
        }
    }

    /** A hub tab advertised in the hello. */
    public record Tab(String id, Component title, ItemStack icon, int order) {
        /**
         * The order is written as a varint; the hub sorts tabs by it and breaks ties by id.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, Tab> STREAM_CODEC = StreamCodec.composite(
                ByteBufCodecs.STRING_UTF8, Tab::id,
                ComponentSerialization.TRUSTED_STREAM_CODEC, Tab::title,
                ItemStack.OPTIONAL_STREAM_CODEC, Tab::icon,
                ByteBufCodecs.VAR_INT, Tab::order,
                Tab::new
        );
    }

    /** A web link advertised in the hello. */
    public record Link(Component label, String url) {
        /**
         * The URL is sent as plain UTF-8 beside the label; unlike Button.link, it is not attached
         * to a click event.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, Link> STREAM_CODEC = StreamCodec.composite(
                ComponentSerialization.TRUSTED_STREAM_CODEC, Link::label,
                ByteBufCodecs.STRING_UTF8, Link::url,
                Link::new
        );
    }

    /** A position in a dimension that a HUD can point at. */
    public record Target(ResourceLocation dimension, double x, double y, double z) {
        /**
         * The codec works on a plain ByteBuf because a position needs no registry access, and it
         * can still nest inside the registry-aware HUD codec.
         */
        public static final StreamCodec<ByteBuf, Target> STREAM_CODEC = StreamCodec.composite(
                ResourceLocation.STREAM_CODEC, Target::dimension,
                ByteBufCodecs.DOUBLE, Target::x,
                ByteBufCodecs.DOUBLE, Target::y,
                ByteBufCodecs.DOUBLE, Target::z,
                Target::new
        );
    }

    /** A named HUD overlay. Sending empty text under the same id clears it. */
    public record Hud(String id, byte anchor, Component text, Optional<Target> target, int ttlTicks) {
        /**
         * DorlazoUi.clearHud sends TOP_CENTER with empty text, no target and a ttl of 0 to remove
         * an overlay by id.
         */
        public static final byte TOP_CENTER = 0;
        public static final byte TOP_LEFT = 1;
        public static final byte BATTLE = 2;
        public static final byte PASTURE = 3;

        /**
         * An absent target is written as a single presence flag, with no dimension or coordinates.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, Hud> STREAM_CODEC = StreamCodec.composite(
                ByteBufCodecs.STRING_UTF8, Hud::id,
                ByteBufCodecs.BYTE, Hud::anchor,
                ComponentSerialization.TRUSTED_STREAM_CODEC, Hud::text,
                ByteBufCodecs.optional(Target.STREAM_CODEC), Hud::target,
                ByteBufCodecs.VAR_INT, Hud::ttlTicks,
                Hud::new
        );
    }

    /** A slide-in toast. */
    public record Toast(byte kind, ItemStack icon, Component title, Component body, int millis) {
        /**
         * Kind chooses the toast style, and millis is written as a varint after the title and
         * body.
         */
        public static final byte INFO = 0;
        public static final byte RARE = 1;
        public static final byte LEGEND = 2;

        public static final StreamCodec<RegistryFriendlyByteBuf, Toast> STREAM_CODEC = StreamCodec.composite(
                ByteBufCodecs.BYTE, Toast::kind,
                ItemStack.OPTIONAL_STREAM_CODEC, Toast::icon,
                ComponentSerialization.TRUSTED_STREAM_CODEC, Toast::title,
                ComponentSerialization.TRUSTED_STREAM_CODEC, Toast::body,
                ByteBufCodecs.VAR_INT, Toast::millis,
                Toast::new
        );
    }

    /** Mark bit flags, sent through {@link DorlazoUi#marks}. */
    public static final byte MARK_LEAD = 1;
    /**
     * Each mark is its own bit, so one byte can carry several; for example, MARK_LEAD |
     * MARK_EGGS_OFF is 5.
     */
    public static final byte MARK_AWAKENED = 2;
    public static final byte MARK_EGGS_OFF = 4;
    public static final byte MARK_DROPS_OFF = 8;

    /** One entry of the ability book. */
    public record Ability(String id, Component name, Component normal, Component legendary, byte flags) {
        /**
         * The flags are distinct bits that can be combined, for example COPIER | NORMAL_ONLY is 5,
         * and the codec writes the byte as is.
         */
        public static final byte NORMAL_ONLY = 1;
        public static final byte LEGENDARY_ONLY = 2;
        public static final byte COPIER = 4;
        public static final byte NONE = 8;

        /**
         * Name, normal and legendary are encoded one after another, so the client must read the
         * three components in that same order.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, Ability> STREAM_CODEC = StreamCodec.composite(
                ByteBufCodecs.STRING_UTF8, Ability::id,
                ComponentSerialization.TRUSTED_STREAM_CODEC, Ability::name,
                ComponentSerialization.TRUSTED_STREAM_CODEC, Ability::normal,
                ComponentSerialization.TRUSTED_STREAM_CODEC, Ability::legendary,
                ByteBufCodecs.BYTE, Ability::flags,
                Ability::new
        );
    }
}
