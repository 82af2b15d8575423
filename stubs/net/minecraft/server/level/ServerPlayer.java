// Stand-in for Minecraft, not the real class.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import io.netty.buffer.Unpooled;
import java.util.OptionalInt;
import java.util.function.Consumer;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.*;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class ServerPlayer extends Player {
	public final MinecraftServer server;
	public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode(this);
	public ServerGamePacketListenerImpl connection;
	private int containerCounter;

	public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
		super(level, profile);
		this.server = server;
		setPos(0.5, 64, 0.5);
		setPos(0.5, 64, 0.5);
	}

	public MinecraftServer getServer() { return server; }
	public ServerLevel serverLevel() { return (ServerLevel) level(); }
	public PlayerAdvancements getAdvancements() { return server.getPlayerList().getPlayerAdvancements(this); }

	@Override
	public void sendSystemMessage(Component message) { if (connection != null) connection.sendSystemMessage(message); }

	public void teleportTo(double x, double y, double z) {
		setPos(x, y, z);
		if (connection != null && connection.getConnection().isConnected()) connection.getConnection().getClient().handleTeleport(x, y, z);
	}

	/**
	 * Unlike Minecraft, which closes any open container before opening a new one, this stub
	 * replaces containerMenu without calling removed on the old menu.
	 */
	public OptionalInt openMenu(MenuProvider provider, Consumer<RegistryFriendlyByteBuf> extraData) {
		containerCounter = containerCounter % 100 + 1;
		AbstractContainerMenu menu = provider.createMenu(containerCounter, getInventory(), this);
		if (menu == null) return OptionalInt.empty();
		RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer(), server.registryAccess());
		extraData.accept(buf);
		containerMenu = menu;
		connection.getConnection().getClient().handleOpenScreen(menu.getType(), menu.containerId, provider.getDisplayName(), buf);
		menu.setSynchronizer((m, slot, stack) -> connection.getConnection().getClient().handleContainerSetSlot(m.containerId, slot, stack));
		return OptionalInt.of(containerCounter);
	}

	/**
	 * Minecraft resets containerMenu to the player's inventory menu rather than null.
	 */
	public void closeContainer() {
		if (containerMenu != null) containerMenu.removed(this);
		containerMenu = null;
	}
}
