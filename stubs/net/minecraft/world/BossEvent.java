// Stand-in for Minecraft, not the real class.
package net.minecraft.world;

import java.util.UUID;
import net.minecraft.network.chat.Component;

public abstract class BossEvent {
	private final UUID id;
	protected Component name;

	protected BossEvent(UUID id, Component name) {
		this.id = id;
		this.name = name;
	}

	public UUID getId() { return id; }
	public Component getName() { return name; }
}
