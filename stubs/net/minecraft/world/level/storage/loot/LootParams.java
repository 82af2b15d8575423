// Stand-in for Minecraft, not the real class.
package net.minecraft.world.level.storage.loot;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.entity.BlockEntity;

public final class LootParams {
	private LootParams() {}

	public static class Builder {
		private final ServerLevel level;
		private BlockPos pos;
		private BlockEntity blockEntity;

		public Builder(ServerLevel level) { this.level = level; }

		public Builder withPosition(BlockPos pos) {
			this.pos = pos;
			return this;
		}

		public Builder withBlockEntity(BlockEntity blockEntity) {
			this.blockEntity = blockEntity;
			return this;
		}

		public ServerLevel getLevel() { return level; }

		public BlockPos getPosition() { return pos; }

		public BlockEntity getBlockEntity() { return blockEntity; }
	}
}
