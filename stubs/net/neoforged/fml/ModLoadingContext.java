// Stand-in for NeoForge, not the real class.
package net.neoforged.fml;

public class ModLoadingContext {
	private static final ModLoadingContext INSTANCE = new ModLoadingContext();
	private ModContainer activeContainer;
	public static ModLoadingContext get() { return INSTANCE; }

	public void setActiveContainer(ModContainer container) { this.activeContainer = container; }

	public ModContainer getActiveContainer() {
		if (activeContainer == null) throw new IllegalStateException("No mod is being loaded");
		return activeContainer;
	}
}
