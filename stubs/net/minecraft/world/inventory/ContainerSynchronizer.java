// Stand-in for Minecraft, not the real class.
package net.minecraft.world.inventory;

import net.minecraft.world.item.ItemStack;

public interface ContainerSynchronizer {
	void sendSlotChange(AbstractContainerMenu menu, int slot, ItemStack stack);
}
