// Stand-in for Minecraft, not the real class.
package net.minecraft.world.level.material;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/** The fluid in a block; the stand-in world holds none, so the block it leaves behind is air. */
public final class FluidState {
	public static final FluidState EMPTY = new FluidState();
	private FluidState() {}
	public boolean isEmpty() { return true; }
	public BlockState createLegacyBlock() { return Blocks.AIR.defaultBlockState(); }
}
