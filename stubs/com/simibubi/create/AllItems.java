// Stand-in for Create, not the real class.
package com.simibubi.create;

import com.simibubi.create.content.equipment.goggles.GogglesItem;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public final class AllItems {
	public static final Item GOGGLES = Registry.register(BuiltInRegistries.ITEM, ResourceLocation.fromNamespaceAndPath("create", "goggles"),
			new GogglesItem(new Item.Properties().stacksTo(1)));

	private AllItems() {}
	public static void init() {}
}
