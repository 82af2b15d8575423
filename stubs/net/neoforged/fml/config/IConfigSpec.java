// Stand-in for NeoForge, not the real class.
package net.neoforged.fml.config;

import com.electronwill.nightconfig.core.CommentedConfig;

/** A config's shape: it takes a loaded file, correcting what is missing or out of range. */
public interface IConfigSpec {
	boolean acceptConfig(CommentedConfig config);
	void unload();
}
