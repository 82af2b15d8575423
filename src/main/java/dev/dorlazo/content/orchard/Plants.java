/*
 * Maps a block state to a byte plant kind, decides for each kind whether the plant is ripe, and
 * harvests it. Harvesting always works out the yield first, asks the caller's predicate whether it
 * fits, and only then changes the block, so a full target leaves the plant as it was. The kind
 * given to ripe and harvest must be the one kind returned for that state: the crop branches cast
 * the block to CropBlock, and the grain branches read the block above. The only shared state is
 * the cached galarica item.
 */
package dev.dorlazo.content.orchard;

import com.cobblemon.mod.common.api.berry.Berry;
import com.cobblemon.mod.common.api.berry.GrowthPoint;
import com.cobblemon.mod.common.block.ApricornBlock;
import com.cobblemon.mod.common.block.BerryBlock;
import com.cobblemon.mod.common.block.HeartyGrainsBlock;
import com.cobblemon.mod.common.block.NutBushBlock;
import com.cobblemon.mod.common.block.RevivalHerbBlock;
import com.cobblemon.mod.common.block.entity.BerryBlockEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import kotlin.Pair;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.CocoaBlock;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.SweetBerryBushBlock;
import net.minecraft.world.level.block.TorchflowerCropBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.block.state.properties.Property;

/** The plant kinds the harvester recognises, when they are ripe, and how they are harvested. */
public final class Plants {

    /**
     * Kind codes double as indexes into NAMES, so NONE maps to the empty name and COCOA (8) maps
     * to "Cocoa".
     */
    public static final byte NONE = 0;
    public static final byte APRICORN = 1;
    public static final byte BERRY = 2;
    public static final byte CROP = 3;
    public static final byte GRAINS = 4;
    public static final byte GALARICA = 5;
    public static final byte VANILLA_CROP = 6;
    public static final byte SWEET_BERRY = 7;
    public static final byte COCOA = 8;
    /**
     * Equals the length of NAMES: nine entries, codes 0 to 8.
     */
    static final int KINDS = 9;

    static final String[] NAMES = {"", "Apricorns", "Berry bushes", "Cobblemon crops",
            "Hearty grains", "Galarica bushes", "Crops", "Sweet berries", "Cocoa"};

    private static Item galaricaNuts;

    private Plants() {}

    /**
     * The first matching check wins, and anything unmatched, air included, is NONE. The result
     * depends on OrchardConfig.vanillaCrops() at call time, so toggling it changes the kind of
     * vanilla crops, sweet berries and cocoa.
     */
    public static byte kind(BlockState state) {
        if (state.isAir()) return NONE;
        Block b = state.getBlock();
        if (b instanceof ApricornBlock) return APRICORN;
        if (b instanceof BerryBlock) return BERRY;
        if (b instanceof NutBushBlock) return GALARICA;
        // Checked before CropBlock: hearty grains count only by their lower half.
        if (b instanceof HeartyGrainsBlock) {
            // The upper half returns NONE, so a two-block grain plant is counted once, at its
            // lower block.
            return half(state) == DoubleBlockHalf.LOWER ? GRAINS : NONE;
        }
        if (b instanceof CropBlock) {
            // Cobblemon's own crops.
            if (BuiltInRegistries.BLOCK.getKey(b).getNamespace().equals("cobblemon")) return CROP;
            // Torchflowers are excluded by type, not by block.
            return OrchardConfig.vanillaCrops() && !(b instanceof TorchflowerCropBlock) ? VANILLA_CROP : NONE;
        }
        // Sweet berries and cocoa count only with vanilla crops enabled.
        if (OrchardConfig.vanillaCrops()) {
            if (b instanceof SweetBerryBushBlock) return SWEET_BERRY;
            if (b instanceof CocoaBlock) return COCOA;
        }
        return NONE;
    }

    /**
     * Blocks of an age-based kind without an integer "age" property are never ripe, because
     * atMaxAge returns false for them.
     */
    public static boolean ripe(byte kind, BlockState state, ServerLevel level, BlockPos pos) {
        return switch (kind) {
            // Ripe at the highest age.
            case APRICORN, BERRY, GALARICA, SWEET_BERRY, COCOA -> atMaxAge(state);
            case CROP, VANILLA_CROP -> ((CropBlock) state.getBlock()).isMaxAge(state);
            // Both halves must be at their highest age, and the block above must really be the
            // upper half of a hearty grain.
            case GRAINS -> {
                BlockState top = level.getBlockState(pos.above());
                yield atMaxAge(state) && top.getBlock() instanceof HeartyGrainsBlock
                        && half(top) == DoubleBlockHalf.UPPER && atMaxAge(top);
            }
            default -> false;
        };
    }

