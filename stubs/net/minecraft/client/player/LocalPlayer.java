// Stand-in for Minecraft, not the real class.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
	/**
	 * The minecraft argument is dropped; Minecraft's LocalPlayer keeps it.
	 */
	public LocalPlayer(Minecraft minecraft, ClientLevel level, GameProfile profile) { super(level, profile); }
}
