// Stand-in for Minecraft, not the real class.
package net.minecraft.client.sounds;

import java.util.*;
import net.minecraft.client.resources.sounds.SoundInstance;

/** Plays sounds; there is no audio here, so it keeps what it played. */
public class SoundManager {
	private final List<SoundInstance> played = new ArrayList<>();
	public void play(SoundInstance sound) { played.add(sound); }
	public List<SoundInstance> getPlayed() { return played; }
}
