// Stand-in for Minecraft, not the real class.
package net.minecraft.client;

import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.platform.InputConstants;
import java.nio.file.Path;
import java.util.*;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.components.*;
import net.minecraft.client.gui.components.toasts.ToastComponent;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.*;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.contents.KeybindContents;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.phys.HitResult;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.common.NeoForge;

/**
 * The game client, without a window: it ticks and renders when told to, and the keys, clicks,
 * typing and scrolling a player would do are handed to it.
 */
public class Minecraft {
	/**
	 * Fixed at false in this stub, unlike Minecraft, which sets it from the operating system the
	 * game runs on.
	 */
	public static final boolean ON_OSX = false;
	private static Minecraft instance;
	public final Path gameDirectory;
	public final Font font = new Font();
	public final Options options;
	public final Gui gui;
	public Screen screen;
	public LocalPlayer player;
	public ClientLevel level;
	public HitResult hitResult;
	public final List<String> openedLinks = new ArrayList<>();
	private final ToastComponent toasts = new ToastComponent(this);
	private final SoundManager soundManager = new SoundManager();
	private final DebugScreenOverlay debugOverlay = new DebugScreenOverlay();
	private final Queue<Runnable> pendingTasks = new ArrayDeque<>();
	/**
	 * The GUI size is fixed here, unlike Minecraft, where it follows the window size and the GUI
	 * scale.
	 */
	private final int guiWidth = 640;
	private final int guiHeight = 360;
	private ClientPacketListener connection;
	private double mouseX;
	private double mouseY;

	public Minecraft(Path gameDirectory, BossHealthOverlay bossOverlay) {
		instance = this;
		this.gameDirectory = gameDirectory;
		this.options = new Options(gameDirectory);
		this.gui = new Gui(this, bossOverlay);
		KeybindContents.nameResolver = KeyMapping::createNameSupplier;
	}

	public static Minecraft getInstance() { return instance; }
	public ClientPacketListener getConnection() { return connection; }
	public ToastComponent getToasts() { return toasts; }
	public SoundManager getSoundManager() { return soundManager; }
	public DebugScreenOverlay getDebugOverlay() { return debugOverlay; }

	public void tell(Runnable task) { pendingTasks.add(task); }

	/**
	 * A null screen simply closes the open one here, unlike Minecraft, which may show the title
	 * screen or the death screen instead.
	 */
	public void setScreen(Screen newScreen) {
		if (screen != null) screen.removed();
		screen = newScreen;
		if (newScreen != null) {
			newScreen.added();
			newScreen.init(this, guiWidth, guiHeight);
		}
	}

	public void connect(MinecraftServer server, GameProfile profile) {
		connection = ClientPacketListener.withMods(this);
		server.connect(connection.getConnection(), profile);
		if (!connection.getConnection().isConnected()) connection = null;
	}

	public void disconnect() {
		if (connection == null) return;
		setScreen(null);
		connection.disconnect(Component.literal("Disconnected"));
	}

	public void clearClientLevel() {
		if (player != null) NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut(player, connection));
		player = null;
		level = null;
		connection = null;
		if (screen != null) setScreen(null);
	}

	public void tick() {
		while (!pendingTasks.isEmpty()) pendingTasks.poll().run();
		if (screen != null) screen.tick();
		NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
	}

	public GuiGraphics render() {
		GuiGraphics graphics = new GuiGraphics(guiWidth, guiHeight);
		gui.render(graphics, DeltaTracker.ONE);
		if (screen != null) {
			screen.renderWithTooltip(graphics, (int) mouseX, (int) mouseY, 1.0F);
			NeoForge.EVENT_BUS.post(new ScreenEvent.Render.Post(screen, graphics, (int) mouseX, (int) mouseY, 1.0F));
		}
		toasts.render(graphics);
		return graphics;
	}

	public void pressKey(int keyCode) {
		if (screen != null) screen.keyPressed(keyCode, 0, 0);
		else KeyMapping.click(InputConstants.getKey(keyCode, 0));
	}

	public void typeChar(char c) { if (screen != null) screen.charTyped(c, 0); }

	public void moveMouse(double x, double y) {
		mouseX = x;
		mouseY = y;
	}

	public void click(double x, double y) {
		moveMouse(x, y);
		if (screen != null) screen.mouseClicked(x, y, 0);
		if (screen != null) screen.mouseReleased(x, y, 0);
	}

	public void scroll(double x, double y, double amount) {
		moveMouse(x, y);
		if (screen != null) screen.mouseScrolled(x, y, 0, amount);
	}
}
