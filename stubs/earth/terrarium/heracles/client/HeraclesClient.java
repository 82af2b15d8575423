// Stand-in for Heracles, not the real class.
package earth.terrarium.heracles.client;

/** Heracles' client entry point: {@link #init()} sets up the client (here: counts that it ran). */
public class HeraclesClient {
	private static int inits;
	private HeraclesClient() {}
	public static void init() { inits++; }
	public static int initCount() { return inits; }
}
