// Stand-in for NeoForge, not the real class.
package net.neoforged.neoforge.common.world.chunk;

import java.util.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ForcedChunksSavedData;
import net.neoforged.fml.ModLoader;

public final class ForcedChunkManager {
	private static final Map<ResourceLocation, TicketController> CONTROLLERS = new LinkedHashMap<>();
	private ForcedChunkManager() {}

	public static void init() { ModLoader.postEvent(new RegisterTicketControllersEvent(CONTROLLERS)); }

	public static void reinstatePersistentChunks(ServerLevel level, ForcedChunksSavedData saved) {
		// Handles only block-owned tickets, while NeoForge also restores tickets owned by
		// entities.
		Map<ResourceLocation, Map<net.minecraft.core.BlockPos, TicketSet>> tickets = saved.getBlockTickets();
		tickets.keySet().removeIf(id -> !CONTROLLERS.containsKey(id));
		tickets.forEach((id, byOwner) -> {
			LoadingValidationCallback callback = CONTROLLERS.get(id).callback();
			if (callback != null) callback.validateTickets(level, new TicketHelper(byOwner));
		});
		tickets.values().removeIf(Map::isEmpty);
		saved.setDirty();
	}
}
