// Stand-in for Heracles, not the real class.
package earth.terrarium.heracles.api.rewards.defaults;

import earth.terrarium.heracles.api.CustomizableQuestElement;

public record CommandReward(String id, String title, String command) implements CustomizableQuestElement {
}
