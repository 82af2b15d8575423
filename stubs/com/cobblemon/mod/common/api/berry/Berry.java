// Stand-in for Cobblemon, not the real class.
package com.cobblemon.mod.common.api.berry;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public record Berry(ResourceLocation identifier, int growthPoints) {
	public Item item() {
		return BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath(identifier.getNamespace(), identifier.getPath() + "_berry"));
	}
}
