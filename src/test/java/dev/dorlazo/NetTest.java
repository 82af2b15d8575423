/*
 * Tests the mod's networking end to end on the test client and server. It covers the hello sent on
 * join, the required-client check, hub open, close and dismiss actions, action dispatch with its
 * rate limit and one-time error logging, and the DorlazoUi calls that set pages, HUDs, marks,
 * modals and toasts on the client. The tests read ClientState right after each send or server
 * call, with no ticks between, except where a HUD's expiry is awaited.
 */
package dev.dorlazo;

import static org.junit.jupiter.api.Assertions.*;
import com.mojang.authlib.GameProfile;
import dev.dorlazo.content.api.*;
import dev.dorlazo.content.client.*;
import dev.dorlazo.content.net.Net;
import java.io.*;
import java.util.*;
import java.util.concurrent.atomic.AtomicInteger;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.common.util.FakePlayer;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.Test;





class NetTest extends GameTest {
	/**
	 * Sends a Net.Action from the client. A null tab leaves args empty, which is what close,
	 * dismiss and the counted actions use.
	 */
	static void send(String target, String action, String tab) {
		CompoundTag args = new CompoundTag();
		if (tab != null) args.putString("tab", tab);
		PacketDistributor.sendToServer(new Net.Action(target, action, args));
	}

	/**
	 * A one-row modal page with the id "m"; only its title differs between uses.
	 */
	static Ui.Page modal(String title) {
		return Ui.Page.modal("m", Component.literal(title), List.of(Ui.Row.text(Component.literal("?"))));
	}

	@Test
	void helloCarriesVersionTabsByOrderThenIdLinksAndTheAbilityBook() {
		// Both tabs share order 5, so the hello must order them by id, alpha before zeta. Home
		// must still come first.
		DorlazoUi.tab("zeta", Component.literal("Z"), ItemStack.EMPTY, 5, p -> null);
		DorlazoUi.tab("alpha", Component.literal("A"), ItemStack.EMPTY, 5, p -> null);
		DorlazoUi.abilityBook(() -> List.of(new Ui.Ability("intimidate", Component.literal("Intimidate"),
				Component.literal("Fewer wild battles"), Component.literal("No wild battles"), (byte) 0)));
		join("Steve");
		Net.Hello hello = ClientState.hello;
		assertEquals(DorlazoUi.PROTOCOL, hello.protocol());
		// This version string is the same one that appears in the home page footer.
		assertEquals("1.2.0", hello.version());
		List<String> tabs = hello.tabs().stream().map(Ui.Tab::id).toList();
		assertEquals(0, tabs.indexOf("home"));
		assertEquals(tabs.indexOf("alpha") + 1, tabs.indexOf("zeta"));
		assertEquals("Patch notes", hello.links().get(1).label().getString());
		assertEquals("No wild battles", ClientState.ABILITIES.get("intimidate").legendary().getString());
		// A FakePlayer never joined through the client, so has() is false. page() to it must
		// return without throwing.
		FakePlayer fake = new FakePlayer(server.overworld(), new GameProfile(UUID.randomUUID(), "Machine"));
		assertFalse(DorlazoUi.has(fake));
		DorlazoUi.page(fake, modal("nobody sees this"));
	}

	@Test
	void clientWithoutTheModIsTurnedAwayAndOneWithItJoins() {
		// The listener is built with no channels, so it lacks require_client. RequireClient's task
		// then disconnects it with the install message before it enters the player list.
		ClientPacketListener vanilla = new ClientPacketListener(null, Set.of());
		server.connect(vanilla.getConnection(), new GameProfile(UUID.randomUUID(), "Vanilla"));
		assertTrue(vanilla.getConnection().getDisconnectedReason().getString().contains("Dorlazo Content"));
		assertTrue(server.getPlayerList().getPlayers().isEmpty());
		join("Steve");
		assertEquals(1, server.getPlayerList().getPlayers().size());
	}

	@Test
	void hubOpenReplaysThePendingModalAndFallsBackToTheFirstTab() {
		ServerPlayer player = join("Steve");
		// The pending modal is held on the server. Clearing the client's copy first shows that the
		// next open sends it again.
		DorlazoUi.pendingModal(player, modal("Question"));
		ClientState.modal = null;
		// An unknown tab falls back to the first tab, home, which then becomes the player's open
		// tab.
		send("hub", "open", "no_such_tab");
		assertEquals("Question", ClientState.modal.title().getString());
		assertEquals("home", DorlazoUi.openTab(player));
		assertTrue(ClientState.PAGES.containsKey("home"));
		send("hub", "close", null);
		assertNull(DorlazoUi.openTab(player));
		// dismiss drops the pending modal, so a later open sends none.
		send("hub", "dismiss", null);
		ClientState.modal = null;
		send("hub", "open", "home");
		assertNull(ClientState.modal);
	}

