// Stand-in for Minecraft, not the real class.
package net.minecraft.world.item.context;

/** Where a block item is placed: the face clicked decides the new block's place. */
public class BlockPlaceContext extends UseOnContext {
	public BlockPlaceContext(UseOnContext context) {
		super(context.getLevel(), context.getPlayer(), context.getHand(), context.getItemInHand(),
				new net.minecraft.world.phys.BlockHitResult(null, context.getClickedFace(), context.getClickedPos(), false));
	}
}
