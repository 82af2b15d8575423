// Stand-in for Cobblemon, not the real class.
package com.cobblemon.mod.common;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.*;

public final class CobblemonItems {
	public static final Item RED_APRICORN = register("red_apricorn", new Item(new Item.Properties()));
	/**
	 * A plain item here, whereas Cobblemon's oran berry item can be planted as a berry tree.
	 */
	public static final Item ORAN_BERRY = register("oran_berry", new Item(new Item.Properties()));
	public static final Item GALARICA_NUTS = register("galarica_nuts", new Item(new Item.Properties()));
	public static final Item HEARTY_GRAINS = register("hearty_grains", new Item(new Item.Properties()));
	public static final BlockItem REVIVAL_HERB = register("revival_herb", new BlockItem(CobblemonBlocks.REVIVAL_HERB, new Item.Properties()));
	public static final Item POKE_BALL = register("poke_ball", new Item(new Item.Properties()));
	private CobblemonItems() {}
	public static void init() {}

	private static <T extends Item> T register(String name, T item) {
		return Registry.register(BuiltInRegistries.ITEM, ResourceLocation.fromNamespaceAndPath("cobblemon", name), item);
	}
}
