// Stand-in for Create, not the real class.
package com.simibubi.create.content.kinetics.base;

import net.minecraft.core.*;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;

public interface IRotate {
	boolean hasShaftTowards(LevelReader level, BlockPos pos, BlockState state, Direction face);
	Direction.Axis getRotationAxis(BlockState state);
}
