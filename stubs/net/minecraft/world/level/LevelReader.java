// Stand-in for Minecraft, not the real class.
package net.minecraft.world.level;

public interface LevelReader extends BlockGetter {
}
