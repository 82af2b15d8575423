// Stand-in for Minecraft, not the real class.
package net.minecraft.nbt;

import java.io.*;
import java.util.*;

public final class ListTag extends AbstractList<Tag> implements Tag {
	private final List<Tag> list = new ArrayList<>();

	@Override
	public Tag get(int index) { return list.get(index); }

	@Override
	public int size() { return list.size(); }

	/**
	 * This stub accepts any tag type, whereas Minecraft throws UnsupportedOperationException when
	 * the tag differs from the list's element type.
	 */
	@Override
	public void add(int index, Tag tag) { list.add(index, tag); }

	@Override
	public Tag set(int index, Tag tag) { return list.set(index, tag); }

	@Override
	public Tag remove(int index) { return list.remove(index); }
	public CompoundTag getCompound(int index) { return list.get(index) instanceof CompoundTag c ? c : new CompoundTag(); }
	public byte getElementType() { return list.isEmpty() ? TAG_END : list.get(0).getId(); }

	@Override
	public byte getId() { return TAG_LIST; }

	@Override
	public ListTag copy() {
		ListTag out = new ListTag();
		for (Tag t : list) out.add(t.copy());
		return out;
	}

	@Override
	public void write(DataOutput output) throws IOException {
		output.writeByte(getElementType());
		output.writeInt(list.size());
		for (Tag t : list) t.write(output);
	}
}
