// Stand-in for Minecraft, not the real class.
package net.minecraft.network.protocol;

public enum PacketFlow {
	SERVERBOUND,
	CLIENTBOUND;
	public boolean isServerbound() { return this == SERVERBOUND; }
}
