// Stand-in for Minecraft, not the real class.
package net.minecraft.network.chat;

import com.google.gson.*;
import java.util.Optional;
import net.minecraft.ChatFormatting;
import net.minecraft.network.*;
import net.minecraft.network.codec.*;
import net.minecraft.network.chat.contents.*;

public final class ComponentSerialization {
	/**
	 * This stub writes a component as a JSON string of at most 262144 characters, whereas
	 * Minecraft's codec writes it as an NBT tag.
	 */
	public static final StreamCodec<RegistryFriendlyByteBuf, Component> TRUSTED_STREAM_CODEC = StreamCodec.of(
			(buf, c) -> Utf8String.write(buf, toJson(c).toString(), 262144),
			buf -> fromJson(JsonParser.parseString(Utf8String.read(buf, 262144))));
	public static final StreamCodec<RegistryFriendlyByteBuf, Optional<Component>> TRUSTED_OPTIONAL_STREAM_CODEC =
			ByteBufCodecs.optional(TRUSTED_STREAM_CODEC);

	private ComponentSerialization() {}

	public static JsonElement toJson(Component c) {
		JsonObject o = new JsonObject();
		ComponentContents contents = c.getContents();
		if (contents instanceof TranslatableContents t) {
			o.addProperty("translate", t.getKey());
			if (t.getArgs().length > 0) {
				JsonArray with = new JsonArray();
				for (Object arg : t.getArgs()) with.add(arg instanceof Component a ? toJson(a) : new JsonPrimitive(String.valueOf(arg)));
				o.add("with", with);
			}
		} else if (contents instanceof KeybindContents k) {
			o.addProperty("keybind", k.name());
		} else {
			o.addProperty("text", contents instanceof PlainTextContents p ? p.text() : c.getString());
		}
		Style s = c.getStyle();
		// This stub always writes colors as hex, whereas Minecraft writes a named chat color by
		// its name, such as red.
		if (s.getColor() != null) o.addProperty("color", String.format("#%06X", s.getColor()));
		if (s.bold() != null) o.addProperty("bold", s.bold());
		if (s.italic() != null) o.addProperty("italic", s.italic());
		if (s.getClickEvent() != null) {
			JsonObject click = new JsonObject();
			click.addProperty("action", s.getClickEvent().getAction().getSerializedName());
			click.addProperty("value", s.getClickEvent().getValue());
			o.add("clickEvent", click);
		}
		if (!c.getSiblings().isEmpty()) {
			JsonArray extra = new JsonArray();
			for (Component sibling : c.getSiblings()) extra.add(toJson(sibling));
			o.add("extra", extra);
		}
		return o;
	}

	public static MutableComponent fromJson(JsonElement json) {
		if (json.isJsonPrimitive()) return Component.literal(json.getAsString());
		if (json.isJsonArray()) {
			MutableComponent out = Component.empty();
			for (JsonElement e : json.getAsJsonArray()) out.append(fromJson(e));
			return out;
		}
		JsonObject o = json.getAsJsonObject();
		MutableComponent c;
		if (o.has("translate")) {
			JsonArray with = o.has("with") ? o.getAsJsonArray("with") : new JsonArray();
			Object[] args = new Object[with.size()];
			for (int i = 0; i < args.length; i++) {
				JsonElement a = with.get(i);
				args[i] = a.isJsonPrimitive() ? a.getAsString() : fromJson(a);
			}
			c = Component.translatable(o.get("translate").getAsString(), args);
		} else if (o.has("keybind")) {
			c = Component.keybind(o.get("keybind").getAsString());
		} else {
			c = Component.literal(o.has("text") ? o.get("text").getAsString() : "");
		}
		Style s = Style.EMPTY;
		if (o.has("color")) {
			String color = o.get("color").getAsString();
			ChatFormatting named = ChatFormatting.getByName(color);
			s = s.withColor(named != null ? named.getColor() : Integer.valueOf(Integer.parseInt(color.substring(1), 16)));
		}
		if (o.has("bold")) s = s.withBold(o.get("bold").getAsBoolean());
		if (o.has("italic")) s = s.withItalic(o.get("italic").getAsBoolean());
		if (o.has("clickEvent")) {
			JsonObject click = o.getAsJsonObject("clickEvent");
			s = s.withClickEvent(new ClickEvent(ClickEvent.Action.valueOf(click.get("action").getAsString().toUpperCase(java.util.Locale.ROOT)),
					click.get("value").getAsString()));
		}
		c.setStyle(s);
		if (o.has("extra")) for (JsonElement e : o.getAsJsonArray("extra")) c.append(fromJson(e));
		return c;
	}
}
