// Stand-in for Minecraft, not the real class.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/** What the server does with a player's clicks on blocks. */
public class ServerPlayerGameMode {
	private final ServerPlayer player;
	public ServerPlayerGameMode(ServerPlayer player) { this.player = player; }

	public InteractionResult useItemOn(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand, BlockHitResult hit) {
		BlockState state = level.getBlockState(hit.getBlockPos());
		if (!player.isSecondaryUseActive() || stack.isEmpty()) {
			InteractionResult used = state.useWithoutItem(level, player, hit);
			if (used.consumesAction()) return used;
		}
		return stack.isEmpty() ? InteractionResult.PASS : stack.getItem().useOn(new UseOnContext(level, player, hand, stack, hit));
	}

	/**
	 * Any non-air block drops its items here; Minecraft first checks game mode, tool and events,
	 * and gives no drops in creative.
	 */
	public boolean destroyBlock(BlockPos pos) {
		ServerLevel level = player.serverLevel();
		BlockState state = level.getBlockState(pos);
		if (state.isAir()) return false;
		net.minecraft.world.level.block.Block.getDrops(state, level, pos, level.getBlockEntity(pos))
				.forEach(stack -> net.minecraft.world.level.block.Block.popResource(level, pos, stack));
		return level.removeBlock(pos, false);
	}
}
