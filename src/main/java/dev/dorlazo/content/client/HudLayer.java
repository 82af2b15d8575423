/*
 * Draws ClientState's HUD lines each frame in three places: a stack at the top left, compass
 * trackers at top centre below the boss bars, and strips centred on Cobblemon's battle tiles. A
 * first pass lays out the top-left stack and builds its bounding box. A second pass places
 * trackers, moving them below that box on overlap, and battle strips. Trackers show only outside
 * battles and strips only in them, and a panel that would overlap the open chat is not drawn but
 * keeps its space.
 */
package dev.dorlazo.content.client;

import com.cobblemon.mod.common.client.CobblemonClient;
import com.cobblemon.mod.common.client.battle.ClientBattle;
import com.cobblemon.mod.common.client.battle.ClientBattleSide;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import dev.dorlazo.content.DorlazoContent;
import dev.dorlazo.content.api.Ui;
import dev.dorlazo.content.mixin.client.BossHealthOverlayAccessor;

import java.util.List;
import java.util.Locale;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.ChatComponent;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.util.Mth;

import org.joml.Matrix4f;

/** The HUD stack's renderer, registered above all vanilla layers in {@link DorlazoContentClient}. */
final class HudLayer {

	private static final int PANEL = 0xB4101010;
	private static final int EDGE = 0x40FFFFFF;
	private static final int GOLD = 0xFFFFD34B;
	private static final int DIM = 0xFFB0B0B0;
	private static final int TILE_INSET = 12;

	private static final int TILE_W = 140;
	private static final int TILE_TOP = 10;
	/**
	 * Battle tiles are taken to start 10 pixels down and 40 apart; with two rows the top-left
	 * stack starts at 10 + 2 * 40 + 4 = 94.
	 */
	private static final int TILE_STEP = 40;
	private static final int TEXT_W = 200;

	private static boolean loggedFirst;

	private HudLayer() {}

	private record Box(int x, int y, int w, int h) {
		boolean overlaps(Box o) {
			// Edges are exclusive, so touching boxes don't overlap: x 0..10 against x 10..20 fails
			// on 10 < 10.
			return x < o.x + o.w && o.x < x + w && y < o.y + o.h && o.y < y + h;
		}
	}

	static void render(GuiGraphics g, DeltaTracker delta) {
		Minecraft mc = Minecraft.getInstance();
		if (mc.options.hideGui || mc.player == null || ClientState.HUDS.isEmpty()
				|| mc.getDebugOverlay().showDebugScreen()) return;
		if (!loggedFirst) {
			loggedFirst = true;
			DorlazoContent.LOG.info("Dorlazo HUD drawing its first element");
		}

		Font font = mc.font;
		Box chat = chatBox(mc, g);
		// A non-zero count means a Cobblemon battle is on.
		int tiles = battleTiles();
		boolean battle = tiles > 0;
		int topCenterY = bossBarsBottom(mc, g);
		// In a battle the top-left stack starts below the battle tiles.
		int topLeftY = battle ? TILE_TOP + tiles * TILE_STEP + 4 : 4;
		int battleY = 0;
		float pt = delta.getGameTimeDeltaPartialTick(true);

		Box left = null;
		for (var entry : ClientState.HUDS.values()) {
			Ui.Hud hud = entry.hud();
			switch (hud.anchor()) {
				case Ui.Hud.TOP_LEFT -> {
					List<FormattedCharSequence> lines = font.split(hud.text(), TEXT_W - 30);
					// Ten pixels a line plus 8 of padding, so two lines make a 28-high panel; the
					// 13 extra width holds the gold bar and margins.
					Box box = new Box(4, topLeftY, maxWidth(font, lines) + 13, lines.size() * 10 + 8);
					if (chat == null || !box.overlaps(chat)) {
						panel(g, box);
						g.fill(box.x + 1, box.y + 2, box.x + 3, box.y + box.h - 2, GOLD);
						drawLines(g, font, lines, box.x + 8, box.y + 5, 0xFFFFFFFF);
					}
					// The stack advances even when the chat hid the panel, so lines keep their
					// places when chat closes.
					topLeftY += box.h + 3;
					// left becomes the union of the boxes so far: x stays 4, width is the widest,
					// height runs from the first top to the latest bottom.
					left = left == null ? box : new Box(4, left.y, Math.max(left.w, box.w), box.y + box.h - left.y);
				}
			}
		}
		// This second pass runs after left is final, so every tracker sees the whole top-left
		// stack.
		for (var entry : ClientState.HUDS.values()) {
			Ui.Hud hud = entry.hud();
			switch (hud.anchor()) {
				case Ui.Hud.TOP_CENTER -> {
					if (!battle) {
						// tracker returns the height used including any downward shift; 3 pixels
						// separate panels.
						topCenterY += tracker(g, font, mc.player, hud, topCenterY, left, chat, pt) + 3;
					}
				}
				case Ui.Hud.BATTLE -> {
					if (battle) battleY += battleStrip(g, font, hud, tiles, battleY, chat) + 3;
				}
			}
		}
	}

