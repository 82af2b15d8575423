/*
 * Drives the mod's client interface through key presses, clicks at drawn positions and typed
 * characters, with the server side defined through DorlazoUi. One scene registers a tab of rows,
 * buttons, a confirmation, an input and links, then checks which actions reach the registered
 * handler and how the page scrolls. Another places HUD panels around the boss bar, the battle
 * strip and open chat. A third checks that toasts wait while the hub is open and that a question
 * toast follows the current modal.
 */
package dev.dorlazo;

import static org.junit.jupiter.api.Assertions.*;
import com.cobblemon.mod.common.client.CobblemonClient;
import com.cobblemon.mod.common.client.battle.ClientBattle;
import dev.dorlazo.content.api.*;
import dev.dorlazo.content.client.*;
import dev.dorlazo.content.mixin.client.BossHealthOverlayAccessor;
import dev.dorlazo.content.net.Net;
import java.util.*;
import net.minecraft.Util;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.LerpingBossEvent;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;





class UiTest extends GameTest {
	static Component text(String s) {
		return Component.literal(s);
	}

	/** Clicks the first drawn text with this label, where it was drawn. */
	void click(String label) {
		GuiGraphics.Drawn d = mc.render().drawn().stream().filter(t -> label.equals(t.text())).findFirst().orElseThrow(() -> new AssertionError(label));
		mc.click(d.x() + 1, d.y() + 1);
	}

	@Test
	void hubOpensByKeyAndItsRowsButtonsModalInputAndLinksWork() {
		List<String> got = new ArrayList<>();
		// Each "ui" action is recorded as its name followed by the "name" argument.
		// CompoundTag.getString gives "" for a missing key, so a plain button records just "go".
		DorlazoUi.on("ui", (p, action, args) -> got.add(action + args.getString("name")));
		List<Ui.Row> rows = new ArrayList<>(List.of(Ui.Row.header(text("Head")),
				Ui.Row.text(text("Words"), Ui.Button.of(text("Go"), Ui.Act.of("ui", "go")),
						Ui.Button.of(text("Sure"), Ui.Act.of("ui", "sure").confirm(text("Really?")))),
				Ui.Row.text(text("Away"), Ui.Button.of(text("Nowhere"), Ui.Act.of("hub", "open", tab("missing"))),
						Ui.Button.of(text("Back"), Ui.Act.of("hub", "open", tab("home")))),
				Ui.Row.bar(text("Progress"), 3, 10), Ui.Row.input("name", text("Name"), "", Ui.Act.of("ui", "named")), Ui.Row.spacer()));
		// Forty extra rows make the page taller than the screen, so row 39 starts out of view and
		// scrolling can be checked.
		for (int i = 0; i < 40; i++) rows.add(Ui.Row.text(text("row " + i)));
		DorlazoUi.tab("ui", text("UI"), ItemStack.EMPTY, 1, p -> Ui.Page.of("ui", text("UI page"), rows));
		ServerPlayer player = join("Steve");
		Net.Hello hello = ClientState.hello;
		// With no hello from the server, the hub key shows a notice that the server lacks support
		// instead of opening the hub.
		ClientState.hello = null;
		mc.pressKey(GLFW.GLFW_KEY_GRAVE_ACCENT);
		tick(1);
		assertTrue(texts().stream().anyMatch(t -> t.startsWith("This server doesn't")));
		ClientState.hello = hello;
		mc.pressKey(GLFW.GLFW_KEY_GRAVE_ACCENT);
		tick(1);
		assertInstanceOf(HubScreen.class, mc.screen);
		click("UI");
		assertTrue(texts().containsAll(List.of("UI page", "Head", "Words", "Progress", "3/10", "row 0")));
		assertFalse(texts().contains("row 39"));
		click("Go");
		// The first "Sure" only opens the confirmation. Cancel drops it, and the action is sent
		// only after "Yes"; "Nowhere" opens a missing tab and sends nothing to the "ui" handler.
		click("Sure");
		assertTrue(texts().containsAll(List.of("Are you sure?", "Really?")));
		click("Cancel");
		click("Sure");
		click("Yes");
		click("Nowhere");
		assertEquals(List.of("go", "sure"), got);
		click("Name");
		mc.typeChar('a');
		mc.typeChar('b');
		tick(1);
		// Typed text is not sent at once: after one tick only the two button actions are recorded.
		assertEquals(2, got.size());
		long start = System.nanoTime();
		// The lambda equals System.nanoTime() + 300 ms, so for one tick the clock runs 0.3 s
		// ahead, long enough for "ab" to be sent.
		Util.timeSource = () -> System.nanoTime() - start + 300_000_000L + start;
		tick(1);
		Util.timeSource = System::nanoTime;
		mc.typeChar('c');
		// Enter sends the current text straight away, giving "namedabc" right after "namedab".
		mc.pressKey(GLFW.GLFW_KEY_ENTER);
		assertEquals(List.of("go", "sure", "namedab", "namedabc"), got);
		// Focus is taken off the input so that the paging keys scroll the page and are not typed
		// into the field.
		mc.screen.setFocused(null);
		for (int i = 0; i < 6; i++) mc.pressKey(GLFW.GLFW_KEY_PAGE_DOWN);
		assertTrue(texts().contains("row 39"));
		mc.pressKey(GLFW.GLFW_KEY_HOME);
		assertFalse(texts().contains("row 39"));
		mc.scroll(300, 200, -40);
		assertTrue(texts().contains("row 39"));
		mc.pressKey(GLFW.GLFW_KEY_HOME);
		click("Back");
		assertTrue(texts().contains("Welcome to Spooky's Pokémon Dungeon, Steve"));
		click("Guide");
		assertEquals(List.of("https://mc.dungeon.example/"), mc.openedLinks);
		DorlazoUi.pendingModal(player, Ui.Page.modal("m", text("Pop"), List.of(Ui.Row.text(text("Inside")))));
		assertTrue(texts().contains("Inside"));
		click("Close");
		assertNull(ClientState.modal);
		// A hello carrying a newer version makes the refreshed home page show an update notice.
		ClientState.hello = new Net.Hello(1, "9.0.0", hello.tabs(), hello.links());
		DorlazoUi.refresh(player, "home");
		assertTrue(texts().contains("Dungeon Content 9.0.0 is out: click to get it."));
		mc.pressKey(GLFW.GLFW_KEY_GRAVE_ACCENT);
		assertNull(mc.screen);
	}

