// Stand-in for Minecraft, not the real class.
package net.minecraft.nbt;

import java.io.*;

public final class StringTag implements Tag {
	private final String data;
	private StringTag(String data) { this.data = data; }
	public static StringTag valueOf(String data) { return new StringTag(data); }

	@Override
	public String getAsString() { return data; }

	@Override
	public byte getId() { return TAG_STRING; }

	@Override
	public Tag copy() { return this; }

	@Override
	public void write(DataOutput output) throws IOException { output.writeUTF(data); }

	/**
	 * Always wraps the text in double quotes without escaping anything; Minecraft escapes quotes
	 * and backslashes and may use single quotes instead.
	 */
	@Override
	public String toString() { return '"' + data + '"'; }
}