	/**
	 * A top-centre panel with the text and, when the target is in this dimension, a compass
	 * pointing at it with the horizontal distance and, if large enough, the height difference.
	 */
	private static int tracker(GuiGraphics g, Font font, LocalPlayer player, Ui.Hud hud, int y, Box left, Box chat, float pt) {
		List<FormattedCharSequence> lines = font.split(hud.text(), TEXT_W);
		int textW = maxWidth(font, lines);

		Ui.Target target = hud.target()
				.filter(t -> t.dimension().equals(player.level().dimension().location()))
				.orElse(null);
		double px = Mth.lerp(pt, player.xo, player.getX());
		double py = Mth.lerp(pt, player.yo, player.getY());
		double pz = Mth.lerp(pt, player.zo, player.getZ());
		String distance = "";
		String height = "";
		int compassW = 0;
		if (target != null) {
			double dx = target.x() - px;
			double dz = target.z() - pz;
			double dy = target.y() - py;
			distance = metres(Math.sqrt(dx * dx + dz * dz));
			// The height line appears only for 6 or more blocks of difference; a dy of -7.4 shows
			// the down triangle and 7.
			if (Math.abs(dy) >= 6) height = (dy > 0 ? "\u25b2 " : "\u25bc ") + Math.round(Math.abs(dy));
			// The compass column is as wide as the wider of the distance and height texts.
			compassW = 20 + Math.max(font.width(distance), font.width(height)) + 8;
		}
		int textH = lines.size() * 10;
		// With a compass the panel is at least 22 high so the disc fits around the centre line.
		int h = Math.max(target != null ? 22 : 0, textH + 8);
		int w = compassW + textW + 12;
		Box box = new Box((g.guiWidth() - w) / 2, y, w, h);
		// The left stack is padded by 3 pixels; on overlap the tracker moves to 3 pixels below it.
		if (left != null && box.overlaps(new Box(left.x, left.y, left.w + 3, left.h + 3))) {
			box = new Box(box.x, left.y + left.h + 3, w, h);
		}
		// Measured from the requested y, so a shift below the left stack pushes the next tracker
		// down too.
		int used = box.y + h - y;
		if (chat != null && box.overlaps(chat)) return used;

		panel(g, box);
		int x = box.x + 6;
		if (target != null) {
			double dx = target.x() - px;
			double dz = target.z() - pz;
			// Bearing in yaw terms, made relative to where the player looks.
			float bearing = (float) Math.toDegrees(Math.atan2(-dx, dz));
			// Wrapped to -180..180; 0 points the needle straight up, toward where the player
			// looks.
			float rel = Mth.wrapDegrees(bearing - player.getViewYRot(pt));
			int cx = x + 8;
			int cy = box.y + h / 2;
			disc(g, cx, cy);
			// Within 2 blocks horizontally (squared distance under 4) a gold dot replaces the
			// needle.
			if (dx * dx + dz * dz < 4) g.fill(cx - 2, cy - 2, cx + 3, cy + 3, GOLD); // basically there
			else needle(g, cx + 0.5F, cy + 0.5F, rel);

			int dxText = x + 21;
			// A lone distance line sits on the centre line; with a height line the two sit above
			// and below it.
			if (height.isEmpty()) {
				g.drawString(font, distance, dxText, cy - 4, GOLD);
			} else {
				g.drawString(font, distance, dxText, cy - 9, GOLD);
				g.drawString(font, height, dxText, cy + 1, DIM);
			}
			x += compassW;
			g.fill(x - 5, box.y + 4, x - 4, box.y + h - 4, EDGE);
		}
		drawLines(g, font, lines, x, box.y + (h - textH) / 2 + 1, 0xFFFFFFFF);
		return used;
	}

	/** The compass disc: a rough octagon with a light top rim. */
	private static void disc(GuiGraphics g, int cx, int cy) {
		int face = 0x70000000;
		int rim = 0x30FFFFFF;
		g.fill(cx - 6, cy - 9, cx + 7, cy - 8, rim);
		g.fill(cx - 8, cy - 8, cx + 9, cy - 7, face);
		g.fill(cx - 9, cy - 7, cx + 10, cy + 8, face);
		g.fill(cx - 8, cy + 8, cx + 9, cy + 9, face);
		g.fill(cx - 6, cy + 9, cx + 7, cy + 10, face);
	}

	/** Draws the compass needle rotated by {@code rel} degrees around the disc centre. */
	private static void needle(GuiGraphics g, float cx, float cy, float rel) {
		g.pose().pushPose();
		g.pose().translate(cx, cy, 0);
		// GUI y points down, so a positive angle turns the needle head, drawn toward negative y,
		// clockwise to the right.
		g.pose().mulPose(Axis.ZP.rotationDegrees(rel));
		VertexConsumer out = g.bufferSource().getBuffer(RenderType.gui());
		Matrix4f m = g.pose().last().pose();
		// Shaft: black outline, then grey fill.
		quad(out, m, 0xFF000000, -2.2F, -1.2F, -2.2F, 7.2F, 2.2F, 7.2F, 2.2F, -1.2F);
		quad(out, m, 0xFF9A9A9A, -1.2F, -1.2F, -1.2F, 6.2F, 1.2F, 6.2F, 1.2F, -1.2F);
		// Head: black outline, then gold fill.
		quad(out, m, 0xFF000000, 0, -9.4F, -6.4F, 0.4F, 0, -1.6F, 6.4F, 0.4F);
		quad(out, m, GOLD, 0, -7.8F, -5.0F, -0.6F, 0, -2.6F, 5.0F, -0.6F);
		g.pose().popPose();
		g.flush();
	}

