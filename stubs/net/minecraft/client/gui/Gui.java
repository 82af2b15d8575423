// Stand-in for Minecraft, not the real class.
package net.minecraft.client.gui;

import java.util.*;
import net.minecraft.client.*;
import net.minecraft.client.gui.components.*;
import net.minecraft.resources.ResourceLocation;

public class Gui {
	private final Minecraft minecraft;
	private final ChatComponent chat;
	private final BossHealthOverlay bossOverlay;
	public final Map<ResourceLocation, LayeredDraw.Layer> layers = new LinkedHashMap<>();

	public Gui(Minecraft minecraft, BossHealthOverlay bossOverlay) {
		this.minecraft = minecraft;
		this.chat = new ChatComponent(minecraft);
		this.bossOverlay = bossOverlay;
	}

	public ChatComponent getChat() { return chat; }
	public BossHealthOverlay getBossOverlay() { return bossOverlay; }

	public void render(GuiGraphics graphics, DeltaTracker deltaTracker) {
		if (minecraft.level == null) return;
		if (!minecraft.options.hideGui) bossOverlay.render(graphics, minecraft.font);
		layers.values().forEach(layer -> layer.render(graphics, deltaTracker));
	}
}