	@Test
	void actionsReachTheirHandlerWithinTheRateLimitAndAFailureIsLoggedOnce() {
		AtomicInteger calls = new AtomicInteger();
		DorlazoUi.on("count", (p, action, args) -> calls.incrementAndGet());
		DorlazoUi.on("boom", (p, action, args) -> { throw new IllegalStateException("boom"); });
		DorlazoUi.tab("broken", Component.literal("Broken"), ItemStack.EMPTY, 9, p -> { throw new IllegalStateException(); });
		join("Steve");
		PrintStream err = System.err;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		// System.err is swapped for a buffer so the failure lines can be counted. The finally
		// block restores it even if a send throws.
		System.setErr(new PrintStream(log, true));
		try {
			for (int i = 0; i < 2; i++) {
				send("boom", "x", null);
				send("hub", "open", "broken");
			}
		} finally {
			System.setErr(err);
		}
		// Each failing source is hit twice but logs once: one line for the boom handler and one
		// for the broken tab, hence two matches.
		assertEquals(2, log.toString().split("logged once").length - 1, log.toString());
		for (int i = 0; i < 60; i++) send("count", "x", null);
		// Sixty actions sent at once are cut down by the rate limit to between 30 and 40 handled
		// calls.
		assertTrue(calls.get() >= 30 && calls.get() <= 40, "calls " + calls);
	}

	@Test
	void serverApiChangesWhatTheClientHolds() {
		ServerPlayer player = join("Steve");
		Ui.Button[] many = new Ui.Button[17];
		Arrays.fill(many, Ui.Button.of(Component.literal("B"), Ui.Act.of("x", "y")));
		DorlazoUi.page(player, Ui.Page.of("t", Component.literal("T"), List.of(Ui.Row.text(Component.literal("r"), many), Ui.Row.spacer())));
		// Seventeen buttons on one row arrive as 16, and the spacer row arrives with none.
		assertEquals(List.of(16, 0), ClientState.PAGES.get("t").rows().stream().map(r -> r.buttons().size()).toList());
		// refresh returns false while home is not the open tab. Once it is open, refresh returns
		// true and sends it again.
		assertFalse(DorlazoUi.refresh(player, "home"));
		send("hub", "open", "home");
		ClientState.PAGES.clear();
		assertTrue(DorlazoUi.refresh(player, "home"));
		assertTrue(ClientState.PAGES.containsKey("home"));
		DorlazoUi.hud(player, new Ui.Hud("h", Ui.Hud.TOP_LEFT, Component.literal("Hi"), Optional.empty(), 5));
		assertTrue(ClientState.HUDS.containsKey("h"));
		// The hud sent with 5 is still there at once and gone after 7 ticks. The one sent with 0
		// is removed by clearHud.
		tick(7);
		assertFalse(ClientState.HUDS.containsKey("h"));
		DorlazoUi.hud(player, new Ui.Hud("h", Ui.Hud.TOP_LEFT, Component.literal("Hi"), Optional.empty(), 0));
		DorlazoUi.clearHud(player, "h");
		assertFalse(ClientState.HUDS.containsKey("h"));
		UUID mon = UUID.randomUUID();
		// Marks from the lead and pastures sources combine by OR. Sending lead again with an empty
		// map clears only MARK_LEAD and keeps MARK_EGGS_OFF from pastures.
		DorlazoUi.marks(player, "lead", true, Map.of(mon, Ui.MARK_LEAD));
		DorlazoUi.marks(player, "pastures", false, Map.of(mon, Ui.MARK_EGGS_OFF));
		assertEquals(Ui.MARK_LEAD | Ui.MARK_EGGS_OFF, ClientState.marks(mon));
		DorlazoUi.marks(player, "lead", true, Map.of());
		assertEquals(Ui.MARK_EGGS_OFF, ClientState.marks(mon));
		// ask opens the hub screen with the modal set on the client; clearModal removes the modal
		// again.
		DorlazoUi.ask(player, modal("Sure?"));
		assertInstanceOf(HubScreen.class, mc.screen);
		assertEquals("Sure?", ClientState.modal.title().getString());
		DorlazoUi.clearModal(player);
		assertNull(ClientState.modal);
		// The hub screen is closed and one tick run before the toast, so that texts() reads the
		// toast's title and body from the frame.
		mc.setScreen(null);
		tick(1);
		DorlazoUi.toast(player, new Ui.Toast(Ui.Toast.RARE, ItemStack.EMPTY, Component.literal("Shiny!"), Component.literal("Go"), 3000));
		assertTrue(texts().containsAll(List.of("Shiny!", "Go")));
	}
}
