// Stand-in for Minecraft, not the real class.
package net.minecraft.nbt;

import java.io.*;

public final class LongTag implements Tag {
	private final long data;
	private LongTag(long data) { this.data = data; }
	/**
	 * Builds a new tag on each call and has no equals, so two tags of the same value are never
	 * equal here; Minecraft caches small values and compares tags by value.
	 */
	public static LongTag valueOf(long data) { return new LongTag(data); }
	public long getAsLong() { return data; }

	@Override
	public byte getId() { return TAG_LONG; }

	@Override
	public Tag copy() { return this; }

	@Override
	public void write(DataOutput output) throws IOException { output.writeLong(data); }
}