    /**
     * Harvests a plant of the given kind and resets it.
     * {@code fits} receives the full yield before anything changes on the plant: one that
     * does not fit sets {@code full[0]} and leaves everything intact. Returns null if
     * nothing was harvested.
     */
    public static List<ItemStack> harvest(byte kind, BlockState state, ServerLevel level, BlockPos pos,
                                          Predicate<List<ItemStack>> fits, boolean[] full) {
        // Every branch calls take before any setBlock, which keeps the promise that a yield that
        // does not fit changes nothing.
        switch (kind) {
            case APRICORN -> {
                List<ItemStack> drops = Block.getDrops(state, level, pos, null);
                if (!take(drops, fits, full)) return null;
                // Reset to age 0. setAge leaves the state unchanged if 0 is not a valid age.
                level.setBlock(pos, setAge(state, 0), Block.UPDATE_ALL);
                return drops;
            }
            case BERRY -> {
                // A missing or different block entity returns null without setting full[0].
                if (!(level.getBlockEntity(pos) instanceof BerryBlockEntity bush)) return null;
                // A bush without growth points gets them generated before its yield is counted.
                List<ItemStack> expected = berryYield(bush);
                if (expected.isEmpty()) {
                    bush.generateGrowthPoints(level, state, pos, null);
                    expected = berryYield(bush);
                }
                if (!take(expected, fits, full)) return null;
                // The list returned is whatever bush.harvest gives, copied into a mutable list.
                // The room check above used the counted estimate.
                return new ArrayList<>(bush.harvest(level, state, pos));
            }
            case CROP, VANILLA_CROP -> {
                // Empty drops return null and leave the crop and full[0] untouched.
                List<ItemStack> raw = Block.getDrops(state, level, pos, null);
                if (raw.isEmpty()) return null;
                // One seed goes back into the replanted crop.
                List<ItemStack> drops = minusSeed(raw, state.getBlock().asItem());
                // Only the seed dropped: replant without asking for room.
                if (!drops.isEmpty() && !take(drops, fits, full)) return null;
                // replanted resets the age to 0 and, for revival herbs, the mutation to the
                // block's default.
                level.setBlock(pos, replanted(state), Block.UPDATE_ALL);
                return drops;
            }
            case GRAINS -> {
                BlockPos top = pos.above();
                BlockState head = level.getBlockState(top);
                List<ItemStack> drops = Block.getDrops(head, level, top, null);
                if (!take(drops, fits, full)) return null;
                // The head becomes the legacy block of its fluid, so a waterlogged head leaves its
                // water behind.
                level.setBlock(top, head.getFluidState().createLegacyBlock(), Block.UPDATE_ALL);
                // Re-reads the lower block instead of using state. Age 3 is applied only if the
                // property allows it.
                level.setBlock(pos, setAge(level.getBlockState(pos), 3), Block.UPDATE_ALL);
                return drops;
            }
            case GALARICA -> {
                // nextInt(2) yields 0 or 1, so each harvest gives 1 or 2 nuts.
                List<ItemStack> drops = List.of(new ItemStack(galaricaNuts(), 1 + level.getRandom().nextInt(2)));
                if (!take(drops, fits, full)) return null;
                level.setBlock(pos, setAge(state, 1), Block.UPDATE_ALL);
                return drops;
            }
            case SWEET_BERRY -> {
                // Gives 2 or 3 berries, and the bush drops back to age 1.
                List<ItemStack> drops = List.of(new ItemStack(Items.SWEET_BERRIES, 2 + level.getRandom().nextInt(2)));
                if (!take(drops, fits, full)) return null;
                level.setBlock(pos, setAge(state, 1), Block.UPDATE_ALL);
                return drops;
            }
            case COCOA -> {
                // One bean is held back as the replant. For example, drops of 3 beans become 2 and
                // the pod restarts at age 0.
                List<ItemStack> drops = minusSeed(Block.getDrops(state, level, pos, null), Items.COCOA_BEANS);
                if (!take(drops, fits, full)) return null;
                level.setBlock(pos, setAge(state, 0), Block.UPDATE_ALL);
                return drops;
            }
            default -> { return null; }
        }
    }

