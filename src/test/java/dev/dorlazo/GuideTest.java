/*
 * Tests the quest guide that opens for a joining player, and the first-shop advancement granted
 * when something is bought. The Heracles quest groups are set before each join. tick() steps both
 * the server and the client, so the delays are counted in ticks after the join.
 */
package dev.dorlazo;

import static org.junit.jupiter.api.Assertions.*;
import dev.dorlazo.content.mixin.cobbledollars.BuyHandlerMixin;
import earth.terrarium.heracles.common.handlers.quests.QuestHandler;
import earth.terrarium.heracles.common.utils.ModUtils;
import fr.harmex.cobbledollars.common.network.handlers.server.BuyHandler;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.util.List;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.*;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;






class GuideTest extends GameTest {
	List<Component> chat() {
		return mc.gui.getChat().getMessages();
	}

	@Test
	void guideOpensOnceAfterTheDelayAndWaitsForAMissingGroup() {
		// With no quest groups at all, the guide must stay closed even well past its delay.
		QuestHandler.setGroups(List.of());
		ServerPlayer player = join("Guided");
		tick(120);
		assertNull(ModUtils.openedGroup(player.getUUID()));
		mc.disconnect();
		QuestHandler.setGroups(List.of("First Steps", "Dungeon Guide"));
		// GameTest derives the UUID from the name, so rejoining as "Guided" is the same player.
		player = join("Guided");
		// The guide is still closed after 99 ticks and open after the 100th.
		tick(99);
		assertNull(ModUtils.openedGroup(player.getUUID()));
		tick(1);
		// This player has no newcomer tag, so Dungeon Guide opens rather than First Steps.
		assertEquals("Dungeon Guide", ModUtils.openedGroup(player.getUUID()));
		assertTrue(chat().get(chat().size() - 1).getString().startsWith("New in the Dungeon Guide"));
		int lines = chat().size();
		mc.disconnect();
		join("Guided");
		tick(120);
		// A third join adds no chat line, so the guide is shown to a player only once.
		assertEquals(lines, chat().size());
	}

	@Test
	void newcomersLandInFirstSteps() {
		QuestHandler.setGroups(List.of("First Steps", "Dungeon Guide"));
		ServerPlayer player = join("Newcomer");
		// The tag is added right after the join, well before the 100 ticks pass, and that is
		// enough to send the player to First Steps with its welcome line instead.
		player.addTag("dorlazo_newcomer");
		tick(100);
		assertEquals("First Steps", ModUtils.openedGroup(player.getUUID()));
		assertTrue(chat().get(chat().size() - 1).getString().startsWith("Welcome to Spooky's"));
	}

	@Test
	void aPurchaseAwardsFirstShopOnce() throws Exception {
		ServerPlayer player = join("Buyer");
		AdvancementHolder shop = server.getAdvancements().get(ResourceLocation.fromNamespaceAndPath("dorlazo", "journey/first_steps/first_shop"));
		assertFalse(player.getAdvancements().getOrStartProgress(shop).isDone());
		// The injected method is looked up by name and invoked directly after each buy, with a
		// CallbackInfo for "buy".
		Method injected = BuyHandlerMixin.class.getDeclaredMethod("dorlazo$firstShop", ServerPlayer.class, ItemStack.class, BigInteger.class, CallbackInfo.class);
		injected.setAccessible(true);
		// Buying twice checks that the advancement stays done and that both items still arrive.
		for (int i = 0; i < 2; i++) {
			ItemStack bought = new ItemStack(Items.BAKED_POTATO);
			new BuyHandler().buy(player, bought, BigInteger.TEN);
			injected.invoke(new BuyHandlerMixin() {}, player, bought, BigInteger.TEN, new CallbackInfo("buy", false));
			assertTrue(player.getAdvancements().getOrStartProgress(shop).isDone());
		}
		assertEquals(2, player.getInventory().countItem(Items.BAKED_POTATO));
		// award returns false for a criterion that is already met, which shows the "bought"
		// criterion stayed granted after the second purchase.
		assertFalse(player.getAdvancements().award(shop, "bought"));
	}
}
