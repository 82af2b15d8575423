// Stand-in for Minecraft, not the real class.
package net.minecraft.network;

public enum ConnectionProtocol {
	CONFIGURATION, PLAY
}
