// Stand-in for Heracles, not the real class.
package earth.terrarium.heracles.api;

import net.minecraft.network.chat.Component;

/** A task or reward whose pack author may give it a title; without one its type's own title shows. */
public interface CustomizableQuestElement {
	String title();

	default Component titleOr(Component overridden) {
		String title = title();
		return title != null && !title.isEmpty() ? Component.translatable(title) : overridden;
	}
}
