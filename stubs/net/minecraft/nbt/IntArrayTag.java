// Stand-in for Minecraft, not the real class.
package net.minecraft.nbt;

import java.io.*;

/**
 * Has no equals, so array tags compare by identity in this stub; Minecraft's IntArrayTag compares
 * the contents of the arrays.
 */
public final class IntArrayTag implements Tag {
	private final int[] data;
	public IntArrayTag(int[] data) { this.data = data; }
	public int[] getAsIntArray() { return data; }

	@Override
	public byte getId() { return TAG_INT_ARRAY; }

	@Override
	public Tag copy() { return new IntArrayTag(data.clone()); }

	@Override
	public void write(DataOutput output) throws IOException {
		output.writeInt(data.length);
		for (int i : data) output.writeInt(i);
	}
}
