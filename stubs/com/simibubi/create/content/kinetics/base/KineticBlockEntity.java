// Stand-in for Create, not the real class.
package com.simibubi.create.content.kinetics.base;

import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import net.minecraft.core.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/** A block entity in a kinetic network; its speed is what the network (here: a test or the example) sets. */
public class KineticBlockEntity extends SmartBlockEntity {
	protected float speed;
	public KineticBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) { super(type, pos, state); }
	public float getSpeed() { return speed; }

	public void setSpeed(float speed) {
		this.speed = speed;
		notifyUpdate();
	}

	@Override
	protected void write(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
		super.write(tag, registries, clientPacket);
		// Stores the speed's raw bits as an int tag, unlike Create, which writes a float tag.
		tag.putInt("Speed", Float.floatToIntBits(speed));
	}

	@Override
	protected void read(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
		super.read(tag, registries, clientPacket);
		speed = Float.intBitsToFloat(tag.getInt("Speed"));
	}
}
