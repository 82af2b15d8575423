// Stand-in for Minecraft, not the real class.
package net.minecraft.world.level.storage.loot;

import net.minecraft.server.level.ServerLevel;

public final class LootParams {
	private LootParams() {}

	/** The level a loot table rolls in. */
	public static class Builder {
		private final ServerLevel level;
		public Builder(ServerLevel level) { this.level = level; }
		public ServerLevel getLevel() { return level; }
	}
}
