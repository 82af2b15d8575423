// Stand-in for Cobblemon, not the real class.
package com.cobblemon.mod.common.block.entity;

import com.cobblemon.mod.common.CobblemonBlockEntities;
import com.cobblemon.mod.common.api.berry.*;
import com.cobblemon.mod.common.block.BerryBlock;
import java.util.*;
import kotlin.Pair;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/** A berry bush's growth points: one berry each, grown when the bush fruits and taken at harvest. */
public class BerryBlockEntity extends BlockEntity {
	private static final String GROWTH_POINTS = "GrowthPoints";
	private final List<Berry> growthPoints = new ArrayList<>();
	public BerryBlockEntity(BlockPos pos, BlockState state) { super(CobblemonBlockEntities.BERRY, pos, state); }

	public Berry berry() { return getBlockState().getBlock() instanceof BerryBlock bush ? bush.berry() : null; }

	public void generateGrowthPoints(Level level, BlockState state, BlockPos pos, LivingEntity placer) {
		Berry berry = berry();
		if (berry == null) return;
		growthPoints.clear();
		for (int i = 0; i < berry.getGrowthPoints().size(); i++) growthPoints.add(berry);
		setChanged();
	}

	public Collection<ItemStack> harvest(Level level, BlockState state, BlockPos pos) {
		Map<Item, Integer> counts = new LinkedHashMap<>();
		for (Berry berry : growthPoints) counts.merge(berry.item(), 1, Integer::sum);
		List<ItemStack> drops = new ArrayList<>();
		counts.forEach((item, amount) -> {
			if (item == Items.AIR) return;
			for (int left = amount; left > 0; left -= item.getDefaultMaxStackSize()) {
				drops.add(new ItemStack(item, Math.min(left, item.getDefaultMaxStackSize())));
			}
		});
		growthPoints.clear();
		setChanged();
		level.setBlock(pos, state.setValue(BerryBlock.AGE, BerryBlock.MATURE_AGE), Block.UPDATE_CLIENTS);
		return drops;
	}

	public List<Pair<Berry, GrowthPoint>> berryAndGrowthPoint$common() {
		Berry base = berry();
		List<Pair<Berry, GrowthPoint>> out = new ArrayList<>();
		if (base == null) return out;
		for (int i = 0; i < growthPoints.size() && i < base.getGrowthPoints().size(); i++) {
			out.add(new Pair<>(growthPoints.get(i), base.getGrowthPoints().get(i)));
		}
		return out;
	}

	@Override
	protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
		ListTag list = new ListTag();
		for (Berry berry : growthPoints) list.add(StringTag.valueOf(berry.getIdentifier().toString()));
		tag.put(GROWTH_POINTS, list);
	}

	@Override
	protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
		growthPoints.clear();
		Berry berry = berry();
		if (berry == null) return;
		for (Tag t : tag.getList(GROWTH_POINTS, Tag.TAG_STRING)) {
			if (t.getAsString().equals(berry.getIdentifier().toString())) growthPoints.add(berry);
		}
	}
}
