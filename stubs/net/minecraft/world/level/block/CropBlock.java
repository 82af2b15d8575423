// Stand-in for Minecraft, not the real class.
package net.minecraft.world.level.block;

import java.util.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.level.storage.loot.LootParams;

/** A crop that ages to its top age; its item is its seed. */
public class CropBlock extends Block {
	public static final IntegerProperty AGE = BlockStateProperties.AGE_7;

	public CropBlock(Properties properties) {
		super(properties);
		registerDefaultState(stateDefinition.any().setValue(getAgeProperty(), 0));
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { builder.add(AGE); }
	protected IntegerProperty getAgeProperty() { return AGE; }
	public int getMaxAge() { return 7; }
	public int getAge(BlockState state) { return state.getValue(getAgeProperty()); }
	public final boolean isMaxAge(BlockState state) { return getAge(state) >= getMaxAge(); }

	@Override
	protected List<ItemStack> getDrops(BlockState state, LootParams.Builder params) {
		List<ItemStack> drops = new ArrayList<>();
		Item seed = asItem();
		Item produce = BuiltInRegistries.ITEM.get(BuiltInRegistries.BLOCK.getKey(this));
		if (isMaxAge(state) && produce != Items.AIR && produce != seed) drops.add(new ItemStack(produce));
		// Counts are fixed: at top age one produce and two seeds, otherwise one seed. Minecraft
		// rolls crop drops from loot tables, such as wheat's random extra seeds.
		if (seed != Items.AIR) drops.add(new ItemStack(seed, isMaxAge(state) ? 2 : 1));
		return drops;
	}
}
