// Stand-in for Minecraft, not the real class.
package net.minecraft.world.item;

import java.util.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.Block;

public class Item implements ItemLike {
	public static final Map<Block, Item> BY_BLOCK = new HashMap<>();
	private final int maxStackSize;
	private final Rarity rarity;
	private String descriptionId;

	public Item(Properties properties) {
		this.maxStackSize = properties.maxStackSize;
		this.rarity = properties.rarity;
	}

	@Override
	public Item asItem() { return this; }
	public int getDefaultMaxStackSize() { return maxStackSize; }
	public Rarity getRarity() { return rarity; }
	/**
	 * Always false here; Minecraft shows the glint for enchanted stacks.
	 */
	public boolean isFoil(ItemStack stack) { return false; }
	public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {}
	public InteractionResult useOn(UseOnContext context) { return InteractionResult.PASS; }

	public String getDescriptionId() {
		if (descriptionId == null) {
			ResourceLocation id = BuiltInRegistries.ITEM.getKey(this);
			descriptionId = "item." + id.getNamespace() + "." + id.getPath().replace('/', '.');
		}
		return descriptionId;
	}

	public Component getName(ItemStack stack) { return Component.translatable(getDescriptionId()); }

	@Override
	public String toString() { return BuiltInRegistries.ITEM.getKey(this).toString(); }

	public static class Properties {
		int maxStackSize = 64;
		Rarity rarity = Rarity.COMMON;

		public Properties stacksTo(int max) {
			this.maxStackSize = max;
			return this;
		}

		public Properties rarity(Rarity rarity) {
			this.rarity = rarity;
			return this;
		}
	}

	public interface TooltipContext {
		TooltipContext EMPTY = new TooltipContext() {};

		/**
		 * The level is ignored and EMPTY returned; Minecraft's context gives access to the level's
		 * registries.
		 */
		static TooltipContext of(Level level) { return EMPTY; }
	}
}