	private static void quad(VertexConsumer out, Matrix4f m, int color, float... xy) {
		for (int i = 0; i < 8; i += 2) out.addVertex(m, xy[i], xy[i + 1], 0).setColor(color);
	}

	private static int battleStrip(GuiGraphics g, Font font, Ui.Hud hud, int tiles, int offset, Box chat) {
		// Room left across the screen besides 304 pixels and an 8-pixel margin; a strip no wider
		// than this sits at the top between the tiles.
		int gap = g.guiWidth() - 304 - 8;
		// Wrap width is clamped to 60..260; an 80-wide GUI gives min(260, 40) = 40, raised to 60.
		List<FormattedCharSequence> lines = font.split(hud.text(), Math.max(60, Math.min(260, g.guiWidth() - 40)));
		int w = maxWidth(font, lines) + 12;
		int y;
		if (w <= gap) {
			y = TILE_TOP + offset;
		} else {
			// Too wide for the gap: rewrapped without the 60 floor and placed below the tile rows.
			lines = font.split(hud.text(), Math.min(260, g.guiWidth() - 40));
			w = maxWidth(font, lines) + 12;
			y = TILE_TOP + tiles * TILE_STEP + 2 + offset;
		}
		Box box = new Box((g.guiWidth() - w) / 2, y, w, lines.size() * 10 + 8);
		if (chat == null || !box.overlaps(chat)) {
			panel(g, box);
			drawLines(g, font, lines, box.x + 6, box.y + 5, 0xFFFFFFFF);
		}
		return box.h;
	}

	private static int battleTiles() {
		ClientBattle battle = CobblemonClient.INSTANCE.getBattle();
		if (battle == null) return 0;
		// Starts at 1 so any battle counts, then takes the most active Pokémon on any side as the
		// row count.
		int rows = 1;
		for (ClientBattleSide side : battle.getSides()) {
			int n = 0;
			for (Object ignored : side.getActiveClientBattlePokemon()) n++;
			rows = Math.max(rows, n);
		}
		return rows;
	}

	/** Bottom of the vanilla boss bars, following their spacing and the one-third screen cap. */
	private static int bossBarsBottom(Minecraft mc, GuiGraphics g) {
		// The boss bar events come through a mixin accessor; only their count is used.
		int bars = ((BossHealthOverlayAccessor) mc.gui.getBossOverlay()).dorlazo$events().size();
		if (bars == 0) return 4;
		int y = 12;
		for (int i = 0; i < bars; i++) {
			y += 19;
			if (y >= g.guiHeight() / 3) break;
		}
		// First bar at 12, each adding 19, stopping once y reaches a third of GUI height; two bars
		// on a 240-high GUI give 12, 31, 50 and return 43.
		return y - 9 + 2;
	}

	private static Box chatBox(Minecraft mc, GuiGraphics g) {
		// Chat only blocks panels while the chat screen is open.
		if (!(mc.screen instanceof ChatScreen)) return null;
		ChatComponent chat = mc.gui.getChat();
		double scale = chat.getScale();
		int w = Mth.ceil(chat.getWidth() * scale) + 8;
		int h = Mth.ceil(chat.getHeight() * scale) + 4;
		// Chat history plus the edit field below it.
		return new Box(0, g.guiHeight() - 40 - h, w, h + 40);
	}

	private static void panel(GuiGraphics g, Box b) {
		// The body and side columns leave the corner pixels empty to round the corners, and a
		// faint line runs along the top.
		g.fill(b.x + 1, b.y, b.x + b.w - 1, b.y + b.h, PANEL);
		g.fill(b.x, b.y + 1, b.x + 1, b.y + b.h - 1, PANEL);
		g.fill(b.x + b.w - 1, b.y + 1, b.x + b.w, b.y + b.h - 1, PANEL);
		g.fill(b.x + 1, b.y, b.x + b.w - 1, b.y + 1, EDGE);
	}

	private static void drawLines(GuiGraphics g, Font font, List<FormattedCharSequence> lines, int x, int y, int color) {
		for (FormattedCharSequence line : lines) {
			g.drawString(font, line, x, y, color);
			y += 10;
		}
	}

	private static int maxWidth(Font font, List<FormattedCharSequence> lines) {
		int w = 0;
		for (FormattedCharSequence line : lines) w = Math.max(w, font.width(line));
		return w;
	}

	private static String metres(double m) {
		// Locale.ROOT keeps a dot decimal; 9999.6 rounds to 10000 m while 12345 shows 12.3 km.
		return m >= 10_000 ? String.format(Locale.ROOT, "%.1f km", m / 1000) : Math.round(m) + " m";
	}
}
