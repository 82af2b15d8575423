// Stand-in for NeoForge, not the real class.
package net.neoforged.neoforgespi.language;

import org.apache.maven.artifact.versioning.ArtifactVersion;

public interface IModInfo {
	String getModId();
	ArtifactVersion getVersion();
}
