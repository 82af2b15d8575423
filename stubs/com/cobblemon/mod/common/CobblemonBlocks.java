// Stand-in for Cobblemon, not the real class.
package com.cobblemon.mod.common;

import com.cobblemon.mod.common.api.berry.Berry;
import com.cobblemon.mod.common.block.*;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class CobblemonBlocks {
	public static final ApricornBlock RED_APRICORN = register("red_apricorn", new ApricornBlock(BlockBehaviour.Properties.of()));
	public static final BerryBlock ORAN_BERRY = register("oran_berry", new BerryBlock(BlockBehaviour.Properties.of(),
			new Berry(ResourceLocation.fromNamespaceAndPath("cobblemon", "oran"), 3)));
	public static final NutBushBlock GALARICA_NUT_BUSH = register("galarica_nut_bush", new NutBushBlock(BlockBehaviour.Properties.of()));
	public static final HeartyGrainsBlock HEARTY_GRAINS = register("hearty_grains", new HeartyGrainsBlock(BlockBehaviour.Properties.of()));
	public static final RevivalHerbBlock REVIVAL_HERB = register("revival_herb", new RevivalHerbBlock(BlockBehaviour.Properties.of()));
	private CobblemonBlocks() {}
	public static void init() {}

	private static <T extends Block> T register(String name, T block) {
		return Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.fromNamespaceAndPath("cobblemon", name), block);
	}
}
