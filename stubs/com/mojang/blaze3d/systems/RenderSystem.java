// Stand-in for Mojang blaze3d, not the real class: rendering is not rebuilt, so these do nothing.
package com.mojang.blaze3d.systems;

public final class RenderSystem {
	private RenderSystem() {}
	public static void enableBlend() {}
	public static void enableDepthTest() {}
	public static void clear(int mask, boolean checkError) {}
}
