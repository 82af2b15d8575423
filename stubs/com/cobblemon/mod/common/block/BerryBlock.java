// Stand-in for Cobblemon, not the real class.
package com.cobblemon.mod.common.block;

import com.cobblemon.mod.common.api.berry.Berry;
import com.cobblemon.mod.common.block.entity.BerryBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;

/**
 * Never grows in this stub, unlike Cobblemon's berry trees, which age over time.
 */
public class BerryBlock extends Block implements EntityBlock {
	public static final int MATURE_AGE = 3;
	public static final IntegerProperty AGE = BlockStateProperties.AGE_5;
	private final Berry berry;

	public BerryBlock(Properties properties, Berry berry) {
		super(properties);
		this.berry = berry;
		registerDefaultState(stateDefinition.any().setValue(AGE, 0));
	}

	public Berry berry() { return berry; }

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { builder.add(AGE); }

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return new BerryBlockEntity(pos, state); }
}
