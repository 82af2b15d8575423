/*
 * A Create kinetic block that drives `OrchardHarvesterBlockEntity`. It takes shafts on both faces
 * along its axis and records the player who places it as owner. A server-side click opens the
 * entity as a menu, writing the position that `OrchardMenu`'s client constructor reads back.
 * Removal to a different block drops the output and tells `OrchardTickets`.
 */
package dev.dorlazo.content.orchard;

import com.simibubi.create.content.kinetics.base.RotatedPillarKineticBlock;
import com.simibubi.create.foundation.block.IBE;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * The Orchard Harvester: a Create kinetic block turned through a shaft on its axis. It remembers
 * who placed it, opens its output on use, and when removed drops its output and frees its chunks.
 */
public class OrchardHarvesterBlock extends RotatedPillarKineticBlock implements IBE<OrchardHarvesterBlockEntity> {

    public OrchardHarvesterBlock(Properties properties) {
        super(properties);
    }

    @Override
    public boolean hasShaftTowards(LevelReader level, BlockPos pos, BlockState state, Direction face) {
        // Both faces on the axis accept a shaft: with axis X, `EAST` and `WEST` do and the other
        // four faces do not.
        return face.getAxis() == state.getValue(AXIS);
    }

    @Override
    public Class<OrchardHarvesterBlockEntity> getBlockEntityClass() {
        return OrchardHarvesterBlockEntity.class;
    }

    @Override
    public BlockEntityType<? extends OrchardHarvesterBlockEntity> getBlockEntityType() {
        return Orchard.BLOCK_ENTITY.get();
    }

    @Override
    public void setPlacedBy(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
        super.setPlacedBy(level, pos, state, placer, stack);
        // Other living placers set no owner, so the entity keeps whatever owner it had, null for a
        // new one.
        if (placer instanceof Player player) {
            withBlockEntityDo(level, pos, be -> be.setOwner(player));
        }
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        if (player instanceof ServerPlayer serverPlayer) {
            // The position is the only extra data written; the client's menu constructor reads
            // exactly one `BlockPos`, so the two must change together.
            withBlockEntityDo(level, pos, be -> serverPlayer.openMenu(be, buf -> buf.writeBlockPos(pos)));
        }
        // Also returns `SUCCESS` on the client, where no menu is opened.
        return InteractionResult.SUCCESS;
    }

    @Override
    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        // Only when the block itself changes: a new state of the same block, such as another axis,
        // keeps the output and the chunk tickets.
        if (!state.is(newState.getBlock())) {
            withBlockEntityDo(level, pos, OrchardHarvesterBlockEntity::dropOutput);
            if (level instanceof ServerLevel server) {
                OrchardTickets.removed(server, pos);
            }
        }
        // Called last, so the block entity still exists while its output is dropped.
        super.onRemove(state, level, pos, newState, movedByPiston);
    }
}
