// Stand-in for Minecraft, not the real class.
package net.minecraft.client.gui.components;

import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.network.chat.Component;

/** The chat: its messages, and its size on screen (taller while the chat is open). */
public class ChatComponent {
	private final Minecraft minecraft;
	private final List<Component> messages = new ArrayList<>();
	public ChatComponent(Minecraft minecraft) { this.minecraft = minecraft; }
	public void addMessage(Component message) { messages.add(message); }

	public List<Component> getMessages() { return messages; }
	/**
	 * Fixed; Minecraft reads these from chat options.
	 */
	public double getScale() { return 1.0; }
	public int getWidth() { return 320; }
	public int getHeight() { return minecraft.screen instanceof ChatScreen ? 180 : 90; }
}
