// Stand-in for Minecraft, not the real class.
package net.minecraft.network.chat.contents;

import java.util.*;
import java.util.regex.*;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.*;

public final class TranslatableContents implements ComponentContents {
	private static final Pattern FORMAT = Pattern.compile("%(?:(\\d+)\\$)?([A-Za-z%]|$)");
	private final String key;
	private final String fallback;
	private final Object[] args;

	public TranslatableContents(String key, String fallback, Object[] args) {
		this.key = key;
		this.fallback = fallback;
		this.args = args;
	}

	public String getKey() { return key; }
	public String getFallback() { return fallback; }
	public Object[] getArgs() { return args; }

	private List<FormattedText> decompose() {
		Language lang = Language.getInstance();
		String format = fallback != null ? lang.getOrDefault(key, fallback) : lang.getOrDefault(key);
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
			if (index >= 0 && index < args.length) {
				Object arg = args[index];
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
