// Stand-in for Minecraft, not the real class.
package net.minecraft;

import net.minecraft.util.TimeSource;

public final class Util {
	public static TimeSource.NanoTimeSource timeSource = System::nanoTime;
	private Util() {}
	public static long getMillis() { return getNanos() / 1_000_000L; }
	public static long getNanos() { return timeSource.getAsLong(); }
}
