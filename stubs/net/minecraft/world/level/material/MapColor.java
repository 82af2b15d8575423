// Stand-in for Minecraft, not the real class.
package net.minecraft.world.level.material;

public final class MapColor {
	public static final MapColor NONE = new MapColor(0);
	public static final MapColor PODZOL = new MapColor(0x815631);
	public final int col;
	private MapColor(int col) { this.col = col; }
}
