// Stand-in for Minecraft, not the real class.
package net.minecraft.network.chat.contents;

import java.util.*;
import java.util.regex.*;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.*;

/** A lang key with arguments, looked up in the current language each time the text is read. */
public record TranslatableContents(String getKey, Object[] getArgs) implements ComponentContents {
	private static final Pattern FORMAT = Pattern.compile("%(?:(\\d+)\\$)?([A-Za-z%]|$)");

	private List<FormattedText> decompose() {
		String format = Language.getInstance().getOrDefault(getKey);
		List<FormattedText> out = new ArrayList<>();
		Matcher m = FORMAT.matcher(format);
		int at = 0;
		int next = 0;
		while (m.find()) {
			if (m.start() > at) out.add(FormattedText.of(format.substring(at, m.start())));
			at = m.end();
			if ("%".equals(m.group(2))) {
				out.add(FormattedText.of("%"));
				continue;
			}
			int index = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
			// This stub drops an index outside the arguments, whereas Minecraft treats it as a
			// format error and shows the whole raw string.
			if (index >= 0 && index < getArgs.length) {
				Object arg = getArgs[index];
				out.add(arg instanceof Component c ? c : FormattedText.of(String.valueOf(arg)));
			}
		}
		if (at < format.length()) out.add(FormattedText.of(format.substring(at)));
		return out;
	}

	@Override
	public <T> Optional<T> visit(FormattedText.StyledContentConsumer<T> consumer, Style style) {
		for (FormattedText part : decompose()) {
			Optional<T> r = part.visit(consumer, style);
			if (r.isPresent()) return r;
		}
		return Optional.empty();
	}
}
