// Stand-in for Minecraft, not the real class.
package net.minecraft.util;

public final class Mth {
	private Mth() {}
	public static int clamp(int value, int min, int max) { return Math.min(Math.max(value, min), max); }
	public static double lerp(double delta, double start, double end) { return start + delta * (end - start); }

	public static float wrapDegrees(float degrees) {
		float f = degrees % 360.0F;
		if (f >= 180.0F) f -= 360.0F;
		if (f < -180.0F) f += 360.0F;
		return f;
	}

	public static int ceil(double value) { return (int) Math.ceil(value); }
}
