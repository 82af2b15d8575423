// Stand-in for Minecraft, not the real class.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.function.Function;

public interface MultiBufferSource {
	VertexConsumer getBuffer(RenderType type);

	class BufferSource implements MultiBufferSource {
		private final Function<RenderType, VertexConsumer> buffers;

		public BufferSource(Function<RenderType, VertexConsumer> buffers) { this.buffers = buffers; }

		@Override
		public VertexConsumer getBuffer(RenderType type) { return buffers.apply(type); }
	}
}
