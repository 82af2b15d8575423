// Stand-in for Mojang blaze3d, not the real class.
package com.mojang.blaze3d.vertex;

import java.util.*;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
	private final Deque<Pose> poses = new ArrayDeque<>();
	public PoseStack() { poses.push(new Pose(new Matrix4f())); }
	public void pushPose() { poses.push(new Pose(new Matrix4f(last().pose()))); }
	public void popPose() { poses.pop(); }
	public void translate(float x, float y, float z) { last().pose().translate(x, y, z); }
	public void mulPose(Quaternionf rotation) { last().pose().rotate(rotation); }
	public Pose last() { return poses.peek(); }

	/**
	 * Holds only a position matrix; Minecraft's Pose also carries a normal matrix that mulPose
	 * rotates.
	 */
	public static final class Pose {
		private final Matrix4f pose;

		Pose(Matrix4f pose) { this.pose = pose; }

		public Matrix4f pose() { return pose; }
	}
}
