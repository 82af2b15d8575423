/*
 * Client-only mod entry point; loading it on the client constructs this class, which starts
 * Heracles' client setup.
 */
package dev.dorlazo.heraclesfix;

import earth.terrarium.heracles.client.HeraclesClient;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.common.Mod;

@Mod(value = "dorlazo_heracles_fix", dist = Dist.CLIENT)
public final class DorlazoHeraclesFix {

	public DorlazoHeraclesFix() {
		// Run Heracles' client-side initialisation.
		HeraclesClient.init();
	}
}
