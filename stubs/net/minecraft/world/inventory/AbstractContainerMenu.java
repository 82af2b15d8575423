// Stand-in for Minecraft, not the real class.
package net.minecraft.world.inventory;

import java.util.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
	public final List<Slot> slots = new ArrayList<>();
	private final List<ItemStack> remoteSlots = new ArrayList<>();
	private final MenuType<?> menuType;
	public final int containerId;
	private ContainerSynchronizer synchronizer;

	protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
		this.menuType = menuType;
		this.containerId = containerId;
	}

	public MenuType<?> getType() { return menuType; }

	protected Slot addSlot(Slot slot) {
		slot.index = slots.size();
		slots.add(slot);
		remoteSlots.add(ItemStack.EMPTY);
		return slot;
	}

	public Slot getSlot(int index) { return slots.get(index); }
	public abstract ItemStack quickMoveStack(Player player, int index);
	public abstract boolean stillValid(Player player);
	public void removed(Player player) {}

	public void setSynchronizer(ContainerSynchronizer synchronizer) {
		this.synchronizer = synchronizer;
		broadcastChanges();
	}

	/**
	 * Only slot contents are synchronised; Minecraft also sends the carried stack and data slots.
	 */
	public void broadcastChanges() {
		for (int i = 0; i < slots.size(); i++) {
			ItemStack now = slots.get(i).getItem();
			if (!ItemStack.matches(now, remoteSlots.get(i))) {
				remoteSlots.set(i, now.copy());
				if (synchronizer != null) synchronizer.sendSlotChange(this, i, now.copy());
			}
		}
	}

	public void setItem(int slot, int stateId, ItemStack stack) { getSlot(slot).set(stack); }

	/**
	 * Only shift-click moves are handled; Minecraft's clicked also does pickups, swaps, throws,
	 * drags and the other click types, which do nothing here.
	 */
	public void clicked(int slotId, int button, ClickType type, Player player) {
		if (type != ClickType.QUICK_MOVE || slotId < 0) return;
		for (ItemStack moved = quickMoveStack(player, slotId); !moved.isEmpty() && ItemStack.isSameItem(getSlot(slotId).getItem(), moved);
			 moved = quickMoveStack(player, slotId)) {
		}
	}

	protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
		boolean moved = false;
		for (int pass = 0; pass < 2 && !stack.isEmpty(); pass++) {
			for (int n = 0; n < end - start && !stack.isEmpty(); n++) {
				Slot slot = slots.get(reverse ? end - 1 - n : start + n);
				ItemStack in = slot.getItem();
				if (pass == 0 && !in.isEmpty() && ItemStack.isSameItemSameComponents(in, stack)) {
					int room = Math.min(slot.getMaxStackSize(in), in.getMaxStackSize()) - in.getCount();
					if (room > 0) {
						int m = Math.min(room, stack.getCount());
						slot.set(in.copyWithCount(in.getCount() + m));
						stack.shrink(m);
						moved = true;
					}
				} else if (pass == 1 && in.isEmpty() && slot.mayPlace(stack)) {
					int m = Math.min(slot.getMaxStackSize(stack), stack.getCount());
					slot.set(stack.split(m));
					moved = true;
				}
			}
		}
		return moved;
	}
}
