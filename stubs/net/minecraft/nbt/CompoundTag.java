// Stand-in for Minecraft, not the real class.
package net.minecraft.nbt;

import java.io.*;
import java.util.*;

public final class CompoundTag implements Tag {
	private final Map<String, Tag> tags = new LinkedHashMap<>();
	public Tag put(String key, Tag tag) { return tags.put(key, tag); }
	public Tag get(String key) { return tags.get(key); }
	public boolean contains(String key) { return tags.containsKey(key); }

	/**
	 * This stub matches only the exact tag id, whereas Minecraft also treats type 99 as any
	 * numeric tag.
	 */
	public boolean contains(String key, int type) {
		Tag t = tags.get(key);
		return t != null && t.getId() == type;
	}

	public void remove(String key) { tags.remove(key); }
	public Set<String> getAllKeys() { return tags.keySet(); }
	public boolean isEmpty() { return tags.isEmpty(); }
	public void putString(String key, String value) { tags.put(key, StringTag.valueOf(value)); }
	public String getString(String key) { return tags.get(key) instanceof StringTag t ? t.getAsString() : ""; }
	public void putBoolean(String key, boolean value) { tags.put(key, ByteTag.valueOf((byte) (value ? 1 : 0))); }
	public boolean getBoolean(String key) { return tags.get(key) instanceof ByteTag t && t.getAsByte() != 0; }
	public void putInt(String key, int value) { tags.put(key, IntTag.valueOf(value)); }
	/**
	 * This stub reads only an IntTag, as getLong and getBoolean read only their own tag type;
	 * Minecraft reads any numeric tag, so a value stored under another numeric type gives 0 here
	 * but its number there.
	 */
	public int getInt(String key) { return tags.get(key) instanceof IntTag t ? t.getAsInt() : 0; }
	public void putLong(String key, long value) { tags.put(key, LongTag.valueOf(value)); }
	public long getLong(String key) { return tags.get(key) instanceof LongTag t ? t.getAsLong() : 0; }
	public void putIntArray(String key, int[] value) { tags.put(key, new IntArrayTag(value)); }
	public int[] getIntArray(String key) { return tags.get(key) instanceof IntArrayTag t ? t.getAsIntArray() : new int[0]; }

	public void putUUID(String key, UUID id) {
		long hi = id.getMostSignificantBits();
		long lo = id.getLeastSignificantBits();
		tags.put(key, new IntArrayTag(new int[] {(int) (hi >> 32), (int) hi, (int) (lo >> 32), (int) lo}));
	}

	public boolean hasUUID(String key) { return tags.get(key) instanceof IntArrayTag t && t.getAsIntArray().length == 4; }

	public UUID getUUID(String key) {
		int[] a = ((IntArrayTag) tags.get(key)).getAsIntArray();
		return new UUID((long) a[0] << 32 | a[1] & 0xFFFFFFFFL, (long) a[2] << 32 | a[3] & 0xFFFFFFFFL);
	}

	public CompoundTag getCompound(String key) { return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }

	public ListTag getList(String key, int type) {
		return tags.get(key) instanceof ListTag l && (l.isEmpty() || l.getElementType() == type) ? l : new ListTag();
	}

	@Override
	public byte getId() { return TAG_COMPOUND; }

	@Override
	public CompoundTag copy() {
		CompoundTag out = new CompoundTag();
		tags.forEach((k, v) -> out.tags.put(k, v.copy()));
		return out;
	}

	@Override
	public void write(DataOutput output) throws IOException {
		for (Map.Entry<String, Tag> e : tags.entrySet()) {
			output.writeByte(e.getValue().getId());
			output.writeUTF(e.getKey());
			e.getValue().write(output);
		}
		output.writeByte(TAG_END);
	}
}
