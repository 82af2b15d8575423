/*
 * Exercises the orchard harvester on a running game server and its client. The static helpers
 * build each scene: a fence ring, a harvester placed through the player's item use, plants set
 * straight into the level, and readers for the output stacks and the status string kept in
 * OrchardData. Each test feeds rotation with setSpeed, advances the game with tick, and then
 * checks statuses, output counts, chunk tickets and client drawing. The scenes cover crop
 * harvesting, fence checks, the chunk-loading limits read from the server config file, and the
 * menu, goggles outline and shaft rendering.
 */
package dev.dorlazo;

import static org.junit.jupiter.api.Assertions.*;
import com.cobblemon.mod.common.*;
import com.cobblemon.mod.common.block.*;
import com.mojang.authlib.GameProfile;
import com.simibubi.create.*;
import com.simibubi.create.content.kinetics.base.*;
import dev.engine_room.flywheel.api.visualization.VisualizerRegistry;
import dev.dorlazo.content.client.ClientState;
import dev.dorlazo.content.orchard.*;
import dev.dorlazo.content.orchard.client.OrchardScreen;
import dev.dorlazo.example.Start;
import java.nio.file.*;
import java.util.*;
import net.createmod.catnip.outliner.*;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.*;
import net.minecraft.world.level.ForcedChunksSavedData;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.*;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.common.util.FakePlayer;
import org.junit.jupiter.api.Test;






/**
 * join, tick, mc, server and world are inherited from GameTest; server and world are reassigned
 * when a test restarts the server.
 */
class OrchardTest extends GameTest {
	/**
	 * Fences, plants and harvesters sit on this layer, and place clicks the top of the block at Y
	 * - 1 so that the harvester lands at Y.
	 */
	static final int Y = 64;

	/** A fence ring of the given size around (x, z) with a closed gate on its north side. */
	static void fence(ServerLevel level, int x, int z, int radius) {
		// Each i sets one block on each of the four sides, so the sides run from -radius to radius
		// and include the corners, which are written twice. For x = z = 8 and radius 6 the ring
		// covers 2..14 on both axes.
		for (int i = -radius; i <= radius; i++) {
			for (BlockPos p : new BlockPos[] {new BlockPos(x + i, Y, z - radius), new BlockPos(x + i, Y, z + radius),
					new BlockPos(x - radius, Y, z + i), new BlockPos(x + radius, Y, z + i)}) {
				level.setBlock(p, Blocks.OAK_FENCE.defaultBlockState(), Block.UPDATE_ALL);
			}
		}
		// The gate is set after the loop so the fence written there is replaced. It is the middle
		// of the side with the smaller z, for example (8, 2) for the ring above, and a gate's
		// default state is closed.
		level.setBlock(new BlockPos(x, Y, z - radius), Blocks.OAK_FENCE_GATE.defaultBlockState(), Block.UPDATE_ALL);
	}

	/** The player places a harvester at (x, Y, z) by using its item on the block below. */
	static OrchardHarvesterBlockEntity place(ServerPlayer player, int x, int z) {
		// The click hits the top face of the block under (x, z), as a player placing a block
		// would. A fresh stack is used, so the player's inventory is not consulted.
		player.gameMode.useItemOn(player, player.level(), new ItemStack(Orchard.ITEM.get()), InteractionHand.MAIN_HAND,
				new BlockHitResult(Vec3.atCenterOf(new BlockPos(x, Y - 1, z)), Direction.UP, new BlockPos(x, Y - 1, z), false));
		// getBlockEntity gives null when nothing was placed, so a failed placement shows up later
		// as a null harvester.
		return (OrchardHarvesterBlockEntity) player.level().getBlockEntity(new BlockPos(x, Y, z));
	}

	static void set(ServerLevel level, int x, int y, int z, BlockState state) {
		// UPDATE_ALL notifies neighbours and sends the change to clients, as a player's edit
		// would.
		level.setBlock(new BlockPos(x, y, z), state, Block.UPDATE_ALL);
	}

