// Stand-in for Minecraft, not the real class.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Blocks;

public final class Items {
	public static final Item AIR = register("air", new BlockItem(Blocks.AIR, new Item.Properties()));
	public static final Item WHEAT_SEEDS = register("wheat_seeds", new BlockItem(Blocks.WHEAT, new Item.Properties()));
	public static final Item WHEAT = register("wheat", new Item(new Item.Properties()));
	public static final Item SWEET_BERRIES = register("sweet_berries", new BlockItem(Blocks.SWEET_BERRY_BUSH, new Item.Properties()));
	public static final Item COCOA_BEANS = register("cocoa_beans", new BlockItem(Blocks.COCOA, new Item.Properties()));
	/**
	 * This baked potato has no food properties, unlike Minecraft's, which is edible.
	 */
	public static final Item BAKED_POTATO = register("baked_potato", new Item(new Item.Properties()));
	/**
	 * This is a plain Item, unlike Minecraft's bed item, so it places no bed.
	 */
	public static final Item RED_BED = register("red_bed", new Item(new Item.Properties().stacksTo(1)));
	private Items() {}

	private static Item register(String name, Item item) {
		return Registry.register(BuiltInRegistries.ITEM, ResourceLocation.withDefaultNamespace(name), item);
	}
}
