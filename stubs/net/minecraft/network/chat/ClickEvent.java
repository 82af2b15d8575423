// Stand-in for Minecraft, not the real class.
package net.minecraft.network.chat;

import java.util.Locale;

public class ClickEvent {
	private final Action action;
	private final String value;

	public ClickEvent(Action action, String value) {
		this.action = action;
		this.value = value;
	}

	public Action getAction() { return action; }
	public String getValue() { return value; }

	@Override
	public boolean equals(Object o) { return o instanceof ClickEvent c && c.action == action && c.value.equals(value); }

	@Override
	public int hashCode() { return 31 * action.hashCode() + value.hashCode(); }

	@Override
	public String toString() {
		return "ClickEvent{action=" + action + ", value='" + value + "'}";
	}

	public enum Action {
		/**
		 * Minecraft also has open_file, suggest_command and change_page actions.
		 */
		OPEN_URL, RUN_COMMAND, COPY_TO_CLIPBOARD;

		public String getSerializedName() { return name().toLowerCase(Locale.ROOT); }
	}
}
