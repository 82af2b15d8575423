// Stand-in for Minecraft, not the real class.
package net.minecraft.nbt;

import java.io.*;

public interface Tag {
	/**
	 * Only some of Minecraft's tag ids appear here; Minecraft also has ids for short, float,
	 * double, byte-array and long-array tags.
	 */
	byte TAG_END = 0;
	byte TAG_BYTE = 1;
	byte TAG_INT = 3;
	byte TAG_LONG = 4;
	byte TAG_STRING = 8;
	byte TAG_LIST = 9;
	byte TAG_COMPOUND = 10;
	byte TAG_INT_ARRAY = 11;
	byte getId();
	Tag copy();
	void write(DataOutput output) throws IOException;
	default String getAsString() { return toString(); }
}
