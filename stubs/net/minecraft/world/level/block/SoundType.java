// Stand-in for Minecraft, not the real class.
package net.minecraft.world.level.block;

public class SoundType {
	public static final SoundType STONE = new SoundType();
	public static final SoundType WOOD = new SoundType();
	public static final SoundType CROP = new SoundType();
}
