// Stand-in for Minecraft, not the real class.
package net.minecraft.world;

public enum InteractionResult {
	SUCCESS, CONSUME, PASS, FAIL;
	public boolean consumesAction() { return this == SUCCESS || this == CONSUME; }
}