	static CompoundTag tab(String tab) {
		// Builds the argument tag for a hub "open" action, naming the tab to show.
		CompoundTag args = new CompoundTag();
		args.putString("tab", tab);
		return args;
	}

	@Test
	void hudShowsPanelsTrackerAndBattleStripAndLeavesTheChatAndBossBarsClear() {
		ServerPlayer player = join("Steve");
		Ui.Target target = new Ui.Target(ResourceLocation.withDefaultNamespace("overworld"), player.getX() + 30, player.getY() + 10, player.getZ());
		DorlazoUi.hud(player, new Ui.Hud("nest", Ui.Hud.TOP_CENTER, text("Nest"), Optional.of(target), 0));
		DorlazoUi.hud(player, new Ui.Hud("turn", Ui.Hud.BATTLE, text("Turn 3"), Optional.empty(), 0));
		for (int i = 1; i <= 7; i++) DorlazoUi.hud(player, new Ui.Hud("p" + i, Ui.Hud.TOP_LEFT, text("panel " + i), Optional.empty(), 0));
		List<GuiGraphics.Drawn> drawn = mc.render().drawn();
		// The target is 30 blocks away along x and 10 above, so the tracker reads "30 m" and "▲
		// 10".
		assertTrue(texts().containsAll(List.of("panel 1", "panel 7", "Nest", "30 m", "▲ 10")));
		// The BATTLE panel stays hidden until the client has a battle.
		assertFalse(texts().contains("Turn 3"));
		((BossHealthOverlayAccessor) mc.gui.getBossOverlay()).dorlazo$events().put(UUID.randomUUID(), new LerpingBossEvent(UUID.randomUUID(), text("Boss")));
		int nestY = mc.render().drawn().stream().filter(d -> "Nest".equals(d.text())).findFirst().orElseThrow().y();
		assertTrue(nestY > drawn.stream().filter(d -> "Nest".equals(d.text())).findFirst().orElseThrow().y() + 15, "below the boss bar");
		((BossHealthOverlayAccessor) mc.gui.getBossOverlay()).dorlazo$events().clear();
		CobblemonClient.INSTANCE.setBattle(new ClientBattle());
		assertTrue(texts().contains("Turn 3"));
		CobblemonClient.INSTANCE.setBattle(null);
		// With chat open, the top-left column shows only its first six panels.
		mc.setScreen(new ChatScreen(""));
		assertTrue(texts().contains("panel 6"));
		assertFalse(texts().contains("panel 7"));
	}

	@Test
	void toastsWaitWhileTheHubIsOpenAndTheQuestionToastFollowsTheModal() {
		ServerPlayer player = join("Steve");
		// While the hub is open the toast is held back, and it appears on the first tick after the
		// hub closes.
		mc.setScreen(new HubScreen("home"));
		DorlazoUi.toast(player, new Ui.Toast(Ui.Toast.LEGEND, ItemStack.EMPTY, text("Legend!"), text("Caught"), 3000));
		assertFalse(texts().contains("Legend!"));
		mc.setScreen(null);
		tick(1);
		assertTrue(texts().containsAll(List.of("Legend!", "Caught")));
		// A second pending modal replaces the first, and the question toast shows the newer title
		// with the key hint.
		DorlazoUi.pendingModal(player, Ui.Page.modal("m", text("Vote?"), List.of()));
		DorlazoUi.pendingModal(player, Ui.Page.modal("m", text("Trade?"), List.of()));
		assertTrue(texts().containsAll(List.of("Trade?", "Press ` to answer.")));
		assertFalse(texts().contains("Vote?"));
		DorlazoUi.clearModal(player);
		texts();
		assertFalse(texts().contains("Trade?"));
	}
}
