// Stand-in for NeoForge, not the real class.
package net.neoforged.fml.config;

import com.electronwill.nightconfig.core.CommentedConfig;

public interface IConfigSpec {
	boolean acceptConfig(CommentedConfig config);
	void unload();
}
