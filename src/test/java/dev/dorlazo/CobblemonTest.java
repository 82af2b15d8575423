/*
 * Tests the client-side Cobblemon additions against a running game. Each test joins a player and
 * then feeds in state, either straight into ClientState or through the server-side DorlazoUi
 * calls. It then reads back the texts the client drew, the marks it keeps per Pokémon, the handler
 * actions and the sound played. The client is shared by every test, so a test that changes the
 * party slot puts it back at the end.
 */
package dev.dorlazo;

import static org.junit.jupiter.api.Assertions.*;
import com.cobblemon.mod.common.client.CobblemonClient;
import com.cobblemon.mod.common.client.gui.pasture.PasturePCGUIConfiguration;
import com.cobblemon.mod.common.client.gui.pc.PCGUI;
import com.cobblemon.mod.common.pokemon.Pokemon;
import dev.dorlazo.content.api.*;
import dev.dorlazo.content.client.ClientState;
import dev.dorlazo.content.client.cobblemon.*;
import java.util.*;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;





class CobblemonTest extends GameTest {
	@Test
	void abilityTooltipShowsTheLeadLineAndMarksTheEffectThatApplies() {
		join("Trainer");
		// The entry goes straight into the client's ability table, so the tooltip has it without
		// any server message. Its normal line is shown as "Normal" and its legendary line as
		// "Legendary".
		ClientState.ABILITIES.put("intimidate", new Ui.Ability("intimidate", Component.literal("Intimidate"),
				Component.literal("Fewer wild battles"), Component.literal("No wild battles"), (byte) 0));
		mc.setScreen(new PCGUI(new PasturePCGUIConfiguration(UUID.randomUUID())));
		// Because the second argument is "legendary", the Legendary line is the one marked with
		// the filled ✦ and tagged "(yours)", while Normal gets the hollow ✧.
		AbilityTooltip.render(new Pokemon("Intimidate", "legendary"), 100, 50, 110, 130);
		String tip = String.join("\n", texts());
		assertTrue(tip.contains("As your lead Pokémon\n✧ Normal: Fewer wild battles\n✦ Legendary (yours): No wild battles"), tip);
		// Levitate has no entry in the ability table, and the lead section says the ability does
		// nothing.
		AbilityTooltip.render(new Pokemon("Levitate"), 100, 50, 110, 130);
		assertTrue(String.join("", texts()).contains("As your lead Pokémon\nThis ability does nothing"));
		// Only the last argument changes, from 130 to 20, and with that the lead section must
		// disappear from the tooltip.
		AbilityTooltip.render(new Pokemon("Intimidate"), 100, 50, 110, 20);
		assertFalse(String.join("", texts()).contains("lead Pokémon"));
	}

	@Test
	void leadBadgePipsAndPastureStripWork() {
		ServerPlayer player = join("Trainer");
		List<String> got = new ArrayList<>();
		// Each pastures action is flattened into one string (action, field, on flag, pasture id),
		// so a single list comparison at the end checks both the order and the content of what the
		// clicks sent.
		DorlazoUi.on("pastures", (p, action, args) -> got.add(action + " " + args.getString("field") + args.getBoolean("on") + args.getString("pasture")));
		Pokemon lead = new Pokemon("Intimidate", "mythical");
		// Party slot 0 holds the lead the badge is drawn for. It is emptied again at the end of
		// the test.
		CobblemonClient.INSTANCE.getStorage().getParty().getSlots().set(0, lead);
		assertFalse(texts().contains("✦"));
		// No ✦ is drawn until the server sends the lead mark for this Pokémon.
		DorlazoUi.marks(player, "lead", true, Map.of(lead.getUuid(), Ui.MARK_LEAD));
		assertTrue(texts().contains("✦"));
		DorlazoUi.marks(player, "pastures", true, Map.of());
		// The click at 13,13 is handled: it adds MARK_EGGS_OFF next to MARK_LEAD, sends "set eggs
		// false" and plays the PC click sound. The click at 40,40 returns false.
		assertTrue(PasturePips.click(lead.getUuid(), 10, 10, 13, 13));
		assertEquals(Ui.MARK_LEAD | Ui.MARK_EGGS_OFF, ClientState.marks(lead.getUuid()));
		assertEquals("cobblemon:pc.click", mc.getSoundManager().getPlayed().get(0).getLocation().toString());
		assertFalse(PasturePips.click(lead.getUuid(), 10, 10, 40, 40));
		UUID pasture = UUID.randomUUID();
		mc.setScreen(new PCGUI(new PasturePCGUIConfiguration(pasture)));
		assertFalse(texts().contains("Take all"));
		// "Take all" only shows once a PASTURE hud arrives whose id is "pasture:" followed by the
		// open pasture's id.
		DorlazoUi.hud(player, new Ui.Hud("pasture:" + pasture, Ui.Hud.PASTURE, Component.literal("2 eggs ready"), Optional.empty(), 0));
		assertTrue(texts().containsAll(List.of("2 eggs ready", "Take all")));
		// The button is clicked twice, but the expected list holds a single take action.
		new UiTest().click("Take all");
		new UiTest().click("Take all");
		assertEquals(List.of("set eggsfalse", "take false" + pasture), got);
		CobblemonClient.INSTANCE.getStorage().getParty().getSlots().set(0, null);
	}
}