    /** False if there is nothing to take or it does not fit; the latter also sets {@code full[0]}. */
    private static boolean take(List<ItemStack> drops, Predicate<List<ItemStack>> fits, boolean[] full) {
        // An empty yield is "nothing to take", not "full", so full[0] stays as it was.
        if (drops.isEmpty()) return false;
        if (!fits.test(drops)) {
            full[0] = true;
            return false;
        }
        return true;
    }

    /** The yield of a berry bush: one berry per growth point, counted per item and capped at a stack. */
    private static List<ItemStack> berryYield(BerryBlockEntity bush) {
        // LinkedHashMap keeps the order in which berries are first seen. For example, five points
        // of one berry and two of another give stacks of 5 and 2. A count of 70 would be capped at
        // 64 for a 64-stack item.
        Map<Item, Integer> counts = new LinkedHashMap<>();
        for (Pair<Berry, GrowthPoint> p : bush.berryAndGrowthPoint$common()) {
            counts.merge(p.getFirst().item(), 1, Integer::sum);
        }
        List<ItemStack> out = new ArrayList<>();
        counts.forEach((item, n) -> out.add(new ItemStack(item, Math.min(n, item.getDefaultMaxStackSize()))));
        return out;
    }

    /**
     * Removes one of the seed item from the drops, for the replant. With {@code Items.AIR}
     * as the seed nothing is removed.
     */
    private static List<ItemStack> minusSeed(List<ItemStack> drops, Item seed) {
        List<ItemStack> out = new ArrayList<>(drops.size());
        // Starting as "already replanted" makes Items.AIR copy every stack through unchanged.
        boolean replanted = seed == Items.AIR;
        for (ItemStack stack : drops) {
            if (!replanted && stack.is(seed)) {
                replanted = true;
                // For example, [wheat 1, seeds 3] with the seeds as the seed item gives [wheat 1,
                // seeds 2]. A seed stack of exactly 1 is dropped entirely. copyWithCount leaves
                // the input stack untouched.
                if (stack.getCount() > 1) out.add(stack.copyWithCount(stack.getCount() - 1));
                continue;
            }
            out.add(stack);
        }
        return out;
    }

    private static BlockState replanted(BlockState crop) {
        BlockState out = setAge(crop, 0);
        // Revival herbs go back to the block's default mutation.
        if (crop.getBlock() instanceof RevivalHerbBlock) {
            // The property is found by name. Without a "mutation" property only the age is reset.
            var mutation = crop.getBlock().getStateDefinition().getProperty("mutation");
            if (mutation != null) out = copy(out, crop.getBlock().defaultBlockState(), mutation);
        }
        return out;
    }

    /**
     * The type parameter ties the property to its value type, so setValue accepts the value read
     * from the other state.
     */
    private static <T extends Comparable<T>> BlockState copy(BlockState to, BlockState from, Property<T> property) {
        return to.setValue(property, from.getValue(property));
    }

    private static DoubleBlockHalf half(BlockState state) {
        // Returns null when there is no "half" property or its value is not a DoubleBlockHalf.
        // Callers compare the result with ==, so null matches neither half.
        return state.getBlock().getStateDefinition().getProperty("half")
                instanceof Property<?> p
                && state.getValue(p) instanceof DoubleBlockHalf h
                ? h : null;
    }

    private static IntegerProperty age(BlockState state) {
        // Null when the block has no "age" property or that property is not an IntegerProperty.
        return state.getBlock().getStateDefinition().getProperty("age") instanceof IntegerProperty p ? p : null;
    }

    private static boolean atMaxAge(BlockState state) {
        IntegerProperty age = age(state);
        // Compares against the largest allowed value rather than a fixed number, so plants with
        // different age ranges work alike.
        return age != null && state.getValue(age) >= Collections.max(age.getPossibleValues());
    }

    private static BlockState setAge(BlockState state, int value) {
        IntegerProperty age = age(state);
        // An age outside the allowed values returns the state unchanged, so the block is set back
        // to its current state.
        return age != null && age.getPossibleValues().contains(value) ? state.setValue(age, value) : state;
    }

    // Looked up lazily and cached on first use.
    private static Item galaricaNuts() {
        // The lookup runs until it has stored a non-null item, and every later call reuses that
        // item.
        if (galaricaNuts == null) {
            galaricaNuts = BuiltInRegistries.ITEM.get(
                    ResourceLocation.fromNamespaceAndPath("cobblemon", "galarica_nuts"));
        }
        return galaricaNuts;
    }
}
