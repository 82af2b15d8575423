// Stand-in for Cobblemon, not the real class.
package com.cobblemon.mod.common;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public final class CobblemonSounds {
	/**
	 * Created but never registered, unlike Cobblemon's sounds.
	 */
	public static final SoundEvent PC_CLICK = create("pc.click");
	private CobblemonSounds() {}

	private static SoundEvent create(String name) {
		return SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("cobblemon", name));
	}
}
