// Stand-in for Minecraft, not the real class.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import java.nio.charset.StandardCharsets;

public final class Utf8String {
	private Utf8String() {}

	public static String read(ByteBuf buf, int maxLength) {
		int bytes = VarInt.read(buf);
		// Fails with IllegalArgumentException in this stub; Minecraft's reader and writer throw
		// Netty's DecoderException and EncoderException for these checks.
		if (bytes > maxLength * 3 || bytes < 0) throw new IllegalArgumentException("String too long: " + bytes + " bytes");
		String s = buf.toString(buf.readerIndex(), bytes, StandardCharsets.UTF_8);
		buf.skipBytes(bytes);
		if (s.length() > maxLength) throw new IllegalArgumentException("String too long: " + s.length() + " > " + maxLength);
		return s;
	}

	public static void write(ByteBuf buf, CharSequence s, int maxLength) {
		if (s.length() > maxLength) throw new IllegalArgumentException("String too long: " + s.length() + " > " + maxLength);
		byte[] bytes = s.toString().getBytes(StandardCharsets.UTF_8);
		VarInt.write(buf, bytes.length);
		buf.writeBytes(bytes);
	}
}
