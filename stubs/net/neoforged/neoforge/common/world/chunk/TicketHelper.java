// Stand-in for NeoForge, not the real class.
package net.neoforged.neoforge.common.world.chunk;

import java.util.*;
import net.minecraft.core.BlockPos;

/**
 * Offers no ticket removal, unlike NeoForge's removeTicket and removeAllTickets.
 */
public class TicketHelper {
	private final Map<BlockPos, TicketSet> blockTickets;
	public TicketHelper(Map<BlockPos, TicketSet> blockTickets) { this.blockTickets = blockTickets; }
	public Map<BlockPos, TicketSet> getBlockTickets() { return Collections.unmodifiableMap(blockTickets); }
}
