// Stand-in for Cobblemon, not the real class.
package com.cobblemon.mod.common.block;

import java.util.Locale;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;

public class RevivalHerbBlock extends CropBlock {
	public static final int MIN_AGE = 0;
	public static final int MAX_AGE = 8;
	public static final IntegerProperty AGE = IntegerProperty.create("age", MIN_AGE, MAX_AGE);
	public static final EnumProperty<Mutation> MUTATION = EnumProperty.create("mutation", Mutation.class);

	public RevivalHerbBlock(Properties properties) {
		super(properties);
		registerDefaultState(stateDefinition.any().setValue(AGE, MIN_AGE).setValue(MUTATION, Mutation.NONE));
	}

	@Override
	protected IntegerProperty getAgeProperty() { return AGE; }

	@Override
	public int getMaxAge() { return MAX_AGE; }

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { builder.add(AGE, MUTATION); }

	public enum Mutation implements StringRepresentable {
		NONE, MENTAL, POWER, WHITE, MIRROR;

		@Override
		public String getSerializedName() { return name().toLowerCase(Locale.ROOT); }
	}
}
