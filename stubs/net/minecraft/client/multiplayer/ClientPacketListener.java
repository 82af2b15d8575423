// Stand-in for Minecraft, not the real class.
package net.minecraft.client.multiplayer;

import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.*;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.chunk.LevelChunk;
import net.neoforged.neoforge.common.extensions.ICommonPacketListener;
import net.neoforged.neoforge.network.handling.PayloadContext;
import net.neoforged.neoforge.network.registration.NetworkRegistry;

/**
 * The client's end of a connection. With a {@link Minecraft} it is the game client; without one it
 * is a client that only keeps what it is told (the chat, why it was disconnected).
 */
public class ClientPacketListener implements ICommonPacketListener {
	private final Minecraft minecraft;
	private final Set<ResourceLocation> localChannels;
	private final Connection connection = new Connection(this);
	private ClientLevel level;

	public ClientPacketListener(Minecraft minecraft, Set<ResourceLocation> localChannels) {
		this.minecraft = minecraft;
		this.localChannels = Set.copyOf(localChannels);
	}

	public static ClientPacketListener withMods(Minecraft minecraft) {
		return new ClientPacketListener(minecraft, NetworkRegistry.getChannels());
	}

	public Set<ResourceLocation> getLocalChannels() { return localChannels; }

	@Override
	public Connection getConnection() { return connection; }
	public ClientLevel getLevel() { return level; }

	@Override
	public void send(CustomPacketPayload payload) {
		if (!hasChannel(payload.type())) {
			throw new UnsupportedOperationException("Payload " + payload.type().id() + " may not be sent to a server without its channel");
		}
		if (connection.isConnected()) connection.getServerListener().handleCustomPayload(payload);
	}

	@Override
	public void handleCustomPayload(CustomPacketPayload payload) {
		NetworkRegistry.deliver(connection.getProtocol(), PacketFlow.CLIENTBOUND, payload,
				new PayloadContext(this, minecraft == null ? null : minecraft.player, PacketFlow.CLIENTBOUND, connection.getProtocol()));
	}

	@Override
	public void disconnect(Component reason) { connection.disconnect(reason); }

	@Override
	public void onDisconnect(Component reason) {
		if (minecraft != null && minecraft.getConnection() == this) minecraft.clearClientLevel();
	}

	public void handleLogin(ServerPlayer player) {
		// In this stub, login copies every block straight from the server player's chunks, whereas
		// in Minecraft login only builds the level and chunks arrive in later packets.
		level = new ClientLevel(player.level().dimension());
		for (LevelChunk chunk : player.serverLevel().getChunks().values()) {
			chunk.getBlockStates().forEach((pos, state) -> {
				BlockEntity be = chunk.getBlockEntity(pos);
				handleBlockUpdate(pos, state, be == null ? null : be.getUpdateTag(RegistryAccess.EMPTY));
			});
		}
		if (minecraft == null) return;
		LocalPlayer local = new LocalPlayer(minecraft, level, player.getGameProfile());
		local.setPos(player.getX(), player.getY(), player.getZ());
		local.setPos(player.getX(), player.getY(), player.getZ());
		minecraft.level = level;
		minecraft.player = local;
	}

	public void handleSystemChat(Component message) {
		if (minecraft != null) minecraft.gui.getChat().addMessage(message);
	}

	public void handleBlockUpdate(BlockPos pos, net.minecraft.world.level.block.state.BlockState state, CompoundTag blockEntityTag) {
		if (level == null) return;
		level.setBlock(pos, state, Block.UPDATE_NEIGHBORS);
		BlockEntity be = level.getBlockEntity(pos);
		if (be != null && blockEntityTag != null) be.handleUpdateTag(blockEntityTag, RegistryAccess.EMPTY);
	}

	public void handleTeleport(double x, double y, double z) {
		if (minecraft != null && minecraft.player != null) minecraft.player.setPos(x, y, z);
	}

	public <T extends AbstractContainerMenu> void handleOpenScreen(MenuType<T> type, int containerId, Component title, RegistryFriendlyByteBuf extraData) {
		if (minecraft == null || minecraft.player == null) return;
		MenuScreens.getScreenFactory(type).ifPresent(factory -> {
			T menu = type.create(containerId, minecraft.player.getInventory(), extraData);
			minecraft.player.containerMenu = menu;
			minecraft.setScreen(factory.create(menu, minecraft.player.getInventory(), title));
		});
	}

	public void handleContainerSetSlot(int containerId, int slot, ItemStack stack) {
		// The state id passed to setItem is always 0 in this stub, where Minecraft passes the
		// packet's state id; Minecraft also gives container ids -1 and -2 special handling, which
		// this stub does not.
		if (minecraft == null || minecraft.player == null) return;
		AbstractContainerMenu menu = minecraft.player.containerMenu;
		if (menu != null && menu.containerId == containerId) menu.setItem(slot, 0, stack);
	}
}
