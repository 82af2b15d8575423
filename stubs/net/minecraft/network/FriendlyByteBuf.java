// Stand-in for Minecraft, not the real class.
package net.minecraft.network;

import io.netty.buffer.*;
import net.minecraft.core.BlockPos;

@SuppressWarnings("deprecation")
public class FriendlyByteBuf extends DuplicatedByteBuf {
	/**
	 * This stub keeps its own indices, copied from the source when it is created, whereas
	 * Minecraft's delegates to the source's.
	 */
	public FriendlyByteBuf(ByteBuf source) { super(source); }

	public FriendlyByteBuf writeVarInt(int value) {
		VarInt.write(this, value);
		return this;
	}

	public int readVarInt() { return VarInt.read(this); }
	public FriendlyByteBuf writeUtf(String s) { return writeUtf(s, 32767); }

	public FriendlyByteBuf writeUtf(String s, int maxLength) {
		Utf8String.write(this, s, maxLength);
		return this;
	}

	public String readUtf() { return readUtf(32767); }
	public String readUtf(int maxLength) { return Utf8String.read(this, maxLength); }

	public FriendlyByteBuf writeBlockPos(BlockPos pos) {
		writeLong(pos.asLong());
		return this;
	}

	public BlockPos readBlockPos() { return BlockPos.of(readLong()); }
}
