// Stand-in for Cobblemon, not the real class.
package com.cobblemon.mod.common.api.berry;

import java.util.List;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

/** A kind of berry (e.g. cobblemon:oran) with the growth points of its bush; its item is {@code <id>_berry}. */
public class Berry {
	private final ResourceLocation identifier;
	private final List<GrowthPoint> growthPoints;

	public Berry(ResourceLocation identifier, List<GrowthPoint> growthPoints) {
		this.identifier = identifier;
		this.growthPoints = List.copyOf(growthPoints);
	}

	public ResourceLocation getIdentifier() { return identifier; }
	public List<GrowthPoint> getGrowthPoints() { return growthPoints; }

	public Item item() {
		return BuiltInRegistries.ITEM.get(
				ResourceLocation.fromNamespaceAndPath(identifier.getNamespace(), identifier.getPath() + "_berry"));
	}
}
