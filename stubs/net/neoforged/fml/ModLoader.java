// Stand-in for NeoForge, not the real class.
package net.neoforged.fml;

import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public final class ModLoader {
	private ModLoader() {}

	public static <T extends Event & IModBusEvent> T postEvent(T event) {
		ModList.get().forEachModContainer((id, mod) -> {
			if (mod.getEventBus() != null) mod.getEventBus().post(event);
		});
		return event;
	}
}
