// Stand-in for Create, not the real class.
package com.simibubi.create.content.kinetics.base;

import net.minecraft.world.level.block.Block;

public abstract class KineticBlock extends Block implements IRotate {
	public KineticBlock(Properties properties) { super(properties); }
}
