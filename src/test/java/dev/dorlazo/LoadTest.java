/*
 * Tests what the mod registers once the game has loaded: blocks, block entity, menu, network
 * channels, the stress value, creative tab contents, the server config, trophy items, and the
 * client's key and HUD layer. Start keeps one build event per creative tab, and items() reads the
 * entries each event collected. The menu key test changes a shared key binding and a config file,
 * and puts the key back before it ends.
 */
package dev.dorlazo;

import static org.junit.jupiter.api.Assertions.*;
import com.simibubi.create.api.stress.BlockStressValues;
import dev.dorlazo.content.client.*;
import dev.dorlazo.content.orchard.*;
import dev.dorlazo.content.trophy.Trophies;
import dev.dorlazo.example.Start;
import earth.terrarium.heracles.client.HeraclesClient;
import java.lang.reflect.Method;
import java.nio.file.*;
import java.util.List;
import java.util.stream.Stream;
import net.minecraft.ChatFormatting;
import net.minecraft.client.KeyMapping;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.*;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.network.registration.NetworkRegistry;
import org.junit.jupiter.api.Test;






class LoadTest extends GameTest {
	static ResourceLocation id(String path) {
		return ResourceLocation.fromNamespaceAndPath("dorlazo_content", path);
	}

	static List<Item> items(BuildCreativeModeTabContentsEvent tab) {
		return tab.getParentEntries().stream().map(ItemStack::getItem).toList();
	}

	@Test
	void contentIsRegisteredOnTheModBus() throws Exception {
		assertInstanceOf(OrchardHarvesterBlock.class, BuiltInRegistries.BLOCK.get(id("orchard_harvester")));
		assertNotNull(BuiltInRegistries.BLOCK_ENTITY_TYPE.get(id("orchard_harvester")));
		assertNotNull(BuiltInRegistries.MENU.get(id("orchard_harvester")));
		// require_client is the channel that RequireClient's configuration check uses, next to
		// hello and act.
		assertTrue(NetworkRegistry.getChannels().containsAll(List.of(id("hello"), id("act"), id("require_client"))));
		assertEquals(4.0, BlockStressValues.IMPACTS.get(Orchard.BLOCK.get()).getAsDouble());
		assertEquals(List.of(Orchard.ITEM.get()), items(Start.TABS.get(Start.CREATE_TAB)));
		// The orchard server config file must exist on disk after load and hold a default of 2
		// kept-loaded orchards per player.
		String config = Files.readString(FMLPaths.CONFIGDIR.get().resolve("dorlazo_content-orchard-server.toml"));
		assertTrue(config.contains("maxKeptLoadedPerPlayer = 2"), config);
	}

	@Test
	void trophiesAreEpicFoiledSinglesInToolsAndUtilitiesOnly() {
		List<Item> trophies = Stream.of(Trophies.IDS).map(t -> BuiltInRegistries.ITEM.get(id("trophy_" + t))).toList();
		for (Item trophy : trophies) {
			ItemStack stack = new ItemStack(trophy);
			assertEquals(1, stack.getMaxStackSize());
			assertEquals(Rarity.EPIC, stack.getRarity());
			assertTrue(stack.hasFoil());
			// Tooltip entry 1 sits right under the name. It must be gray and start with "Beat ".
			Component line = stack.getTooltipLines(Item.TooltipContext.EMPTY, null, TooltipFlag.NORMAL).get(1);
			assertEquals(ChatFormatting.GRAY.getColor(), line.getStyle().getColor());
			assertTrue(line.getString().startsWith("Beat "), line.getString());
		}
		// The trophies are listed in Trophies.IDS order, so index 4 is the red one.
		assertEquals("Red Trophy", new ItemStack(trophies.get(4)).getHoverName().getString());
		// Every tab event is checked: Tools and Utilities must hold all the trophies, in order,
		// and every other tab must hold none.
		Start.TABS.forEach((tab, event) -> assertEquals(tab == CreativeModeTabs.TOOLS_AND_UTILITIES ? trophies : List.of(),
				items(event).stream().filter(trophies::contains).toList(), tab.location().toString()));
	}

	@Test
	void clientRegistersItsKeyAndHudAndForgetsTheServerOnLogout() {
		assertTrue(List.of(mc.options.keyMappings).contains(DorlazoContentClient.MENU));
		assertTrue(mc.gui.layers.containsKey(id("hud")));
		join("Steve");
		assertTrue(ClientState.connected());
		// Disconnecting must clear the connected flag and drop every cached page.
		mc.disconnect();
		assertFalse(ClientState.connected());
		assertTrue(ClientState.PAGES.isEmpty());
	}

	@Test
	void menuKeyLeavesAKeyItSharesOncePerInstall() throws Exception {
		// The private check is run twice around a flag file. With no file, a menu key that shares
		// the inventory key is reset to its default and the file is written. With the file
		// present, the same clash is left as it is.
		Method check = DorlazoContentClient.class.getDeclaredMethod("moveMenuOffSharedKey");
		check.setAccessible(true);
		Path flag = FMLPaths.CONFIGDIR.get().resolve("dorlazo_content_menu_key.txt");
		KeyMapping menu = DorlazoContentClient.MENU;
		Files.deleteIfExists(flag);
		menu.setKey(mc.options.keyInventory.getKey());
		check.invoke(null);
		assertTrue(menu.isDefault());
		assertTrue(Files.exists(flag));
		menu.setKey(mc.options.keyInventory.getKey());
		check.invoke(null);
		assertFalse(menu.isDefault());
		// The menu key goes back to its default, and the key lookup is rebuilt so later tests see
		// the normal bindings.
		menu.setKey(menu.getDefaultKey());
		KeyMapping.resetMapping();
	}

	@Test
	void heraclesFixRunsHeraclesClientInit() {
		// The count is 1 for the whole run, because GameTest's static block loads the game only
		// once.
		assertEquals(1, HeraclesClient.initCount());
	}
}
