// Stand-in for Minecraft, not the real class.
package net.minecraft.core;

import java.util.Locale;
import net.minecraft.util.StringRepresentable;

public enum Direction implements StringRepresentable {
	DOWN(0, -1, 0, Axis.Y), UP(0, 1, 0, Axis.Y), NORTH(0, 0, -1, Axis.Z), SOUTH(0, 0, 1, Axis.Z),
	WEST(-1, 0, 0, Axis.X), EAST(1, 0, 0, Axis.X);
	private final int x;
	private final int y;
	private final int z;
	private final Axis axis;

	Direction(int x, int y, int z, Axis axis) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.axis = axis;
	}

	public int getStepX() { return x; }
	public int getStepY() { return y; }
	public int getStepZ() { return z; }
	public Axis getAxis() { return axis; }

	@Override
	public String getSerializedName() { return name().toLowerCase(Locale.ROOT); }

	public enum Axis implements StringRepresentable {
		X, Y, Z;

		@Override
		public String getSerializedName() { return name().toLowerCase(Locale.ROOT); }
	}
}
