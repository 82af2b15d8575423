// Stand-in for Heracles, not the real class.
package earth.terrarium.heracles.client;

/** Heracles' client entry point: {@link #init()} marks the client as initialised. */
public class HeraclesClient {
	private static int inits;
	private HeraclesClient() {}
	public static void init() { inits++; }

	public static boolean isInitialised() { return inits > 0; }

	public static int initCount() { return inits; }
}
