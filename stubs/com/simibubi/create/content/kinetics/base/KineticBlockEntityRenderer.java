// Stand-in for Create, not the real class.
package com.simibubi.create.content.kinetics.base;

import com.mojang.blaze3d.vertex.PoseStack;
import com.simibubi.create.AllBlocks;
import java.util.*;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.*;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Renders a kinetic block entity as its block model turned by its speed. Rendering is not rebuilt:
 * the block state it would draw is kept in {@link #rendered}.
 */
public class KineticBlockEntityRenderer<T extends KineticBlockEntity> implements BlockEntityRenderer<T> {
	public final List<BlockState> rendered = new ArrayList<>();
	public KineticBlockEntityRenderer(BlockEntityRendererProvider.Context context) {}

	@Override
	public void render(T be, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int light, int overlay) {
		rendered.add(getRenderedBlockState(be));
	}

	protected BlockState getRenderedBlockState(T be) { return be.getBlockState(); }

	protected static Direction.Axis getRotationAxisOf(KineticBlockEntity be) {
		BlockState state = be.getBlockState();
		return state.getBlock() instanceof IRotate rotate ? rotate.getRotationAxis(state) : Direction.Axis.Y;
	}

	protected static BlockState shaft(Direction.Axis axis) {
		return AllBlocks.SHAFT.defaultBlockState().setValue(RotatedPillarKineticBlock.AXIS, axis);
	}
}
