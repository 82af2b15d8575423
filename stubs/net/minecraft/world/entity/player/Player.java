// Stand-in for Minecraft, not the real class.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
	private final GameProfile gameProfile;
	private final Inventory inventory = new Inventory(this);
	public AbstractContainerMenu containerMenu;

	protected Player(Level level, GameProfile gameProfile) {
		super(level);
		this.gameProfile = gameProfile;
		this.uuid = gameProfile.getId();
	}

	public GameProfile getGameProfile() { return gameProfile; }
	public Component getName() { return Component.literal(gameProfile.getName()); }
	public Inventory getInventory() { return inventory; }
	public boolean addItem(ItemStack stack) { return inventory.add(stack); }
	public void sendSystemMessage(Component message) {}
	/**
	 * Always false here; Minecraft returns whether the player is sneaking.
	 */
	public boolean isSecondaryUseActive() { return false; }
}
