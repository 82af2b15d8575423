// Stand-in for Heracles, not the real class.
package earth.terrarium.heracles.api;

import net.minecraft.network.chat.Component;

public interface CustomizableQuestElement {
	String title();

	default Component titleOr(Component overridden) {
		String title = title();
		return title != null && !title.isEmpty() ? Component.translatable(title) : overridden;
	}
}
