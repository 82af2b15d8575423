/*
 * Client-side entry point: it installs ClientNet as the receiver for server packets, registers the
 * menu key and a GUI layer drawn above all others (the HUD stack, then the lead badge), and hooks
 * client ticks and logout. Each tick advances ClientState and turns queued menu key presses into
 * openMenu calls, while logout wipes ClientState. The first tick also runs a once-per-install
 * check that moves a rebound, clashing menu key back to its default.
 */
package dev.dorlazo.content.client;

import com.mojang.blaze3d.platform.InputConstants;

import dev.dorlazo.content.DorlazoContent;
import dev.dorlazo.content.api.Ui;
import dev.dorlazo.content.client.cobblemon.CobblemonHooks;
import dev.dorlazo.content.client.cobblemon.LeadBadge;
import dev.dorlazo.content.net.Net;
import dev.dorlazo.content.orchard.client.OrchardClient;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.common.NeoForge;

import org.lwjgl.glfw.GLFW;

/** Client bootstrap: the menu key, the HUD layer, and {@link ClientState}. */
@Mod(value = "dorlazo_content", dist = Dist.CLIENT)
public final class DorlazoContentClient {

	/** Opens the hub; the grave accent key by default. */
	public static final KeyMapping MENU = new KeyMapping(
			"key.dorlazo_content.menu", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_GRAVE_ACCENT,
			"key.categories.dorlazo_content");

	/**
	 * Keeps the key-clash check to the first client tick of a session.
	 */
	private static boolean keyChecked;

	public DorlazoContentClient(IEventBus modBus) {
		Net.client = new ClientNet();
		modBus.addListener((RegisterKeyMappingsEvent event) -> event.register(MENU));
		modBus.addListener((RegisterGuiLayersEvent event) -> event.registerAboveAll(
				ResourceLocation.fromNamespaceAndPath("dorlazo_content", "hud"),
				(g, delta) -> { HudLayer.render(g, delta); LeadBadge.render(g); }));
		NeoForge.EVENT_BUS.addListener((ClientTickEvent.Post event) -> tick());
		// Clearing drops hello too, so openMenu shows the not-connected toast until the next
		// server hello.
		NeoForge.EVENT_BUS.addListener((ClientPlayerNetworkEvent.LoggingOut event) -> ClientState.clear());
		CobblemonHooks.init(modBus);
		OrchardClient.init(modBus);
	}

	/**
	 * Runs once per install, guarded by a flag file in the config directory: if the menu key
	 * has been rebound and now shares its key with another mapping, it goes back to its default.
	 */
	private static void moveMenuOffSharedKey() {
		Minecraft mc = Minecraft.getInstance();
		Path flag = FMLPaths.CONFIGDIR.get().resolve("dorlazo_content_menu_key.txt");
		try {
			// A key still at its default returns before the flag is written, so the check waits
			// for a later launch on which the key has been rebound.
			if (Files.exists(flag) || MENU.isDefault()) return;
			// The flag is written before the scan, so even when no clash is found the check never
			// runs again.
			Files.writeString(flag,
					"The Dungeon menu key was checked once for clashes with other mods' keys.\n");
			for (KeyMapping other : mc.options.keyMappings) {
				if (other == MENU || !other.getKey().equals(MENU.getKey())) continue;
				DorlazoContent.LOG.info("Dorlazo menu key {} is shared with {}: moved to {}",
						MENU.getKey().getName(), other.getName(), MENU.getDefaultKey().getName());
				MENU.setKey(MENU.getDefaultKey());
				// resetMapping rebuilds the key-to-mapping lookup so the new key works at once;
				// save writes it to the options file.
				KeyMapping.resetMapping();
				mc.options.save();
				break;
			}
		} catch (IOException e) {
			// keyChecked is already set, so a failed check is not retried this session.
			DorlazoContent.LOG.warn("Dorlazo menu key check skipped", e);
		}
	}

	private static void tick() {
		if (!keyChecked) {
			keyChecked = true;
			moveMenuOffSharedKey();
		}
		// ClientState.tick ages HUD lines out; the loop after it drains every press queued since
		// the last tick, one openMenu call each.
		ClientState.tick();
		while (MENU.consumeClick()) openMenu();
	}

	public static void openMenu() {
		Minecraft mc = Minecraft.getInstance();
		if (mc.player == null) return;
		if (!ClientState.connected()) {
			DorlazoToast.show(new Ui.Toast(Ui.Toast.INFO, ItemStack.EMPTY,
					Component.translatable("dorlazo_content.hub.title"),
					Component.translatable("dorlazo_content.hub.not_connected"), 5000));
			return;
		}
		mc.setScreen(new HubScreen(ClientState.lastTab));
	}
}