	static int count(OrchardHarvesterBlockEntity be, Item item) {
		int n = 0;
		// Stacks of one item can be spread over several slots, so every slot is summed.
		for (int i = 0; i < be.output().getSlots(); i++) if (be.output().getStackInSlot(i).is(item)) n += be.output().getStackInSlot(i).getCount();
		return n;
	}

	static String status(ServerLevel level, OrchardHarvesterBlockEntity be) {
		// The status is read from the server-wide saved data, keyed by dimension and position, and
		// not from the block entity.
		return OrchardData.get(level.getServer()).info(GlobalPos.of(level.dimension(), be.getBlockPos())).status();
	}

	@Test
	void harvestsRipePlantsOfEveryKindIntoItsOutputWhileTurning() {
		ServerPlayer player = join("Farmer");
		ServerLevel level = player.serverLevel();
		// The ring spans 2..14, so every plant below (x 4..6, z 4..10) is inside it.
		fence(level, 8, 8, 6);
		set(level, 4, Y, 4, Blocks.WHEAT.defaultBlockState().setValue(CropBlock.AGE, 7));
		set(level, 5, Y, 4, Blocks.COCOA.defaultBlockState().setValue(CocoaBlock.AGE, 2));
		set(level, 6, Y, 4, Blocks.SWEET_BERRY_BUSH.defaultBlockState().setValue(SweetBerryBushBlock.AGE, 3));
		set(level, 4, Y, 6, CobblemonBlocks.RED_APRICORN.defaultBlockState().setValue(ApricornBlock.AGE, 3));
		set(level, 5, Y, 6, CobblemonBlocks.ORAN_BERRY.defaultBlockState().setValue(BerryBlock.AGE, 5));
		set(level, 6, Y, 6, CobblemonBlocks.GALARICA_NUT_BUSH.defaultBlockState().setValue(NutBushBlock.AGE, 3));
		// Hearty grains are two blocks tall: a lower half at Y and an upper half at Y + 1, both at
		// age 6, the mature age.
		BlockState grains = CobblemonBlocks.HEARTY_GRAINS.defaultBlockState().setValue(HeartyGrainsBlock.AGE, 6);
		set(level, 4, Y, 10, grains);
		set(level, 4, Y + 1, 10, grains.setValue(HeartyGrainsBlock.HALF, DoubleBlockHalf.UPPER));
		set(level, 5, Y, 10, CobblemonBlocks.REVIVAL_HERB.defaultBlockState().setValue(RevivalHerbBlock.AGE, 8)
				.setValue(RevivalHerbBlock.MUTATION, RevivalHerbBlock.Mutation.WHITE));
		set(level, 6, Y, 10, Blocks.TORCHFLOWER_CROP.defaultBlockState().setValue(TorchflowerCropBlock.AGE, 1));
		OrchardHarvesterBlockEntity be = place(player, 8, 8);
		// With no speed set, nothing is harvested and the status reads "no rotation".
		tick(30);
		assertEquals(0, count(be, Items.WHEAT));
		assertEquals("no rotation", status(level, be));
		be.setSpeed(256);
		tick(60);
		assertEquals("working", status(level, be));
		// Each listed item must match its count exactly. Sweet berries and galarica nuts only get
		// a lower bound on the next line.
		Map.of(Items.WHEAT, 1, Items.WHEAT_SEEDS, 1, Items.COCOA_BEANS, 2, CobblemonItems.ORAN_BERRY, 3, CobblemonItems.HEARTY_GRAINS, 2,
				CobblemonItems.RED_APRICORN, 1, CobblemonItems.REVIVAL_HERB, 1).forEach((item, n) -> assertEquals(n, count(be, item), item.toString()));
		assertTrue(count(be, Items.SWEET_BERRIES) >= 2 && count(be, CobblemonItems.GALARICA_NUTS) >= 1);
		// Harvested wheat and revival herb are back at their default states (age 0, and for the
		// herb, mutation NONE), and the upper half of the grains is gone.
		assertEquals(Blocks.WHEAT.defaultBlockState(), level.getBlockState(new BlockPos(4, Y, 4)));
		assertEquals(CobblemonBlocks.REVIVAL_HERB.defaultBlockState(), level.getBlockState(new BlockPos(5, Y, 10)));
		assertTrue(level.getBlockState(new BlockPos(4, Y + 1, 10)).isAir());
		// The torchflower at age 1 is left untouched, so unripe plants stay in place.
		assertEquals(1, level.getBlockState(new BlockPos(6, Y, 10)).getValue(TorchflowerCropBlock.AGE));
		// The block's item-handler capability is the very same output object, so anything drawing
		// items from the block sees the harvested stacks.
		assertSame(be.output(), level.getCapability(Capabilities.ItemHandler.BLOCK, be.getBlockPos(), null));
		// Beds stack only to one, so a bed in every slot leaves no room, and the newly ripened
		// wheat then gives "output full".
		for (int i = 0; i < be.output().getSlots(); i++) be.output().setStackInSlot(i, new ItemStack(Items.RED_BED));
		set(level, 4, Y, 4, Blocks.WHEAT.defaultBlockState().setValue(CropBlock.AGE, 7));
		tick(40);
		assertEquals("output full", status(level, be));
	}

