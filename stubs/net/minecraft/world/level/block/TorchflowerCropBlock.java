// Stand-in for Minecraft, not the real class.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;

public class TorchflowerCropBlock extends CropBlock {
	public static final IntegerProperty AGE = BlockStateProperties.AGE_1;
	public TorchflowerCropBlock(Properties properties) { super(properties); }

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { builder.add(AGE); }

	@Override
	protected IntegerProperty getAgeProperty() { return AGE; }

	@Override
	public int getMaxAge() { return 1; }
}
