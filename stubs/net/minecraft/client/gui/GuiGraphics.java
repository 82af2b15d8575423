// Stand-in for Minecraft, not the real class.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.*;
import java.util.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.util.*;
import net.minecraft.world.item.ItemStack;
import org.joml.Matrix4f;
import org.joml.Vector3f;

/**
 * Records what is drawn instead of drawing it: texts, fills, sprites, items, tooltips and
 * vertices, at their screen positions (after the pose's translation). Draws outside the
 * current scissor are left out, as they would not show.
 */
public class GuiGraphics {
	public record Drawn(String kind, String text, int x, int y, int color) {}
	private final int width;
	private final int height;
	private final PoseStack pose = new PoseStack();
	private final Deque<int[]> scissors = new ArrayDeque<>();
	private final List<Drawn> drawn = new ArrayList<>();
	private final MultiBufferSource.BufferSource bufferSource = new MultiBufferSource.BufferSource(type -> new VertexConsumer() {
		@Override
		public VertexConsumer addVertex(Matrix4f m, float x, float y, float z) {
			Vector3f v = m.transformPosition(new Vector3f(x, y, z));
			drawn.add(new Drawn("vertex", type.toString(), Math.round(v.x), Math.round(v.y), 0));
			return this;
		}

		@Override
		public VertexConsumer setColor(int color) { return this; }
	});

	public GuiGraphics(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public List<Drawn> drawn() { return drawn; }

	public List<String> texts() {
		return drawn.stream().filter(d -> d.kind().equals("text") || d.kind().equals("tooltip")).map(Drawn::text).toList();
	}

	public int guiWidth() { return width; }
	public int guiHeight() { return height; }
	public PoseStack pose() { return pose; }
	public MultiBufferSource.BufferSource bufferSource() { return bufferSource; }
	/**
	 * Does nothing in this stub, unlike Minecraft, which draws the buffered vertices here.
	 */
	public void flush() {}
	/**
	 * The color is ignored in this stub, unlike Minecraft, which tints later draws with it.
	 */
	public void setColor(float r, float g, float b, float a) {}

	private void record(String kind, String text, int x, int y, int color) {
		Matrix4f m = pose.last().pose();
		x += Math.round(m.m30());
		y += Math.round(m.m31());
		int[] s = scissors.peek();
		if (s == null || x >= s[0] && x < s[2] && y >= s[1] && y < s[3]) drawn.add(new Drawn(kind, text, x, y, color));
	}

	public void enableScissor(int minX, int minY, int maxX, int maxY) {
		Matrix4f m = pose.last().pose();
		int tx = Math.round(m.m30());
		int ty = Math.round(m.m31());
		// The rectangle is pushed as given, unlike Minecraft, which intersects it with the scissor
		// already in force.
		scissors.push(new int[] {minX + tx, minY + ty, maxX + tx, maxY + ty});
	}

	public void disableScissor() { scissors.pop(); }
	public int drawString(Font font, String text, int x, int y, int color) { return drawString(font, text, x, y, color, true); }

	public int drawString(Font font, String text, int x, int y, int color, boolean shadow) {
		record("text", text, x, y, color);
		return x + font.width(text);
	}

	public int drawString(Font font, FormattedCharSequence text, int x, int y, int color) {
		return drawString(font, text, x, y, color, true);
	}

	public int drawString(Font font, FormattedCharSequence text, int x, int y, int color, boolean shadow) {
		return drawString(font, StringDecomposer.getPlainText(text), x, y, color, shadow);
	}

	public int drawString(Font font, Component text, int x, int y, int color) {
		return drawString(font, text.getString(), x, y, color, true);
	}

	public int drawString(Font font, Component text, int x, int y, int color, boolean shadow) {
		return drawString(font, text.getString(), x, y, color, shadow);
	}

	public void drawCenteredString(Font font, String text, int x, int y, int color) {
		drawString(font, text, x - font.width(text) / 2, y, color);
	}

	public void drawCenteredString(Font font, Component text, int x, int y, int color) {
		drawCenteredString(font, text.getString(), x, y, color);
	}

	public void drawCenteredString(Font font, FormattedCharSequence text, int x, int y, int color) {
		drawCenteredString(font, StringDecomposer.getPlainText(text), x, y, color);
	}

	/**
	 * Only the top left corner and the color are kept; the far corner is dropped.
	 */
	public void fill(int x1, int y1, int x2, int y2, int color) { record("fill", "", x1, y1, color); }

	public void fillGradient(int x1, int y1, int x2, int y2, int colorFrom, int colorTo) {
		// colorTo is dropped as well.
		record("fill", "", x1, y1, colorFrom);
	}

	public void renderOutline(int x, int y, int w, int h, int color) { record("outline", "", x, y, color); }

	public void blitSprite(ResourceLocation sprite, int x, int y, int w, int h) {
		record("sprite", sprite.toString(), x, y, -1);
	}

	public void blitSprite(ResourceLocation sprite, int texW, int texH, int u, int v, int x, int y, int w, int h) {
		record("sprite", sprite.toString(), x, y, -1);
	}

	public void renderItem(ItemStack stack, int x, int y) {
		if (!stack.isEmpty()) record("item", BuiltInRegistries.ITEM.getKey(stack.getItem()).toString(), x, y, -1);
	}

	public void renderFakeItem(ItemStack stack, int x, int y) { renderItem(stack, x, y); }

	public void renderTooltip(Font font, List<? extends FormattedCharSequence> lines, int x, int y) {
		if (lines.isEmpty()) return;
		String text = String.join("\n", lines.stream().map(StringDecomposer::getPlainText).toList());
		record("tooltip", text, x + 12, y - 12, -1);
	}
}
