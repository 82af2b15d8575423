// Stand-in for Create, not the real class.
package com.simibubi.create;

import com.simibubi.create.content.kinetics.base.RotatedPillarKineticBlock;
import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.*;

public final class AllBlocks {
	public static final Block SHAFT = Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.fromNamespaceAndPath("create", "shaft"),
			new RotatedPillarKineticBlock(BlockBehaviour.Properties.of()) {
				@Override
				public boolean hasShaftTowards(LevelReader level, BlockPos pos, BlockState state, Direction face) {
					return face.getAxis() == getRotationAxis(state);
				}
			});

	private AllBlocks() {}
	public static void init() {}
}
