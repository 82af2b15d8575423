// Stand-in for Minecraft, not the real class.
package net.minecraft.world.level.block.state;

import com.google.gson.*;
import java.io.*;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.BlockHitResult;

public abstract class BlockBehaviour {
	protected final Properties properties;
	protected BlockBehaviour(Properties properties) { this.properties = properties; }

	protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
		return InteractionResult.PASS;
	}

	protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {}

	protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
		if (!newState.is(state.getBlock())) level.removeBlockEntity(pos);
	}

	/**
	 * Reads the JSON from the classpath and adds one of each plain item entry, ignoring
	 * conditions, functions and nested entries; Minecraft rolls the table through its loot system.
	 */
	protected List<ItemStack> getDrops(BlockState state, LootParams.Builder params) {
		ResourceLocation id = BuiltInRegistries.BLOCK.getKey(state.getBlock());
		URL url = BlockBehaviour.class.getClassLoader()
				.getResource("data/" + id.getNamespace() + "/loot_table/blocks/" + id.getPath() + ".json");
		List<ItemStack> drops = new ArrayList<>();
		if (url == null) return drops;
		try (Reader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
			JsonObject table = JsonParser.parseReader(in).getAsJsonObject();
			if (!table.has("pools")) return drops;
			for (JsonElement pool : table.getAsJsonArray("pools")) {
				for (JsonElement entry : pool.getAsJsonObject().getAsJsonArray("entries")) {
					JsonObject e = entry.getAsJsonObject();
					if ("minecraft:item".equals(e.get("type").getAsString())) {
						drops.add(new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse(e.get("name").getAsString()))));
					}
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return drops;
	}

	public static class Properties {
		MapColor mapColor = MapColor.NONE;
		float strength;
		SoundType sound = SoundType.STONE;
		boolean occlusion = true;
		/**
		 * Every state conducts redstone by default here; Minecraft's default tests whether the
		 * collision shape is a full block.
		 */
		StatePredicate redstoneConductor = (state, level, pos) -> true;

		public static Properties of() { return new Properties(); }

		public Properties mapColor(MapColor color) {
			this.mapColor = color;
			return this;
		}

		/**
		 * Only one value is stored; Minecraft sets both destroy time and explosion resistance from
		 * it.
		 */
		public Properties strength(float strength) {
			this.strength = strength;
			return this;
		}

		public Properties sound(SoundType sound) {
			this.sound = sound;
			return this;
		}

		public Properties noOcclusion() {
			this.occlusion = false;
			return this;
		}

		public Properties isRedstoneConductor(StatePredicate predicate) {
			this.redstoneConductor = predicate;
			return this;
		}
	}

	@FunctionalInterface
	public interface StatePredicate {
		boolean test(BlockState state, BlockGetter level, BlockPos pos);
	}
}
