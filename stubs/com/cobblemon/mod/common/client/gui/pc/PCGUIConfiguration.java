// Stand-in for Cobblemon, not the real class.
package com.cobblemon.mod.common.client.gui.pc;

/** How a PC screen was opened; subclasses say for what. */
public class PCGUIConfiguration {
}
