// Stand-in for Minecraft (with Cobblemon and Create installed), not the real class.
package net.minecraft.server;

import com.cobblemon.mod.common.*;
import com.simibubi.create.*;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

/** Fills the registries with the game's own blocks and items, and those of the mods installed beside it. */
public final class Bootstrap {
	private static boolean done;
	private Bootstrap() {}

	public static synchronized void bootStrap() {
		if (done) return;
		done = true;
		Blocks.AIR.getClass();
		Items.AIR.getClass();
		CobblemonBlocks.init();
		CobblemonItems.init();
		AllBlocks.init();
		AllItems.init();
	}
}
