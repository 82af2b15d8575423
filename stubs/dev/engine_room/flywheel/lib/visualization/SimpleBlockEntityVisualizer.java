// Stand-in for Flywheel, not the real class.
package dev.engine_room.flywheel.lib.visualization;

import dev.engine_room.flywheel.api.visual.BlockEntityVisual;
import dev.engine_room.flywheel.api.visualization.*;
import java.util.function.Predicate;
import net.minecraft.world.level.block.entity.*;

public final class SimpleBlockEntityVisualizer<T extends BlockEntity> implements BlockEntityVisualizer<T> {
	private final Factory<T> visualFactory;
	private final Predicate<T> skipVanillaRender;

	public SimpleBlockEntityVisualizer(Factory<T> visualFactory, Predicate<T> skipVanillaRender) {
		this.visualFactory = visualFactory;
		this.skipVanillaRender = skipVanillaRender;
	}

	public static <T extends BlockEntity> Builder<T> builder(BlockEntityType<T> type) { return new Builder<>(type); }

	@Override
	public BlockEntityVisual<? super T> createVisual(VisualizationContext context, T blockEntity, float partialTick) {
		return visualFactory.create(context, blockEntity, partialTick);
	}

	@Override
	public boolean skipVanillaRender(T blockEntity) { return skipVanillaRender.test(blockEntity); }

	@FunctionalInterface
	public interface Factory<T extends BlockEntity> {
		BlockEntityVisual<? super T> create(VisualizationContext context, T blockEntity, float partialTick);
	}

	public static final class Builder<T extends BlockEntity> {
		private final BlockEntityType<T> type;
		private Factory<T> visualFactory;
		private Predicate<T> skipVanillaRender = be -> true;

		public Builder(BlockEntityType<T> type) { this.type = type; }

		public Builder<T> factory(Factory<T> visualFactory) {
			this.visualFactory = visualFactory;
			return this;
		}

		public Builder<T> skipVanillaRender(Predicate<T> skipVanillaRender) {
			this.skipVanillaRender = skipVanillaRender;
			return this;
		}

		/**
		 * There is no null check on the factory here, so a builder that never got one registers a
		 * visualizer whose createVisual fails later, while Flywheel's apply rejects a missing
		 * factory at once.
		 */
		public SimpleBlockEntityVisualizer<T> apply() {
			SimpleBlockEntityVisualizer<T> visualizer = new SimpleBlockEntityVisualizer<>(visualFactory, skipVanillaRender);
			VisualizerRegistry.setVisualizer(type, visualizer);
			return visualizer;
		}
	}
}
