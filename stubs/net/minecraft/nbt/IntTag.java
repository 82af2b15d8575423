// Stand-in for Minecraft, not the real class.
package net.minecraft.nbt;

import java.io.*;

public final class IntTag implements Tag {
	private final int data;
	private IntTag(int data) { this.data = data; }
	/**
	 * Builds a new tag on each call and has no equals, so two tags of the same value are never
	 * equal here; Minecraft caches small values and compares tags by value.
	 */
	public static IntTag valueOf(int data) { return new IntTag(data); }
	public int getAsInt() { return data; }

	@Override
	public byte getId() { return TAG_INT; }

	@Override
	public Tag copy() { return this; }

	@Override
	public void write(DataOutput output) throws IOException { output.writeInt(data); }
}
