// Stand-in for Minecraft, not the real class.
package net.minecraft.client.renderer;

public class RenderType {
	private static final RenderType GUI = new RenderType("gui");
	private final String name;
	private RenderType(String name) { this.name = name; }
	public static RenderType gui() { return GUI; }

	@Override
	public String toString() { return name; }
}
