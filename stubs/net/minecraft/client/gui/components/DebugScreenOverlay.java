// Stand-in for Minecraft, not the real class.
package net.minecraft.client.gui.components;

/** The F3 screen; never shown here. */
public class DebugScreenOverlay {
	public boolean showDebugScreen() { return false; }
}
