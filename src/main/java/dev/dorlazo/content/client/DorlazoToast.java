/*
 * Builds a 160-pixel-wide toast from a Ui.Toast and draws it over the vanilla advancement frame,
 * with a rarity accent and an optional item icon. The constructor fits the title to one line and
 * the body to at most two, and fixes the height, so render only paints what was stored. Static
 * state holds messages while the hub screen is open, until they are flushed or cleared. It also
 * holds the single standing question, which is hidden by flagging it dismissed so that its next
 * render returns HIDE.
 */
package dev.dorlazo.content.client;

import dev.dorlazo.content.api.Ui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.toasts.Toast;
import net.minecraft.client.gui.components.toasts.ToastComponent;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.util.Mth;

/** One message from the content shown vanilla-toast style, or a pinned question. */
final class DorlazoToast implements Toast {

    private static final ResourceLocation BACKGROUND = ResourceLocation.withDefaultNamespace("toast/advancement");

    private static final int WIDTH = 160;
    /**
     * Leaves room for the 16-pixel icon drawn at x 9; without an icon the text starts at 8.
     */
    private static final int TEXT_X_ICON = 30;
    private static final int TEXT_X = 8;

    private final Ui.Toast toast;
    private final FormattedCharSequence title;
    private final List<FormattedCharSequence> body;
    private final int height;

    private DorlazoToast(Ui.Toast toast) {
        this.toast = toast;

        Font font = Minecraft.getInstance().font;
        // Usable text width keeps a 7-pixel right margin: 123 pixels with an icon, 145 without.
        int textW = WIDTH - textX() - 7;

        // A title that wraps to two or more lines is cut with an ellipsis instead, so it takes one
        // line.
        title = cut(font, font.split(toast.title(), textW), toast.title(), textW);

        List<FormattedCharSequence> lines = font.split(toast.body(), textW);
        // With three or more wrapped lines the first is kept, and every later line is joined back
        // with spaces and ellipsised into a second line. Exactly two lines are kept unchanged.
        if (lines.size() > 2) {
            List<FormattedCharSequence> two = new ArrayList<>(lines.subList(0, 1));
            FormattedText rest = font.getSplitter().splitLines(toast.body(), textW, Style.EMPTY).stream()
                    .skip(1)
                    .reduce((a, b) -> FormattedText.composite(a, FormattedText.of(" "), b))
                    .orElse(FormattedText.EMPTY);
            two.add(ellipsis(font, rest, textW));
            lines = two;
        }
        body = lines;
        // Two body lines at y 18 and 28 need the taller 42-pixel frame; a title alone, or a title
        // with one body line, fits in 32.
        height = body.size() <= 1 ? 32 : 42;
    }

    /** Messages held while the hub screen is open. Capped at eight; further ones are dropped. */
    private static final List<Ui.Toast> DEFERRED = new ArrayList<>();
    /** The standing question, if any, so it can be dismissed later. */
    private static DorlazoToast question;
    /** Set when dismissed; the next render hides the toast. */
    private boolean dismissed;

