// Stand-in for Minecraft, not the real class.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.phys.BlockHitResult;

public class FenceGateBlock extends Block {
	public static final BooleanProperty OPEN = BlockStateProperties.OPEN;

	public FenceGateBlock(Properties properties) {
		super(properties);
		registerDefaultState(stateDefinition.any().setValue(OPEN, false));
	}

	/**
	 * Only OPEN is defined here; Minecraft's gate also has facing, powered and in-wall properties.
	 */
	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { builder.add(OPEN); }

	@Override
	protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
		level.setBlock(pos, state.setValue(OPEN, !state.getValue(OPEN)), UPDATE_ALL);
		return InteractionResult.SUCCESS;
	}
}
