// Stand-in for Cobblemon, not the real class.
package com.cobblemon.mod.common;

import com.cobblemon.mod.common.block.entity.BerryBlockEntity;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BlockEntityType;

public final class CobblemonBlockEntities {
	public static final BlockEntityType<BerryBlockEntity> BERRY = Registry.register(BuiltInRegistries.BLOCK_ENTITY_TYPE,
			ResourceLocation.fromNamespaceAndPath("cobblemon", "berry"),
			BlockEntityType.Builder.<BerryBlockEntity>of(BerryBlockEntity::new, CobblemonBlocks.ORAN_BERRY).build(null));

	private CobblemonBlockEntities() {}
	public static void init() {}
}
