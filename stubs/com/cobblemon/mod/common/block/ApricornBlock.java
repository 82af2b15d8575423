// Stand-in for Cobblemon, not the real class.
package com.cobblemon.mod.common.block;

import java.util.*;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.level.storage.loot.LootParams;

/**
 * Never grows in this stub, unlike Cobblemon's apricorns, which ripen over time.
 */
public class ApricornBlock extends Block {
	public static final int MAX_AGE = 3;
	public static final IntegerProperty AGE = BlockStateProperties.AGE_3;
	public static final EnumProperty<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;

	public ApricornBlock(Properties properties) {
		super(properties);
		registerDefaultState(stateDefinition.any().setValue(FACING, Direction.NORTH).setValue(AGE, 0));
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { builder.add(FACING, AGE); }

	@Override
	protected List<ItemStack> getDrops(BlockState state, LootParams.Builder params) {
		List<ItemStack> drops = new ArrayList<>();
		Item apricorn = BuiltInRegistries.ITEM.get(BuiltInRegistries.BLOCK.getKey(this));
		if (state.getValue(AGE) == MAX_AGE && apricorn != Items.AIR) drops.add(new ItemStack(apricorn));
		return drops;
	}
}
