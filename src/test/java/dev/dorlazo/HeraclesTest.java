/*
 * Tests the Heracles screen fixes that take quest text from lang keys, with fallbacks for
 * description lines and for task, reward and chapter titles. The lang lines come from the test
 * resources named below. Hook methods that Mixin would inject are looked up by reflection and
 * invoked directly, with hand-built callback objects. Their effect is then checked through titleOr
 * or the returned component.
 */
package dev.dorlazo;

import static org.junit.jupiter.api.Assertions.*;
import dev.dorlazo.heraclesfix.*;
import dev.dorlazo.heraclesfix.mixin.*;
import earth.terrarium.heracles.api.rewards.defaults.CommandReward;
import earth.terrarium.heracles.api.tasks.QuestTask;
import earth.terrarium.heracles.common.handlers.progress.TaskProgress;
import earth.terrarium.heracles.common.utils.ModUtils;
import java.lang.reflect.*;
import java.util.List;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;





/** The lang lines come from the test classpath's assets/dorlazo_heracles_fix/lang/en_us.json. */
class HeraclesTest extends GameTest {
	/** A default task with the title mixin applied, as the loader would. */
	static final class Task extends TaskTitleMixin implements QuestTask<Object, Tag, Task> {
		/**
		 * The raw title that titleOr reads through title(). A dotted value such as
		 * "gather.apricorns" resolves to a lang line.
		 */
		final String title;

		Task(String title) {
			this.title = title;
		}

		@Override
		public String title() {
			return title;
		}

		@Override
		public String id() {
			// Every instance shares the id "t", which the title test relies on.
			return "t";
		}
	}

	@Test
	void descriptionLinesWithALangKeyAreSwappedTheRestKept() {
		// For quest q1, only the second line is swapped for its lang text; the first comes back
		// unchanged.
		assertEquals(List.of("Catch one of them.", "Catch a Pokémon with a Poké Ball."),
				DescTranslator.translate("q1", List.of("Catch one of them.", "Use a ball."), ClientLang::has, ClientLang::get));
	}

	@Test
	void taskTitlesComeFromTheNotedQuestElseTheTitleKeyElseTheFallback() throws Exception {
		Method note = QuestTaskWidgetsMixin.class.getDeclaredMethod("dorlazo$noteQuest", String.class, QuestTask.class,
				TaskProgress.class, ModUtils.QuestStatus.class, CallbackInfoReturnable.class);
		note.setAccessible(true);
		Task noted = new Task("gather.apricorns");
		// Passing the task to the widget hook with quest q1 ties that quest to this task object.
		// Its title then comes from q1's entry, "Catch one".
		note.invoke(null, "q1", noted, null, ModUtils.QuestStatus.IN_PROGRESS, new CallbackInfoReturnable<>("create", false));
		Component fallback = Component.literal("Gather");
		assertEquals("Catch one", noted.titleOr(fallback).getString());
		// A fresh task with the same id and title has no quest tied to it, so it gets the title
		// key's line. An empty title returns the very same fallback instance.
		assertEquals("Gather apricorns", new Task("gather.apricorns").titleOr(fallback).getString());
		assertSame(fallback, new Task("").titleOr(fallback));
	}

	@Test
	void rewardTitlesComeFromTheRewardKeyElseTheSpookyCoinsLineElseHeracles() throws Exception {
		// An anonymous subclass gives an instance of the abstract class. Its private quest field
		// is then set to q1 by reflection, since the title lookup reads it.
		CommandRewardWidgetMixin widget = new CommandRewardWidgetMixin() {};
		Field quest = CommandRewardWidgetMixin.class.getDeclaredField("quest");
		quest.setAccessible(true);
		quest.set(widget, "q1");
		Method title = CommandRewardWidgetMixin.class.getDeclaredMethod("dorlazo$rewardTitle", CommandReward.class, Component.class);
		title.setAccessible(true);
		Component fallback = Component.literal("Run Command");
		// r1 has a reward key under q1. r2 has none, but its title is the coins line, so it is
		// rewritten as the currency line. r3 has neither key nor coins line and keeps the
		// fallback.
		assertEquals("A starter kit", ((Component) title.invoke(widget, new CommandReward("r1", "", "kit"), fallback)).getString());
		assertEquals("1,500 Spudbucks", ((Component) title.invoke(widget, new CommandReward("r2", "1,500 Spooky Coins", "pay"), fallback)).getString());
		assertEquals("Run Command", ((Component) title.invoke(widget, new CommandReward("r3", "", "pay"), fallback)).getString());
	}

	@Test
	void chaptersUseTheirSlugKeyOrThePinnedOne() {
		// One chapter name is found by its slug key and one by its pinned key, and the trailing
		// "!" does not stop a match. A name with neither key gives null.
		assertEquals("Spud's Guide", ClientLang.chapter("Dungeon Guide"));
		assertEquals("First steps", ClientLang.chapter("First Steps!"));
		assertNull(ClientLang.chapter("Endgame"));
	}
}
