// Stand-in for CobbleDollars, not the real class.
package fr.harmex.cobbledollars.common.network.handlers.server;

import java.math.BigInteger;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

/** A shop purchase on the server: the bought stack goes to the player. */
public class BuyHandler {
	public void buy(ServerPlayer player, ItemStack stack, BigInteger price) { player.addItem(stack.copy()); }
}
