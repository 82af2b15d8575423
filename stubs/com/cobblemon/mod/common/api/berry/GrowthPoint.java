// Stand-in for Cobblemon, not the real class.
package com.cobblemon.mod.common.api.berry;

import net.minecraft.world.phys.Vec3;

/** Where on a berry bush one berry grows. */
public class GrowthPoint {
	private final Vec3 position;
	private final Vec3 rotation;

	public GrowthPoint(Vec3 position, Vec3 rotation) {
		this.position = position;
		this.rotation = rotation;
	}

	public Vec3 getPosition() { return position; }
	public Vec3 getRotation() { return rotation; }
}
