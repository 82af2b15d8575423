// Stand-in for Minecraft, not the real class.
package net.minecraft.util;

public interface StringRepresentable {
	String getSerializedName();
}
