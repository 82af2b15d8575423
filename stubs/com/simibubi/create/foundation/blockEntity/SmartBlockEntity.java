// Stand-in for Create, not the real class.
package com.simibubi.create.foundation.blockEntity;

import net.minecraft.core.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockState;

public abstract class SmartBlockEntity extends BlockEntity {
	private int lazyTickRate = 10;
	private int lazyTickCounter;
	public SmartBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) { super(type, pos, state); }

	public void setLazyTickRate(int rate) {
		this.lazyTickRate = rate;
		this.lazyTickCounter = rate;
	}

	/**
	 * Only counts down to `lazyTick`; Create's `tick` also initializes the entity and ticks its
	 * behaviours.
	 */
	public void tick() {
		if (lazyTickCounter-- <= 0) {
			lazyTickCounter = lazyTickRate;
			lazyTick();
		}
	}

	public void lazyTick() {}
	/**
	 * Empty here, so nothing of behaviours is saved, unlike Create.
	 */
	protected void write(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {}
	protected void read(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {}

	@Override
	protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) { write(tag, registries, false); }

	@Override
	protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) { read(tag, registries, false); }

	@Override
	public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
		CompoundTag tag = new CompoundTag();
		write(tag, registries, true);
		return tag;
	}

	@Override
	public void handleUpdateTag(CompoundTag tag, HolderLookup.Provider registries) { read(tag, registries, true); }

	public void sendData() {
		if (level != null && !level.isClientSide()) level.sendBlockUpdated(getBlockPos(), getBlockState(), getBlockState(), Block.UPDATE_CLIENTS);
	}

	public void notifyUpdate() {
		setChanged();
		sendData();
	}
}
