// Stand-in for Minecraft, not the real class.
package net.minecraft.network.codec;

import io.netty.buffer.*;
import java.io.*;
import java.util.*;
import java.util.function.IntFunction;
import net.minecraft.nbt.*;
import net.minecraft.network.*;

public interface ByteBufCodecs {
	StreamCodec<ByteBuf, Boolean> BOOL = StreamCodec.of(ByteBuf::writeBoolean, ByteBuf::readBoolean);
	StreamCodec<ByteBuf, Byte> BYTE = StreamCodec.of((buf, b) -> buf.writeByte(b), ByteBuf::readByte);
	StreamCodec<ByteBuf, Integer> VAR_INT = StreamCodec.of(VarInt::write, VarInt::read);
	StreamCodec<ByteBuf, Double> DOUBLE = StreamCodec.of(ByteBuf::writeDouble, ByteBuf::readDouble);
	StreamCodec<ByteBuf, String> STRING_UTF8 = stringUtf8(32767);
	/**
	 * This stub writes an empty root name, whereas Minecraft's network NBT has no root name and
	 * its reader caps the size.
	 */
	StreamCodec<ByteBuf, CompoundTag> COMPOUND_TAG = StreamCodec.of((buf, tag) -> {
		try {
			NbtIo.write(tag, new ByteBufOutputStream(buf));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}, buf -> {
		try {
			return NbtIo.read(new ByteBufInputStream(buf));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	});

	static StreamCodec<ByteBuf, String> stringUtf8(int maxLength) {
		return StreamCodec.of((buf, s) -> Utf8String.write(buf, s, maxLength), buf -> Utf8String.read(buf, maxLength));
	}

	static <B extends ByteBuf, V> StreamCodec<B, Optional<V>> optional(StreamCodec<B, V> codec) {
		return StreamCodec.of((buf, value) -> {
			buf.writeBoolean(value.isPresent());
			value.ifPresent(v -> codec.encode(buf, v));
		}, buf -> buf.readBoolean() ? Optional.of(codec.decode(buf)) : Optional.empty());
	}

	static <B extends ByteBuf, V> StreamCodec.CodecOperation<B, V, List<V>> list(int maxSize) {
		return codec -> StreamCodec.of((buf, list) -> {
			// Too many elements throw IllegalArgumentException here, whereas Minecraft's list
			// codec throws an encoder or decoder exception.
			if (list.size() > maxSize) throw new IllegalArgumentException(list.size() + " elements, at most " + maxSize);
			VarInt.write(buf, list.size());
			for (V v : list) codec.encode(buf, v);
		}, buf -> {
			int n = VarInt.read(buf);
			if (n > maxSize) throw new IllegalArgumentException(n + " elements, at most " + maxSize);
			List<V> out = new ArrayList<>(n);
			for (int i = 0; i < n; i++) out.add(codec.decode(buf));
			return out;
		});
	}

	static <B extends ByteBuf, K, V, M extends Map<K, V>> StreamCodec<B, M> map(
			IntFunction<? extends M> factory, StreamCodec<? super B, K> keyCodec, StreamCodec<? super B, V> valueCodec, int maxSize) {
		return StreamCodec.of((buf, map) -> {
			if (map.size() > maxSize) throw new IllegalArgumentException(map.size() + " entries, at most " + maxSize);
			VarInt.write(buf, map.size());
			map.forEach((k, v) -> {
				keyCodec.encode(buf, k);
				valueCodec.encode(buf, v);
			});
		}, buf -> {
			int n = VarInt.read(buf);
			if (n > maxSize) throw new IllegalArgumentException(n + " entries, at most " + maxSize);
			M map = factory.apply(n);
			for (int i = 0; i < n; i++) map.put(keyCodec.decode(buf), valueCodec.decode(buf));
			return map;
		});
	}
}
