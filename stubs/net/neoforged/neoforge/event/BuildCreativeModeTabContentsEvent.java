// Stand-in for NeoForge, not the real class.
package net.neoforged.neoforge.event;

import java.util.*;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.*;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class BuildCreativeModeTabContentsEvent extends Event implements IModBusEvent, CreativeModeTab.Output {
	private final ResourceKey<CreativeModeTab> tabKey;
	private final List<ItemStack> entries = new ArrayList<>();
	public BuildCreativeModeTabContentsEvent(ResourceKey<CreativeModeTab> tabKey) { this.tabKey = tabKey; }
	public ResourceKey<CreativeModeTab> getTabKey() { return tabKey; }

	/**
	 * Ignores visibility, while NeoForge uses it to choose between the parent and search tab
	 * lists.
	 */
	@Override
	public void accept(ItemStack stack, CreativeModeTab.TabVisibility visibility) { entries.add(stack); }

	public List<ItemStack> getParentEntries() { return entries; }
}
