// Stand-in for Mojang blaze3d, not the real class.
package com.mojang.blaze3d.platform;

import java.util.*;
import net.minecraft.network.chat.Component;

public class InputConstants {
	public static final Key UNKNOWN = Type.KEYSYM.getOrCreate(-1);

	public static Key getKey(int keyCode, int scanCode) {
		return keyCode == -1 ? Type.SCANCODE.getOrCreate(scanCode) : Type.KEYSYM.getOrCreate(keyCode);
	}

	public enum Type {
		KEYSYM, SCANCODE, MOUSE;

		private final Map<Integer, Key> map = new HashMap<>();

		public Key getOrCreate(int value) { return map.computeIfAbsent(value, v -> new Key(this, v)); }
	}

	public static final class Key {
		private final Type type;
		private final int value;

		private Key(Type type, int value) {
			this.type = type;
			this.value = value;
		}

		public Type getType() { return type; }

		public int getValue() { return value; }

		private boolean printable() { return type == Type.KEYSYM && value > 32 && value < 127; }

		/**
		 * A key outside the printable range gives its bare number in this stub, while Minecraft
		 * uses fixed names from its own key table for such keys.
		 */
		public String getName() {
			return "key." + (type == Type.MOUSE ? "mouse." : "keyboard.")
					+ (printable() ? String.valueOf((char) value).toLowerCase(Locale.ROOT) : value < 0 ? "unknown" : String.valueOf(value));
		}

		public Component getDisplayName() {
			return Component.literal(printable() ? String.valueOf((char) value).toUpperCase(Locale.ROOT) : getName());
		}

		@Override
		public String toString() { return getName(); }
	}
}
