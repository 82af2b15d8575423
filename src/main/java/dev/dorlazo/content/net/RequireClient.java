package dev.dorlazo.content.net;

import java.util.function.Consumer;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.network.protocol.configuration.ServerConfigurationPacketListener;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.network.ConfigurationTask;
import net.neoforged.neoforge.network.configuration.ICustomConfigurationTask;
import net.neoforged.neoforge.network.event.RegisterConfigurationTasksEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * Turns away clients without Dorlazo Content during the configuration phase. A client that has
 * the check channel answers the server's check and goes on to join; one without it is
 * disconnected with a message telling them to install the mod.
 */
public final class RequireClient {

    static final Component MISSING = Component.literal(
        "This server needs the Dorlazo Content mod on your client. Install it, then join again.");

    private RequireClient() {}

    /** The check the server sends and the client sends back. */
    public record Check() implements CustomPacketPayload {
        public static final CustomPacketPayload.Type<Check> TYPE =
            new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("dorlazo_content", "require_client"));
        public static final StreamCodec<FriendlyByteBuf, Check> STREAM_CODEC = StreamCodec.unit(new Check());

        @Override
        public CustomPacketPayload.Type<Check> type() {
            return TYPE;
        }
    }

    /** The configuration task: ask a client with the channel, turn away one without it. */
    record Task(ServerConfigurationPacketListener listener) implements ICustomConfigurationTask {
        static final ConfigurationTask.Type TYPE =
            new ConfigurationTask.Type(ResourceLocation.fromNamespaceAndPath("dorlazo_content", "require_client"));

        @Override
        public void run(Consumer<CustomPacketPayload> sender) {
            if (listener.hasChannel(Check.TYPE)) {
                sender.accept(new Check());
            } else {
                listener.disconnect(MISSING);
            }
        }

        @Override
        public ConfigurationTask.Type type() {
            return TYPE;
        }
    }

    /** The client answers the check; the server's answer ends the task and the player joins. */
    static void register(PayloadRegistrar r) {
        r.configurationBidirectional(Check.TYPE, Check.STREAM_CODEC, (check, ctx) -> {
            if (ctx.flow().isServerbound()) {
                ctx.finishCurrentTask(Task.TYPE);
            } else {
                ctx.reply(check);
            }
        });
    }

    public static void tasks(RegisterConfigurationTasksEvent event) {
        event.register(new Task(event.getListener()));
    }
}
