// Stand-in for Cobblemon, not the real class.
package com.cobblemon.mod.common.block.entity;

import com.cobblemon.mod.common.CobblemonBlockEntities;
import com.cobblemon.mod.common.api.berry.*;
import com.cobblemon.mod.common.block.BerryBlock;
import java.util.*;
import kotlin.Pair;
import net.minecraft.core.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class BerryBlockEntity extends BlockEntity {
	private final List<GrowthPoint> growthPoints = new ArrayList<>();
	public BerryBlockEntity(BlockPos pos, BlockState state) { super(CobblemonBlockEntities.BERRY, pos, state); }
	private Berry berry() { return ((BerryBlock) getBlockState().getBlock()).berry(); }

	public void generateGrowthPoints(Level level, BlockState state, BlockPos pos, LivingEntity placer) {
		growthPoints.clear();
		for (int i = 0; i < berry().growthPoints(); i++) growthPoints.add(new GrowthPoint());
		setChanged();
	}

	public List<Pair<Berry, GrowthPoint>> berryAndGrowthPoint$common() {
		return growthPoints.stream().map(p -> new Pair<>(berry(), p)).toList();
	}

	/** Takes every berry and sets the bush back to its mature age. */
	public Collection<ItemStack> harvest(Level level, BlockState state, BlockPos pos) {
		List<ItemStack> drops = growthPoints.isEmpty() ? List.of() : List.of(new ItemStack(berry().item(), growthPoints.size()));
		growthPoints.clear();
		setChanged();
		level.setBlock(pos, state.setValue(BerryBlock.AGE, BerryBlock.MATURE_AGE), Block.UPDATE_CLIENTS);
		return drops;
	}

	@Override
	protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) { tag.putInt("GrowthPoints", growthPoints.size()); }

	@Override
	protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
		growthPoints.clear();
		for (int i = 0; i < tag.getInt("GrowthPoints"); i++) growthPoints.add(new GrowthPoint());
	}
}
