// Stand-in for NeoForge, not the real class.
package net.neoforged.neoforge.capabilities;

import java.util.*;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.*;

public final class BlockCapability<T, C> {
	private final ResourceLocation name;
	private final Class<T> typeClass;
	private final Map<BlockEntityType<?>, ICapabilityProvider<BlockEntity, C, T>> providers = new HashMap<>();

	private BlockCapability(ResourceLocation name, Class<T> typeClass) {
		this.name = name;
		this.typeClass = typeClass;
	}

	/**
	 * Each call makes a new instance; NeoForge returns the one capability already made for a name.
	 */
	public static <T> BlockCapability<T, Direction> createSided(ResourceLocation name, Class<T> typeClass) {
		return new BlockCapability<>(name, typeClass);
	}

	public ResourceLocation name() { return name; }

	@SuppressWarnings("unchecked")
	<BE extends BlockEntity> void register(BlockEntityType<BE> type, ICapabilityProvider<? super BE, C, T> provider) {
		// Here a second provider replaces the first; NeoForge keeps both and asks them in order.
		providers.put(type, (ICapabilityProvider<BlockEntity, C, T>) provider);
	}

	public T getCapability(BlockEntity be, C context) {
		ICapabilityProvider<BlockEntity, C, T> provider = providers.get(be.getType());
		return provider == null ? null : provider.getCapability(be, context);
	}
}
