// Stand-in for Minecraft, not the real class.
package net.minecraft.world.item;

import java.util.*;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.*;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.*;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
	public static final ItemStack EMPTY = new ItemStack((Void) null);
	/**
	 * Items travel as their id string with no component patch; Minecraft's codec sends the item's
	 * registry id number and its data components.
	 */
	public static final StreamCodec<RegistryFriendlyByteBuf, ItemStack> OPTIONAL_STREAM_CODEC = StreamCodec.of((buf, stack) -> {
		if (stack.isEmpty()) {
			buf.writeVarInt(0);
			return;
		}
		buf.writeVarInt(stack.getCount());
		buf.writeUtf(BuiltInRegistries.ITEM.getKey(stack.getItem()).toString());
	}, buf -> {
		int count = buf.readVarInt();
		return count <= 0 ? EMPTY : new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse(buf.readUtf())), count);
	});
	private final Item item;
	private int count;
	private ItemStack(Void empty) { this.item = null; }
	public ItemStack(ItemLike item) { this(item, 1); }

	public ItemStack(ItemLike item, int count) {
		this.item = item == null ? null : item.asItem();
		this.count = count;
	}

	public boolean isEmpty() { return item == null || item == Items.AIR || count <= 0; }
	public Item getItem() { return isEmpty() ? Items.AIR : item; }
	public int getCount() { return isEmpty() ? 0 : count; }
	public void setCount(int count) { if (this != EMPTY) this.count = count; }
	public void grow(int n) { setCount(count + n); }
	public void shrink(int n) { grow(-n); }

	public ItemStack split(int n) {
		int taken = Math.min(n, getCount());
		ItemStack out = copyWithCount(taken);
		shrink(taken);
		return out;
	}

	public boolean is(Item other) { return getItem() == other; }
	public int getMaxStackSize() { return getItem().getDefaultMaxStackSize(); }
	public ItemStack copy() { return isEmpty() ? EMPTY : new ItemStack(item, count); }
	public ItemStack copyWithCount(int n) { return isEmpty() || n <= 0 ? EMPTY : new ItemStack(item, n); }
	public static boolean isSameItem(ItemStack a, ItemStack b) { return a.getItem() == b.getItem(); }
	/**
	 * Components are not compared here, so any two stacks of one item count as equal; Minecraft
	 * also requires equal data components.
	 */
	public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) { return isSameItem(a, b); }
	public static boolean matches(ItemStack a, ItemStack b) { return isSameItem(a, b) && a.getCount() == b.getCount(); }
	public Rarity getRarity() { return getItem().getRarity(); }
	public boolean hasFoil() { return getItem().isFoil(this); }
	public Component getHoverName() { return getItem().getName(this); }

	public List<Component> getTooltipLines(Item.TooltipContext context, Player player, TooltipFlag flag) {
		List<Component> lines = new ArrayList<>();
		MutableComponent name = Component.empty().append(getHoverName()).withStyle(getRarity().color());
		lines.add(name);
		getItem().appendHoverText(this, context, lines, flag);
		return lines;
	}

	/**
	 * Only id and count are written; Minecraft also saves the stack's data components.
	 */
	public Tag save(HolderLookup.Provider registries) {
		CompoundTag tag = new CompoundTag();
		tag.putString("id", BuiltInRegistries.ITEM.getKey(getItem()).toString());
		tag.putInt("count", getCount());
		return tag;
	}

	public static ItemStack parseOptional(HolderLookup.Provider registries, CompoundTag tag) {
		if (tag.isEmpty()) return EMPTY;
		return new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse(tag.getString("id"))), tag.getInt("count"));
	}

	@Override
	public String toString() { return getCount() + " " + getItem(); }
}
