// Stand-in for Minecraft, not the real class.
package net.minecraft.core.registries;

import java.util.List;
import net.minecraft.core.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

public final class BuiltInRegistries {
	public static final Registry<Block> BLOCK = new MappedRegistry<>(Registries.BLOCK, ResourceLocation.withDefaultNamespace("air"), null);
	public static final Registry<Item> ITEM = new MappedRegistry<>(Registries.ITEM, ResourceLocation.withDefaultNamespace("air"),
			item -> {
				if (item instanceof BlockItem b) Item.BY_BLOCK.put(b.getBlock(), b);
			});
	public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = new MappedRegistry<>(Registries.BLOCK_ENTITY_TYPE, null, null);
	public static final Registry<MenuType<?>> MENU = new MappedRegistry<>(Registries.MENU, null, null);
	/**
	 * This list holds only these four registries, whereas Minecraft's root registry holds every
	 * built-in registry.
	 */
	public static final List<Registry<?>> REGISTRY = List.of(BLOCK, ITEM, BLOCK_ENTITY_TYPE, MENU);
	private BuiltInRegistries() {}
}
