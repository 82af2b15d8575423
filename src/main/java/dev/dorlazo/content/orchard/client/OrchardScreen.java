/*
 * Draws the harvester menu on flat fills: a light grey panel over the image area, then a darker
 * square behind each menu slot, under the items and labels drawn by `AbstractContainerScreen`.
 */
package dev.dorlazo.content.orchard.client;

import dev.dorlazo.content.orchard.OrchardMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;

/** The harvester's output and the player's inventory, on plain fills (no art). */
public class OrchardScreen extends AbstractContainerScreen<OrchardMenu> {

    public OrchardScreen(OrchardMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
    }

    @Override
    protected void renderBg(GuiGraphics g, float partialTick, int mouseX, int mouseY) {
        g.fill(leftPos, topPos, leftPos + imageWidth, topPos + imageHeight, 0xFFC6C6C6);
        for (Slot slot : menu.slots) {
            // Each square runs from one pixel before the slot to 17 after, an 18-pixel frame
            // around the 16-pixel item.
            g.fill(leftPos + slot.x - 1, topPos + slot.y - 1, leftPos + slot.x + 17, topPos + slot.y + 17, 0xFF8B8B8B);
        }
    }
}
