// Stand-in for Minecraft, not the real class.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import java.util.*;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;

/** A bindable key: presses of its key are counted while no screen takes them. One mapping per key answers. */
public class KeyMapping {
	private static final Map<String, KeyMapping> ALL = new HashMap<>();
	private static final Map<InputConstants.Key, KeyMapping> MAP = new HashMap<>();
	private final String name;
	private final InputConstants.Key defaultKey;
	private InputConstants.Key key;
	private int clickCount;

	/**
	 * The category argument is dropped in this stub, unlike Minecraft, which keeps it for sorting
	 * the controls list.
	 */
	public KeyMapping(String name, InputConstants.Type type, int keyCode, String category) {
		this.name = name;
		this.defaultKey = type.getOrCreate(keyCode);
		this.key = defaultKey;
		ALL.put(name, this);
		MAP.put(key, this);
	}

	public static void click(InputConstants.Key key) {
		KeyMapping mapping = MAP.get(key);
		if (mapping != null) mapping.clickCount++;
	}

	public static void resetMapping() {
		MAP.clear();
		for (KeyMapping m : ALL.values()) MAP.put(m.key, m);
	}

	public static Supplier<Component> createNameSupplier(String name) {
		KeyMapping mapping = ALL.get(name);
		return mapping == null ? () -> Component.translatable(name) : mapping::getTranslatedKeyMessage;
	}

	public boolean consumeClick() {
		if (clickCount == 0) return false;
		clickCount--;
		return true;
	}

	public boolean matches(int keysym, int scancode) {
		return keysym == InputConstants.UNKNOWN.getValue()
				? key.getType() == InputConstants.Type.SCANCODE && key.getValue() == scancode
				: key.getType() == InputConstants.Type.KEYSYM && key.getValue() == keysym;
	}

	public String getName() { return name; }
	public InputConstants.Key getKey() { return key; }
	public InputConstants.Key getDefaultKey() { return defaultKey; }
	public void setKey(InputConstants.Key key) { this.key = key; }
	public boolean isDefault() { return key.equals(defaultKey); }
	public Component getTranslatedKeyMessage() { return key.getDisplayName(); }
}
