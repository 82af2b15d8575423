// Stand-in for Cobblemon, not the real class.
package com.cobblemon.mod.common.block;

import com.cobblemon.mod.common.CobblemonItems;
import java.util.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.level.storage.loot.LootParams;

public class HeartyGrainsBlock extends CropBlock {
	public static final int MATURE_AGE = 6;
	public static final IntegerProperty AGE = IntegerProperty.create("age", 0, MATURE_AGE);
	public static final EnumProperty<DoubleBlockHalf> HALF = BlockStateProperties.DOUBLE_BLOCK_HALF;

	public HeartyGrainsBlock(Properties properties) {
		super(properties);
		registerDefaultState(stateDefinition.any().setValue(AGE, 0).setValue(HALF, DoubleBlockHalf.LOWER));
	}

	@Override
	protected IntegerProperty getAgeProperty() { return AGE; }

	@Override
	public int getMaxAge() { return MATURE_AGE; }

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { builder.add(AGE, HALF); }

	@Override
	protected List<ItemStack> getDrops(BlockState state, LootParams.Builder params) {
		List<ItemStack> drops = new ArrayList<>();
		if (state.getValue(HALF) == DoubleBlockHalf.UPPER && isMaxAge(state)) {
			drops.add(new ItemStack(CobblemonItems.HEARTY_GRAINS, 2));
		}
		return drops;
	}
}
