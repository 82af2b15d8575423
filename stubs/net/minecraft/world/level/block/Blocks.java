// Stand-in for Minecraft, not the real class.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class Blocks {
	public static final Block AIR = register("air", new AirBlock(BlockBehaviour.Properties.of()));
	/**
	 * This is a plain Block, without the connection properties of Minecraft's fence; the wall
	 * below is likewise plain, unlike Minecraft's wall block.
	 */
	public static final Block OAK_FENCE = register("oak_fence", new Block(BlockBehaviour.Properties.of()));
	public static final Block COBBLESTONE_WALL = register("cobblestone_wall", new Block(BlockBehaviour.Properties.of()));
	public static final Block OAK_FENCE_GATE = register("oak_fence_gate", new FenceGateBlock(BlockBehaviour.Properties.of()));
	public static final Block WHEAT = register("wheat", new CropBlock(BlockBehaviour.Properties.of()));
	public static final Block TORCHFLOWER_CROP = register("torchflower_crop", new TorchflowerCropBlock(BlockBehaviour.Properties.of()));
	public static final Block SWEET_BERRY_BUSH = register("sweet_berry_bush", new SweetBerryBushBlock(BlockBehaviour.Properties.of()));
	public static final Block COCOA = register("cocoa", new CocoaBlock(BlockBehaviour.Properties.of()));
	private Blocks() {}

	private static Block register(String name, Block block) {
		return Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.withDefaultNamespace(name), block);
	}
}
