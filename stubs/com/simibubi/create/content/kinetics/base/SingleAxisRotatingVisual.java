// Stand-in for Create, not the real class.
package com.simibubi.create.content.kinetics.base;

import dev.engine_room.flywheel.api.visual.BlockEntityVisual;
import dev.engine_room.flywheel.api.visualization.VisualizationContext;
import net.minecraft.core.Direction;

/** A model spun about the block entity's axis; the stand-in keeps which model and axis it was made for. */
public class SingleAxisRotatingVisual<T extends KineticBlockEntity> implements BlockEntityVisual<T> {
	private final T blockEntity;
	private final String model;
	private final Direction.Axis axis;

	public SingleAxisRotatingVisual(VisualizationContext context, T blockEntity, float partialTick, String model) {
		this.blockEntity = blockEntity;
		this.model = model;
		this.axis = KineticBlockEntityRenderer.getRotationAxisOf(blockEntity);
	}

	public static <T extends KineticBlockEntity> SingleAxisRotatingVisual<T> shaft(VisualizationContext context, T blockEntity, float partialTick) {
		return new SingleAxisRotatingVisual<>(context, blockEntity, partialTick, "shaft");
	}

	public T getBlockEntity() { return blockEntity; }
	public String getModel() { return model; }
	public Direction.Axis getAxis() { return axis; }
}
