// Stand-in for Minecraft, not the real class.
package net.minecraft.util.datafix;

public enum DataFixTypes {
	LEVEL, SAVED_DATA_FORCED_CHUNKS
}
