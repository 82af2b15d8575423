/*
 * The container menu for the harvester: its output slots come first, then 27 inventory slots and 9
 * hotbar slots. Players can take output but never put items into it. Shift-click relies on the
 * output occupying indices 0 to outputSlots-1.
 */
package dev.dorlazo.content.orchard;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.items.SlotItemHandler;

/** The harvester's output above the player's inventory; produce only comes out. */
public class OrchardMenu extends AbstractContainerMenu {

    private final OrchardHarvesterBlockEntity harvester;
    private final int outputSlots;

    /** The client's copy, for the harvester at the position the server sent. */
    public OrchardMenu(int containerId, Inventory inventory, RegistryFriendlyByteBuf data) {
        // The client finds the harvester through the position the server wrote; the cast needs
        // that block entity to exist on the client.
        this(containerId, inventory, (OrchardHarvesterBlockEntity) inventory.player.level().getBlockEntity(data.readBlockPos()));
    }

    public OrchardMenu(int containerId, Inventory inventory, OrchardHarvesterBlockEntity harvester) {
        super(Orchard.MENU.get(), containerId);
        this.harvester = harvester;
        this.outputSlots = harvester.output().getSlots();
        for (int i = 0; i < outputSlots; i++) {
            // Nine per row, 18 pixels apart: output slot 10 is column 1, row 1, at x 26, y 36.
            addSlot(new SlotItemHandler(harvester.output(), i, 8 + i % 9 * 18, 18 + i / 9 * 18) {
                @Override
                public boolean mayPlace(ItemStack stack) {
                    // Blocks any insertion by players, including drag and shift-click into output.
                    return false;
                }
            });
        }
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Inventory indices 9 to 35 are the main rows; 0 to 8 follow as the hotbar at y
                // 142.
                addSlot(new Slot(inventory, 9 + row * 9 + col, 8 + col * 18, 84 + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            addSlot(new Slot(inventory, col, 8 + col * 18, 142));
        }
    }

    /** Shift-click moves an output stack into the inventory; nothing goes the other way. */
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = slots.get(index);
        // Shift-click from an inventory slot, or from an empty slot, does nothing.
        if (index >= outputSlots || !slot.hasItem()) {
            return ItemStack.EMPTY;
        }
        ItemStack stack = slot.getItem().copy();
        ItemStack moved = stack.copy();
        // `moveItemStackTo` shrinks `stack` as it places items, and with reverse true it fills
        // from the hotbar end first.
        if (!moveItemStackTo(stack, outputSlots, slots.size(), true)) {
            return ItemStack.EMPTY;
        }
        // Whatever did not fit stays in the output slot; the original count is returned as
        // `moved`.
        slot.set(stack.isEmpty() ? ItemStack.EMPTY : stack);
        return moved;
    }

    @Override
    public boolean stillValid(Player player) {
        // 64 is 8 squared, so the menu closes beyond 8 blocks from the harvester's centre or once
        // it is removed.
        return !harvester.isRemoved() && player.distanceToSqr(Vec3.atCenterOf(harvester.getBlockPos())) <= 64;
    }
}