	@Test
	void anOpenGateIsAGapAnUnfencedOrchardTooBigAnUnloadedChunkWaits() {
		ServerPlayer player = join("Farmer");
		ServerLevel level = player.serverLevel();
		fence(level, 8, 8, 6);
		OrchardHarvesterBlockEntity be = place(player, 8, 8);
		be.setSpeed(64);
		BlockPos gate = new BlockPos(8, Y, 2);
		// An open gate counts as a gap. The status names its x and z ("8 2"), and no outline is
		// given while the fence is broken.
		level.setBlock(gate, level.getBlockState(gate).setValue(FenceGateBlock.OPEN, true), Block.UPDATE_ALL);
		tick(21);
		assertEquals("gap in the fence at 8 2", status(level, be));
		assertNull(be.outline());
		level.setBlock(gate, level.getBlockState(gate).setValue(FenceGateBlock.OPEN, false), Block.UPDATE_ALL);
		tick(21);
		// With the ring at 2..14 the inner blocks run 3..13, and the box ends at 14 because an
		// AABB's maximum is its far edge. Vertically it spans Y - 2 to Y + 4.
		assertEquals(new AABB(3, Y - 2, 3, 14, Y + 4, 14), be.outline());
		// No fence surrounds x = 56, so the search for one gives up and reports "orchard too big".
		OrchardHarvesterBlockEntity open = place(player, 56, 8);
		open.setSpeed(64);
		tick(21);
		assertTrue(status(level, open).startsWith("orchard too big"));
		// With the player at x 20, the chunks around x 88 are not all loaded, and the harvester
		// reports that it is waiting instead of giving a fence result.
		player.teleportTo(20, Y, 8);
		OrchardHarvesterBlockEntity far = place(player, 88, 8);
		far.setSpeed(64);
		tick(21);
		assertEquals("waiting for chunks to load", status(level, far));
	}

