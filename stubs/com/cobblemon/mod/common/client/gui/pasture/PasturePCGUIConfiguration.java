// Stand-in for Cobblemon, not the real class.
package com.cobblemon.mod.common.client.gui.pasture;

import com.cobblemon.mod.common.client.gui.pc.PCGUIConfiguration;
import java.util.UUID;

public class PasturePCGUIConfiguration extends PCGUIConfiguration {
	private final UUID pastureId;
	public PasturePCGUIConfiguration(UUID pastureId) { this.pastureId = pastureId; }
	public UUID getPastureId() { return pastureId; }
}
