/*
 * Builds the home page from three registered sections, one of which throws. The page is opened
 * through a hub action, then its title, key hint, feature lines, section order, spacers and footer
 * are checked.
 */
package dev.dorlazo;

import static org.junit.jupiter.api.Assertions.*;
import dev.dorlazo.content.api.Ui;
import dev.dorlazo.content.client.ClientState;
import dev.dorlazo.content.home.Home;
import java.util.List;
import net.minecraft.network.chat.Component;
import org.junit.jupiter.api.Test;




class HomeTest extends GameTest {
	@Test
	void homeGreetsShowsTheKeyTheLoadedFeaturesSectionsInOrderAndTheVersion() {
		// Sections are registered out of order and one throws. The page must still build, with the
		// sections sorted by id so that a_first comes before b_second.
		Home.section("b_second", p -> List.of(Ui.Row.text(Component.literal("second"))));
		Home.section("a_first", p -> List.of(Ui.Row.text(Component.literal("first"))));
		Home.section("a_broken", p -> { throw new IllegalStateException("broken section"); });
		join("Steve");
		NetTest.send("hub", "open", "home");
		Ui.Page page = ClientState.PAGES.get("home");
		assertEquals("Welcome to Spooky's Pokémon Dungeon, Steve", page.title().getString());
		List<String> rows = page.rows().stream().map(r -> r.text().getString()).toList();
		assertTrue(rows.get(0).contains("Press ` any time"), rows.get(0));
		assertTrue(rows.stream().anyMatch(r -> r.startsWith("Lead: ")));
		// Lead and sleep-vote lines show and no tracker line does, which matches the lead and
		// sleep-vote features that GameTest's start loads.
		assertFalse(rows.stream().anyMatch(r -> r.startsWith("Tracker: ")));
		assertTrue(rows.stream().anyMatch(r -> r.startsWith("Sleep votes")));
		int first = rows.indexOf("first");
		// Each section begins with a spacer row, so "second" lands two rows after "first".
		assertEquals(Ui.Row.SPACER, page.rows().get(first - 1).kind());
		assertEquals(first + 2, rows.indexOf("second"));
		assertEquals("Dungeon Content 1.2.0", page.footer().orElseThrow().getString());
	}
}
