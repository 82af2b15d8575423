// Stand-in for Minecraft, not the real class.
package net.minecraft.server.network;

import net.minecraft.resources.ResourceLocation;

public interface ConfigurationTask {
	Type type();

	record Type(String id) {
		public Type(ResourceLocation id) { this(id.toString()); }
	}
}
