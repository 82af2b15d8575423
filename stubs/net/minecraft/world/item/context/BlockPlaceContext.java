// Stand-in for Minecraft, not the real class.
package net.minecraft.world.item.context;

public class BlockPlaceContext extends UseOnContext {
	public BlockPlaceContext(UseOnContext context) {
		// The hit location is null here.
		super(context.getLevel(), context.getPlayer(), context.getHand(), context.getItemInHand(),
				new net.minecraft.world.phys.BlockHitResult(null, context.getClickedFace(), context.getClickedPos(), false));
	}
}