	@Test
	void keepsItsOrchardLoadedWithinTheConfigLimitsAndFreesItWhenGoneOrBroken() throws Exception {
		// The limits are lowered to 1 chunk per player, 1 per harvester and 2 for the whole
		// server. The server restarts to load them, and finally restores the file.
		Path config = FMLPaths.CONFIGDIR.get().resolve("dorlazo_content-orchard-server.toml");
		String saved = Files.readString(config);
		Files.writeString(config, saved.replace("PerPlayer = 2", "PerPlayer = 1").replace("PerHarvester = 9", "PerHarvester = 1")
				.replace("Server = 48", "Server = 2"));
		server.stop();
		server = Start.startServer(world);
		try {
			ServerPlayer player = join("Farmer");
			ServerLevel level = player.serverLevel();
			// Harvesters are 48 blocks (3 chunks) apart. A radius-4 ring around x 56 spans 52..60
			// and z 4..12, one chunk. Harvester 0's radius-9 ring has an interior of 0..16 on both
			// axes, touching chunks 0 and 1 each way, so it needs 2×2 = 4 chunks.
			OrchardHarvesterBlockEntity[] be = new OrchardHarvesterBlockEntity[5];
			// Harvesters 0 to 2 belong to the player and the last two to separate fake owners.
			// Harvester 2 then exceeds the per-player limit, harvester 3 takes the second of the
			// server's two chunks, and harvester 4 finds the server limit reached.
			ServerPlayer[] owner = {player, player, player, fake(level, "Other"), fake(level, "Third")};
			for (int i = 0; i < 5; i++) {
				// The player moves beside each spot first, so its chunks are loaded when the
				// harvester is placed.
				player.teleportTo(8 + 48 * i, Y, 8);
				fence(level, 8 + 48 * i, 8, i == 0 ? 9 : 4);
				be[i] = place(owner[i], 8 + 48 * i, 8);
				be[i].setSpeed(64);
				tick(21);
			}
			assertTrue(status(level, be[0]).endsWith("it needs 4 chunks, the limit is 1"), status(level, be[0]));
			assertEquals("working", status(level, be[1]));
			assertTrue(status(level, be[2]).endsWith("its placer already has 1 kept loaded (limit 1)"), status(level, be[2]));
			assertEquals("working", status(level, be[3]));
			assertTrue(status(level, be[4]).endsWith("the server's limit of 2 orchard chunks is reached"), status(level, be[4]));
			// With the player far away, wheat in harvester 1's orchard is still harvested, which
			// shows its chunk stays loaded.
			player.teleportTo(10_000, Y, 10_000);
			set(level, 56, Y, 6, Blocks.WHEAT.defaultBlockState().setValue(CropBlock.AGE, 7));
			tick(30);
			assertEquals(1, count(be[1], Items.WHEAT));
			// The hub's home page lists each harvester with its status and its count of chunks
			// kept loaded.
			NetTest.send("hub", "open", "home");
			assertTrue(ClientState.PAGES.get("home").rows().stream()
					.anyMatch(r -> r.text().getString().equals("56 64 8: working · 1 chunks kept loaded")));
			player.teleportTo(56, Y, 8);
			// The outer radius-9 ring needs 4 chunks. Removing the old ring's block at (56, 12)
			// opens the inner ring, so the harvester now uses the outer ring, keeps working and
			// loses its chunk ticket.
			fence(level, 56, 8, 9);
			set(level, 56, Y, 12, Blocks.AIR.defaultBlockState());
			tick(21);
			assertFalse(OrchardTickets.held(level, be[1].getBlockPos()));
			NetTest.send("hub", "open", "home");
			assertTrue(ClientState.PAGES.get("home").rows().stream().anyMatch(r -> r.text().getString()
					.equals("56 64 8: working, not kept loaded: it needs 4 chunks, the limit is 1 · not kept loaded")));
			BlockPos kept = be[2].getBlockPos();
			BlockPos gone = be[3].getBlockPos();
			// The block and its block entity are removed straight from the chunk's maps, so no
			// break handling runs. After the restart the stale ticket for this spot must still be
			// dropped.
			level.getChunkAt(gone).getBlockStates().remove(gone);
			level.getChunkAt(gone).getBlockEntities().remove(gone);
			mc.disconnect();
			server.stop();
			server = Start.startServer(world);
			tick(21);
			level = server.overworld();
			// Harvester 1 no longer holds a ticket, so the player's single allowed slot passes to
			// harvester 2 after the restart.
			assertTrue(OrchardTickets.held(level, kept));
			assertFalse(OrchardTickets.held(level, gone));
			assertTrue(ForcedChunksSavedData.get(level).getBlockTickets().values().stream().noneMatch(m -> m.containsKey(gone)));
			((OrchardHarvesterBlockEntity) level.getBlockEntity(kept)).output().setStackInSlot(0, new ItemStack(Items.BAKED_POTATO));
			// Breaking the block releases the ticket, leaves no entry in the forced-chunk data and
			// removes the orchard's saved info.
			fake(level, "Breaker").gameMode.destroyBlock(kept);
			assertFalse(OrchardTickets.held(level, kept));
			assertTrue(ForcedChunksSavedData.get(level).getBlockTickets().values().stream().noneMatch(m -> m.containsKey(kept)));
			assertNull(OrchardData.get(server).info(GlobalPos.of(level.dimension(), kept)));
			assertTrue(level.getEntitiesOfClass(ItemEntity.class, new AABB(kept)).stream().map(e -> e.getItem().getItem()).toList()
					.containsAll(List.of(Orchard.ITEM.get(), Items.BAKED_POTATO)));
		} finally {
			Files.writeString(config, saved);
		}
	}

