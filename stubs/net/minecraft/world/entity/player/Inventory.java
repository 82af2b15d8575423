// Stand-in for Minecraft, not the real class.
package net.minecraft.world.entity.player;

import java.util.*;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
	public final List<ItemStack> items = new ArrayList<>();
	public final Player player;

	public Inventory(Player player) {
		this.player = player;
		// Only the 36 main slots exist here, so getContainerSize gives 36; Minecraft's Inventory
		// also counts the four armor slots and the offhand, 41 in all.
		for (int i = 0; i < 36; i++) items.add(ItemStack.EMPTY);
	}

	@Override
	public int getContainerSize() { return items.size(); }

	@Override
	public ItemStack getItem(int slot) { return items.get(slot); }

	@Override
	public void setItem(int slot, ItemStack stack) { items.set(slot, stack); }
	public Component getDisplayName() { return Component.translatable("container.inventory"); }

	public boolean add(ItemStack stack) {
		for (ItemStack s : items) {
			if (stack.isEmpty()) break;
			if (!s.isEmpty() && ItemStack.isSameItemSameComponents(s, stack) && s.getCount() < s.getMaxStackSize()) {
				int moved = Math.min(stack.getCount(), s.getMaxStackSize() - s.getCount());
				s.grow(moved);
				stack.shrink(moved);
			}
		}
		for (int i = 0; i < items.size() && !stack.isEmpty(); i++) {
			if (items.get(i).isEmpty()) {
				int moved = Math.min(stack.getCount(), stack.getMaxStackSize());
				items.set(i, stack.copyWithCount(moved));
				stack.shrink(moved);
			}
		}
		return stack.isEmpty();
	}

	public int countItem(net.minecraft.world.item.Item item) {
		int n = 0;
		for (ItemStack s : items) if (s.is(item)) n += s.getCount();
		return n;
	}
}
