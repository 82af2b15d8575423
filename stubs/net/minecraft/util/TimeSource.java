// Stand-in for Minecraft, not the real class.
package net.minecraft.util;

public interface TimeSource {
	@FunctionalInterface
	interface NanoTimeSource extends java.util.function.LongSupplier {
	}
}