	@Test
	@SuppressWarnings("unchecked")
	void clientOpensTheMenuOnUseOutlinesTheOrchardWithGogglesAndRendersAShaft() {
		ServerPlayer player = join("Farmer");
		fence(player.serverLevel(), 8, 8, 6);
		OrchardHarvesterBlockEntity be = place(player, 8, 8);
		be.setSpeed(64);
		be.output().setStackInSlot(0, new ItemStack(Items.WHEAT));
		tick(21);
		BlockHitResult hit = new BlockHitResult(Vec3.atCenterOf(be.getBlockPos()), Direction.UP, be.getBlockPos(), false);
		// Using an empty hand on the harvester opens its screen on the client, which draws the
		// output stacks.
		player.gameMode.useItemOn(player, player.level(), ItemStack.EMPTY, InteractionHand.MAIN_HAND, hit);
		assertInstanceOf(OrchardScreen.class, mc.screen);
		assertTrue(mc.render().drawn().stream().anyMatch(d -> d.kind().equals("item") && d.text().equals("minecraft:wheat")));
		// A quick-move click on slot 0 sends the wheat from the output to the player's inventory.
		player.containerMenu.clicked(0, 0, ClickType.QUICK_MOVE, player);
		assertEquals(1, player.getInventory().countItem(Items.WHEAT));
		mc.setScreen(null);
		// With goggles on and the harvester targeted, one client tick puts the orchard box in the
		// outliner, under a key made of "dorlazo_orchard_" and the packed position.
		mc.player.setItemSlot(EquipmentSlot.HEAD, new ItemStack(AllItems.GOGGLES));
		mc.hitResult = hit;
		mc.tick();
		AABBOutline outline = (AABBOutline) Outliner.getInstance().getOutlines().get("dorlazo_orchard_" + be.getBlockPos().asLong());
		assertEquals(new AABB(3, Y - 2, 3, 14, Y + 4, 14), outline.getBounds());
		// Both the renderer and the visual draw the harvester as a vertical shaft.
		var renderer = (KineticBlockEntityRenderer<OrchardHarvesterBlockEntity>) BlockEntityRenderers.create(Orchard.BLOCK_ENTITY.get(), null);
		renderer.render(be, 1, null, null, 0, 0);
		assertEquals(AllBlocks.SHAFT.defaultBlockState().setValue(RotatedPillarKineticBlock.AXIS, Direction.Axis.Y), renderer.rendered.get(0));
		assertEquals("shaft", ((SingleAxisRotatingVisual<?>) VisualizerRegistry.getVisualizer(Orchard.BLOCK_ENTITY.get()).createVisual(null, be, 1)).getModel());
	}

	static ServerPlayer fake(ServerLevel level, String name) {
		// A random UUID makes each fake player a separate owner for the per-player limit.
		return new FakePlayer(level, new GameProfile(UUID.randomUUID(), name));
	}
}
