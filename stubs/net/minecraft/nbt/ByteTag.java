// Stand-in for Minecraft, not the real class.
package net.minecraft.nbt;

import java.io.*;

public final class ByteTag implements Tag {
	private final byte data;
	private ByteTag(byte data) { this.data = data; }
	/**
	 * Builds a new tag on each call and has no equals, so two tags of the same byte are never
	 * equal in this stub; Minecraft caches one tag per byte value and compares tags by value.
	 */
	public static ByteTag valueOf(byte data) { return new ByteTag(data); }
	public byte getAsByte() { return data; }

	@Override
	public byte getId() { return TAG_BYTE; }

	@Override
	public Tag copy() { return this; }

	@Override
	public void write(DataOutput output) throws IOException { output.writeByte(data); }
}
