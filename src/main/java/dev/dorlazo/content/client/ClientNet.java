/*
 * Applies each server packet to ClientState's static fields, which the hub, the HUD layer and mark
 * lookups read. Empty payloads act as deletions: a modal with no rows and an empty title closes
 * it, and a HUD line with empty text is removed.
 */
package dev.dorlazo.content.client;

import dev.dorlazo.content.api.Ui;
import dev.dorlazo.content.net.Net;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

/** Folds server-sent state into {@link ClientState} and nudges an open hub to redraw. */
final class ClientNet implements Net.ClientSink {

	@Override
	public void hello(Net.Hello hello) {
		ClientState.hello = hello;
	}

	@Override
	public void page(Net.ShowPage payload) {
		Ui.Page page = payload.page();
		Minecraft mc = Minecraft.getInstance();
		if (page.modal()) {
			boolean close = page.rows().isEmpty() && page.title().getString().isEmpty();
			ClientState.modal = close ? null : page;
			// The toast branches run only when the hub is not the open screen; a close then just
			// dismisses the question toast.
			if (mc.screen instanceof HubScreen hub) hub.contentChanged();
			else if (close) DorlazoToast.dismissQuestion();
			// Opens the hub straight away when no screen is up and the server asks for it;
			// otherwise the modal is announced as a toast with the menu key hint.
			else if (mc.screen == null && payload.open()) mc.setScreen(new HubScreen(ClientState.lastTab));
			else DorlazoToast.showQuestion(new Ui.Toast(Ui.Toast.INFO, ItemStack.EMPTY, page.title(),
					Component.translatable("dorlazo_content.hub.press_key",
							DorlazoContentClient.MENU.getTranslatedKeyMessage()), 6000));
		} else {
			// One page per tab; a later page for the same tab replaces the earlier one.
			ClientState.PAGES.put(page.tab(), page);
			if (mc.screen instanceof HubScreen hub) hub.contentChanged();
		}
	}

	@Override
	public void hud(Net.ShowHud payload) {
		Ui.Hud hud = payload.hud();
		if (hud.text().getString().isEmpty()) {
			ClientState.HUDS.remove(hud.id());
		} else {
			// A ttl of zero or less stores 0, which ClientState.tick never expires; ticks 100 with
			// ttl 40 gives 140, removed on the tick that reaches 141.
			ClientState.HUDS.put(hud.id(), new ClientState.HudEntry(hud,
					hud.ttlTicks() > 0 ? ClientState.ticks + hud.ttlTicks() : 0));
		}
	}

	@Override
	public void toast(Net.ShowToast payload) {
		DorlazoToast.show(payload.toast());
	}

	@Override
	public void abilityBook(Net.AbilityBook book) {
		// The book is a full replacement, so abilities missing from it are dropped.
		ClientState.ABILITIES.clear();
		book.abilities().forEach(a -> ClientState.ABILITIES.put(a.id(), a));
	}

	@Override
	public void marks(Net.Marks payload) {
		Map<UUID, Byte> source = ClientState.MARKS
				.computeIfAbsent(payload.source(), k -> new HashMap<>());
		// A full update replaces this source's marks; otherwise only the listed Pokémon change,
		// and bits of zero delete their entry.
		if (payload.full()) source.clear();
		payload.marks().forEach((id, bits) -> {
			if (bits == 0) source.remove(id); else source.put(id, bits);
		});
	}
}
