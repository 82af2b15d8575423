// Stand-in for Minecraft, not the real class.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

/** The open chat; its history takes the bottom left of the screen. */
public class ChatScreen extends Screen {
	public ChatScreen(String initial) { super(Component.translatable("chat_screen.title")); }

	@Override
	public boolean isPauseScreen() { return false; }
}
