// Stand-in for NeoForge, not the real class.
package net.neoforged.fml;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.config.*;
import net.neoforged.neoforgespi.language.IModInfo;

public class ModContainer {
	private final IModInfo modInfo;
	private final IEventBus eventBus;

	public ModContainer(IModInfo modInfo, IEventBus eventBus) {
		this.modInfo = modInfo;
		this.eventBus = eventBus;
	}

	public String getModId() { return modInfo.getModId(); }
	public IModInfo getModInfo() { return modInfo; }

	public IEventBus getEventBus() { return eventBus; }

	public void registerConfig(ModConfig.Type type, IConfigSpec spec, String fileName) {
		ConfigTracker.INSTANCE.trackConfig(new ModConfig(type, spec, getModId(), fileName));
	}
}
