// Stand-in for Minecraft, not the real class.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
	private final Block block;

	public BlockItem(Block block, Properties properties) {
		super(properties);
		this.block = block;
	}

	public Block getBlock() { return block; }

	@Override
	public InteractionResult useOn(UseOnContext context) {
		Level level = context.getLevel();
		// Placement always targets the neighbour on the clicked face; Minecraft places into the
		// clicked block itself when it is replaceable, and keeps the stack in creative.
		BlockPos pos = context.getClickedPos().relative(context.getClickedFace());
		if (!level.getBlockState(pos).isAir()) return InteractionResult.FAIL;
		BlockState state = block.getStateForPlacement(new BlockPlaceContext(context));
		if (state == null) return InteractionResult.FAIL;
		level.setBlock(pos, state, Block.UPDATE_ALL);
		block.setPlacedBy(level, pos, state, context.getPlayer(), context.getItemInHand());
		context.getItemInHand().shrink(1);
		return InteractionResult.SUCCESS;
	}

	@Override
	public String getDescriptionId() { return block.getDescriptionId(); }
}
