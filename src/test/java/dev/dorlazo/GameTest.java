package dev.dorlazo;

import com.mojang.authlib.GameProfile;
import dev.dorlazo.example.Start;
import java.nio.file.*;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.*;





/** The game as the start loads it (once a run); each test gets its own world and server. */
public abstract class GameTest {
	/**
	 * This is built once in the static block, so anything a test leaves on the client carries into
	 * later tests.
	 */
	protected static final Minecraft mc;
	protected MinecraftServer server;
	protected Path world;

	static {
		try {
			mc = Start.load(Files.createTempDirectory("dorlazo-test"), "dorlazo_lead", "dorlazo_sleepvote");
		} catch (Exception e) {
			// If the load fails, every test in every subclass fails.
			throw new ExceptionInInitializerError(e);
		}
	}

	@BeforeEach
	void startServer() throws Exception {
		world = Files.createTempDirectory("world");
		server = Start.startServer(world);
	}

	@AfterEach
	void stopServer() {
		// The client leaves first, so the next test's join starts from no world and no toasts.
		mc.disconnect();
		mc.getToasts().clear();
		server.stop();
	}

	/** Joins with the client and gives back the player on the server. */
	protected ServerPlayer join(String name) {
		// The UUID comes from the name, so joining again with the same name brings back the same
		// player.
		mc.connect(server, new GameProfile(UUID.nameUUIDFromBytes(name.getBytes()), name));
		// Takes the newest player to be the last one in the list.
		return server.getPlayerList().getPlayers().get(server.getPlayerList().getPlayers().size() - 1);
	}

	protected void tick(int n) {
		for (int i = 0; i < n; i++) {
			server.tickServer();
			mc.tick();
		}
	}

	/** The texts the client draws this frame. */
	protected List<String> texts() {
		return mc.render().texts();
	}
}
