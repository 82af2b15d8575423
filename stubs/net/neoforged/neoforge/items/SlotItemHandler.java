// Stand-in for NeoForge, not the real class.
package net.neoforged.neoforge.items;

import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class SlotItemHandler extends Slot {
	private final IItemHandler itemHandler;

	public SlotItemHandler(IItemHandler itemHandler, int index, int x, int y) {
		super(null, index, x, y);
		this.itemHandler = itemHandler;
	}

	@Override
	public ItemStack getItem() { return itemHandler.getStackInSlot(getContainerSlot()); }

	@Override
	public void set(ItemStack stack) { ((IItemHandlerModifiable) itemHandler).setStackInSlot(getContainerSlot(), stack); }

	@Override
	public boolean mayPlace(ItemStack stack) { return !stack.isEmpty() && itemHandler.isItemValid(getContainerSlot(), stack); }

	/**
	 * Takes the smaller of slot limit and stack maximum, while NeoForge probes the handler with a
	 * simulated insert.
	 */
	@Override
	public int getMaxStackSize(ItemStack stack) {
		return Math.min(itemHandler.getSlotLimit(getContainerSlot()), stack.getMaxStackSize());
	}

	@Override
	public ItemStack remove(int amount) { return itemHandler.extractItem(getContainerSlot(), amount, false); }
}
