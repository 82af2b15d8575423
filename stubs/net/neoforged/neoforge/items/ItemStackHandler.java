// Stand-in for NeoForge, not the real class.
package net.neoforged.neoforge.items;

import java.util.*;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.*;
import net.minecraft.world.item.ItemStack;

public class ItemStackHandler implements IItemHandlerModifiable {
	protected List<ItemStack> stacks = new ArrayList<>();
	public ItemStackHandler(int size) { for (int i = 0; i < size; i++) stacks.add(ItemStack.EMPTY); }

	@Override
	public int getSlots() { return stacks.size(); }

	@Override
	public ItemStack getStackInSlot(int slot) { return stacks.get(slot); }

	@Override
	public void setStackInSlot(int slot, ItemStack stack) {
		stacks.set(slot, stack);
		onContentsChanged(slot);
	}

	@Override
	public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
		if (stack.isEmpty() || !isItemValid(slot, stack)) return stack;
		ItemStack existing = stacks.get(slot);
		int limit = Math.min(getSlotLimit(slot), stack.getMaxStackSize());
		if (!existing.isEmpty()) {
			if (!ItemStack.isSameItemSameComponents(stack, existing)) return stack;
			limit -= existing.getCount();
		}
		if (limit <= 0) return stack;
		int moved = Math.min(limit, stack.getCount());
		if (!simulate) {
			stacks.set(slot, existing.isEmpty() ? stack.copyWithCount(moved) : existing.copyWithCount(existing.getCount() + moved));
			onContentsChanged(slot);
		}
		return moved == stack.getCount() ? ItemStack.EMPTY : stack.copyWithCount(stack.getCount() - moved);
	}

	@Override
	public ItemStack extractItem(int slot, int amount, boolean simulate) {
		ItemStack existing = stacks.get(slot);
		if (amount <= 0 || existing.isEmpty()) return ItemStack.EMPTY;
		int taken = Math.min(amount, existing.getCount());
		if (!simulate) {
			stacks.set(slot, existing.copyWithCount(existing.getCount() - taken));
			onContentsChanged(slot);
		}
		return existing.copyWithCount(taken);
	}

	@Override
	public int getSlotLimit(int slot) { return 99; }

	@Override
	public boolean isItemValid(int slot, ItemStack stack) { return true; }
	protected void onContentsChanged(int slot) {}

	public CompoundTag serializeNBT(HolderLookup.Provider provider) {
		ListTag items = new ListTag();
		for (int i = 0; i < stacks.size(); i++) {
			if (stacks.get(i).isEmpty()) continue;
			CompoundTag item = (CompoundTag) stacks.get(i).save(provider);
			item.putInt("Slot", i);
			items.add(item);
		}
		CompoundTag tag = new CompoundTag();
		tag.put("Items", items);
		tag.putInt("Size", stacks.size());
		return tag;
	}

	/**
	 * Keeps the current slot count and skips slots beyond it; NeoForge first resizes the handler
	 * to the saved Size and calls onLoad afterwards.
	 */
	public void deserializeNBT(HolderLookup.Provider provider, CompoundTag tag) {
		for (int i = 0; i < stacks.size(); i++) stacks.set(i, ItemStack.EMPTY);
		for (Tag t : tag.getList("Items", Tag.TAG_COMPOUND)) {
			CompoundTag item = (CompoundTag) t;
			int slot = item.getInt("Slot");
			if (slot >= 0 && slot < stacks.size()) stacks.set(slot, ItemStack.parseOptional(provider, item));
		}
	}
}
