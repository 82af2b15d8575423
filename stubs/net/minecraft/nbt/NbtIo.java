// Stand-in for Minecraft, not the real class.
package net.minecraft.nbt;

import java.io.*;
import java.nio.file.*;

public final class NbtIo {
	private NbtIo() {}

	public static void write(CompoundTag tag, Path file) throws IOException {
		Files.createDirectories(file.getParent());
		try (OutputStream out = Files.newOutputStream(file)) {
			write(tag, out);
		}
	}

	public static CompoundTag read(Path file) throws IOException {
		try (InputStream in = Files.newInputStream(file)) {
			return read(in);
		}
	}

	public static void write(CompoundTag tag, OutputStream out) throws IOException {
		DataOutput data = new DataOutputStream(out);
		data.writeByte(Tag.TAG_COMPOUND);
		data.writeUTF("");
		tag.write(data);
	}

	public static CompoundTag read(InputStream in) throws IOException {
		DataInput data = new DataInputStream(in);
		if (data.readByte() != Tag.TAG_COMPOUND) throw new IOException("Root tag must be a compound");
		data.readUTF();
		return (CompoundTag) readTag(Tag.TAG_COMPOUND, data);
	}

	private static Tag readTag(byte type, DataInput in) throws IOException {
		switch (type) {
			case Tag.TAG_BYTE: return ByteTag.valueOf(in.readByte());
			case Tag.TAG_INT: return IntTag.valueOf(in.readInt());
			case Tag.TAG_LONG: return LongTag.valueOf(in.readLong());
			case Tag.TAG_STRING: return StringTag.valueOf(in.readUTF());
			case Tag.TAG_INT_ARRAY: {
				int[] a = new int[in.readInt()];
				for (int i = 0; i < a.length; i++) a[i] = in.readInt();
				return new IntArrayTag(a);
			}
			case Tag.TAG_LIST: {
				byte element = in.readByte();
				int n = in.readInt();
				ListTag list = new ListTag();
				for (int i = 0; i < n; i++) list.add(readTag(element, in));
				return list;
			}
			case Tag.TAG_COMPOUND: {
				CompoundTag c = new CompoundTag();
				for (byte t = in.readByte(); t != Tag.TAG_END; t = in.readByte()) {
					String key = in.readUTF();
					c.put(key, readTag(t, in));
				}
				return c;
			}
			// This stub reads only seven tag types; Minecraft also reads short, float, double and
			// byte and long arrays, which end in IOException here.
			default: throw new IOException("Unknown tag type " + type);
		}
	}
}