    /** While the hub screen is open, the message is held until flushDeferred(). */
    static void show(Ui.Toast toast) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.screen instanceof HubScreen) {
            if (DEFERRED.size() < 8) DEFERRED.add(toast);
            return;
        }
        mc.getToasts().addToast(new DorlazoToast(toast));
    }

    /** The one question. Replaces any question already standing. */
    static void showQuestion(Ui.Toast toast) {
        dismissQuestion();
        question = new DorlazoToast(toast);
        Minecraft.getInstance().getToasts().addToast(question);
    }

    static void dismissQuestion() {
        if (question != null) {
            question.dismissed = true;
            question = null;
        }
    }

    /** Shows every held message. */
    static void flushDeferred() {
        // The held list is copied and emptied before queuing, so a later flush cannot show the
        // same messages twice.
        List<Ui.Toast> waiting = new ArrayList<>(DEFERRED);
        DEFERRED.clear();
        for (Ui.Toast t : waiting) {
            Minecraft.getInstance().getToasts().addToast(new DorlazoToast(t));
        }
    }

    static void clearDeferred() {
        DEFERRED.clear();
        // Hides the standing question along with dropping the held messages.
        dismissQuestion();
    }

    private int textX() {
        return toast.icon().isEmpty() ? TEXT_X : TEXT_X_ICON;
    }

    private static FormattedCharSequence cut(Font font, List<FormattedCharSequence> lines, FormattedText whole, int width) {
        if (lines.isEmpty()) return FormattedCharSequence.EMPTY;
        return lines.size() == 1 ? lines.get(0) : ellipsis(font, whole, width);
    }

    private static FormattedCharSequence ellipsis(Font font, FormattedText text, int width) {
        // Text that fits is returned whole. Otherwise the head is cut to the width minus the
        // ellipsis's own width, so the appended "…" still fits.
        if (font.width(text) <= width) return Language.getInstance().getVisualOrder(text);
        FormattedText head = font.substrByWidth(text, width - font.width("…"));
        return Language.getInstance().getVisualOrder(FormattedText.composite(head, FormattedText.of("…")));
    }

    @Override
    public int width() {
        return WIDTH;
    }

    @Override
    public int height() {
        return height;
    }

    @Override
    public Toast.Visibility render(GuiGraphics g, ToastComponent component, long shownFor) {
        Font font = component.getMinecraft().font;

        background(g);

        int accent = switch (toast.kind()) {
            case Ui.Toast.RARE -> 0xFFFFC23B;
            case Ui.Toast.LEGEND -> 0xFFC77DFF;
            default -> 0;
        };
        if (accent != 0) {
            // The outline uses the accent colour at alpha 0x90, softer than the solid 2-pixel bar
            // filled at x 3 to 5.
            g.renderOutline(2, 2, WIDTH - 4, height - 4, accent & 0x00FFFFFF | 0x90000000);
            g.fill(3, 3, 5, height - 3, accent);
            if (toast.kind() == Ui.Toast.LEGEND) sparkle(g);
        }

        int x = textX();
        if (!toast.icon().isEmpty()) {
            // The icon is centred vertically: y 8 on a 32-pixel toast, 13 on a 42-pixel one.
            g.renderFakeItem(toast.icon(), 9, (height - 16) / 2);
        }

        int titleColour = switch (toast.kind()) {
            case Ui.Toast.RARE -> 0xFFFFD34B;
            case Ui.Toast.LEGEND -> 0xFFE0A8FF;
            default -> 0xFFFFFFFF;
        };
        // With no body the title is centred at (32 - 8) / 2 = 12; otherwise it sits at 7, above
        // body lines that start at 18.
        int titleY = body.isEmpty() ? (height - 8) / 2 : 7;
        g.drawString(font, title, x, titleY, titleColour, false);

        int y = 18;
        for (FormattedCharSequence line : body) {
            g.drawString(font, line, x, y, 0xFFD0D0D0, false);
            y += 10;
        }

        // Dismissed toasts hide at once; the rest run for at least a second, scaled by the display time setting.
        if (dismissed) return Toast.Visibility.HIDE;
        double millis = Math.max(1000, toast.millis()) * component.getNotificationDisplayTimeMultiplier();
        return shownFor >= millis ? Toast.Visibility.HIDE : Toast.Visibility.SHOW;
    }

    /** A violet highlight sweeping across the toast. */
    private void sparkle(GuiGraphics g) {
        // The band moves one pixel every 8 ms over a 250-step cycle, so one sweep takes 2 seconds.
        // Subtracting 40 starts it off the left edge, so it runs from -40 to 209.
        int x = (int) (Util.getMillis() / 8 % 250);
        x -= 40;
        for (int i = 0; i < 24; i++) {
            int px = x + i;
            if (px <= 5 || px >= WIDTH - 3) continue;
            // Alpha follows a half sine over the 24 columns: 0 at the edges, peaking at 40 at
            // column 12.
            int a = (int) (40 * Math.sin(Math.PI * i / 24));
            g.fill(px, 3, px + 1, height - 3, a << 24 | 0x00E6CCFF);
        }
    }

    /** Vanilla's advancement frame; taller toasts get its middle tiled vertically between top and bottom. */
    private void background(GuiGraphics g) {
        if (height == 32) {
            g.blitSprite(BACKGROUND, 0, 0, WIDTH, 32);
            return;
        }
        // Draws the sprite's top 16 rows at y 0, then 12-pixel strips from sprite row 10, then the
        // sprite's bottom 16 rows. For height 42 the loop runs once, at y 16 with h = 42 - 16 - 16
        // = 10, and the bottom lands at y 26.
        g.blitSprite(BACKGROUND, 160, 32, 0, 0, 0, 0, WIDTH, 16);
        for (int y = 16; y < height - 16; y += 12) {
            int h = Mth.clamp(height - 16 - y, 1, 12);
            g.blitSprite(BACKGROUND, 160, 32, 0, 10, 0, y, WIDTH, h);
        }
        g.blitSprite(BACKGROUND, 160, 32, 0, 16, 0, height - 16, WIDTH, 16);
    }
}
