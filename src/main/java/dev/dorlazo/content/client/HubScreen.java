package dev.dorlazo.content.client;

import com.mojang.blaze3d.systems.RenderSystem;

import dev.dorlazo.content.DorlazoContent;
import dev.dorlazo.content.api.Ui;
import dev.dorlazo.content.net.Net;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.components.WidgetSprites;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.locale.Language;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.network.PacketDistributor;

import org.lwjgl.glfw.GLFW;

/**
 * The Dorlazo menu: tabs in a rail on the left, the selected tab's server-built page on the
 * right, footer links at the bottom. A modal page and a confirm prompt can sit on top of it;
 * only the topmost layer takes input.
 */
public final class HubScreen extends Screen {

	/** gold - the panel's title and section headers */
	static final int GOLD = 0xFFFFD34B;
	/** white - button labels, headings */
	static final int WHITE = 0xFFFFFFFF;
	/** body text - soft near-white */
	static final int TEXT = 0xFFE4E4E4;
	/** secondary text - footers and placeholders */
	static final int DIM = 0xFFA0A0A0;
	/** hairline rules */
	static final int LINE = 0x38FFFFFF;

	private static final ResourceLocation PANEL = ResourceLocation.withDefaultNamespace("popup/background");
	private static final ResourceLocation SCROLLER = ResourceLocation.withDefaultNamespace("widget/scroller");
	private static final ResourceLocation SCROLLER_BG = ResourceLocation.withDefaultNamespace("widget/scroller_background");
	// the vanilla button art, tinted per style
	private static final WidgetSprites BUTTON = new WidgetSprites(
			ResourceLocation.withDefaultNamespace("widget/button"),
			ResourceLocation.withDefaultNamespace("widget/button_disabled"),
			ResourceLocation.withDefaultNamespace("widget/button_highlighted"));

	/** opened by the update banner */
	private static final String UPDATE_URL = "https://mods.example/";

	private static final int BUTTON_H = 16;
	private static final int ROW_GAP = 3;
	private static final int LINE_H = 10;
	private static final int BAR_H = 11;
	/** the scrollbar strip eats into the row area only when a list actually overflows */
	private static final int SCROLL_W = 6;

	private static final int HEADER_H = 24;
	private static final int FOOTER_H = 30;

	private static final int INPUT_DELAY_MS = 250;

	/** z offsets of the modal and confirm layers */
	private static final int MODAL_Z = 200;
	private static final int CONFIRM_Z = 400;
	private static final int MOUSE_NONE = -10000;

	/**
	 * Static, so the open is logged once per game run, not once per screen.
	 */
	private static boolean loggedOpen;

	// id of the tab being shown
	private String tab;
	/** whether the server has been told this screen is open */
	private boolean serverKnows;

	private int px, py, pw, ph;
	private int tabW;
	/** where the footer link row starts - the footer note wraps against it */
	private int linksLeft;

	private final RowList pageList = new RowList(false);
	private final RowList modalList = new RowList(true);

	private final Map<String, RowInput> inputs = new HashMap<>();
	private final List<AbstractWidget> hubWidgets = new ArrayList<>();
	private final List<AbstractWidget> modalWidgets = new ArrayList<>();
	private final List<AbstractWidget> confirmWidgets = new ArrayList<>();

	private RowInput pendingInput;
	private long pendingAt;
	private Ui.Page shownModal;
	private List<FormattedCharSequence> modalTitle = List.of();
	private int mx0, my0, mw, mh;

	private record Confirm(Ui.Act act, Component question, byte style, boolean fromModal) {}

	private Confirm confirm;
	private List<FormattedCharSequence> confirmLines = List.of();
	private int cx0, cy0, cw, ch;

	public HubScreen(String tab) {
		super(Component.translatable("dorlazo_content.hub.title"));
		this.tab = tab;
	}

	@Override
	public boolean isPauseScreen() {
		return false;
	}

	/** the shown content changed: lay everything out again */
	void contentChanged() {
		relayout();
	}

	private static List<Ui.Tab> tabs() {
		return ClientState.hello == null ? List.of() : ClientState.hello.tabs();
	}

	/** snap to the first tab the server actually has if the requested one is gone */
	private void resolveTab() {
		List<Ui.Tab> tabs = tabs();
		if (!tabs.isEmpty() && tabs.stream().noneMatch(t -> t.id().equals(this.tab)))
			this.tab = tabs.get(0).id();
		ClientState.lastTab = this.tab;
	}

	@Override
	public void added() {
		resolveTab();
		// The open action is sent only once per time the screen is shown. removed resets the flag
		// so a reopened screen tells the server again.
		if (!serverKnows) {
			serverKnows = true;
			open(this.tab);
		}
		if (!loggedOpen) {
			loggedOpen = true;
			DorlazoContent.LOG.info("Dorlazo menu opened ({} tabs from the server)", tabs().size());
		}
	}

	@Override
	public void removed() {
		serverKnows = false;
		// show any toasts that were deferred
		Minecraft.getInstance().tell(DorlazoToast::flushDeferred);
		// tell the server the menu closed
		PacketDistributor.sendToServer(new Net.Action("hub", "close", new CompoundTag()));
	}

	@Override
	protected void init() {
		relayout();
	}

	@Override
	protected void repositionElements() {
		relayout();
	}

	/** a modal with nothing in it acts as no modal */
	private Ui.Page modal() {
		Ui.Page m = ClientState.modal;
		// An empty modal is also cleared from the shared state, so later calls and layers see no
		// modal.
		if (m != null && m.rows().isEmpty() && m.title().getString().isEmpty()) {
			ClientState.modal = null;
			return null;
		}
		return m;
	}

	private boolean updateAvailable() {
		return ClientState.hello != null && newer(ClientState.hello.version(), version());
	}

	/** left edge of everything to the right of the tab rail */
	private int contentX() {
		// The gap after the rail is 8 px of panel padding, the rail itself, then 9 px that hold
		// the divider drawn at tabW + 4.
		return px + 8 + tabW + 9;
	}

	private int contentW() {
		return (px + pw - 8) - contentX();
	}

	private int contentTop() {
		// Leaves room for the update banner when one is shown.
		return py + HEADER_H + 5 + (updateAvailable() ? BUTTON_H + 3 : 0);
	}

	private int contentBottom() {
		return py + ph - FOOTER_H - 3;
	}

	private void relayout() {
		if (minecraft == null) return;
		resolveTab();
		clearWidgets();
		hubWidgets.clear();
		modalWidgets.clear();
		confirmWidgets.clear();

		pw = Math.min(width - 12, 460);
		ph = Math.min(height - 12, 300);
		px = (width - pw) / 2;
		py = (height - ph) / 2;

		List<Ui.Tab> tabs = tabs();
		int widest = 0;
		for (Ui.Tab t : tabs) widest = Math.max(widest, font.width(t.title()));
		// The rail is the widest label plus 32, but between 72 and a quarter of the panel. If a
		// quarter is under 72, the width is 72. Example: widest 60 and pw 460 give 92.
		tabW = Mth.clamp(widest + 32, 72, Math.max(72, pw / 4));
		int top = py + HEADER_H + 5;
		int room = contentBottom() - top;
		// Tabs share the rail's height, each 12 to 20 px tall with 2 px between them.
		int tabH = tabs.isEmpty() ? 20 : Mth.clamp(room / tabs.size() - 2, 12, 20);
		for (Ui.Tab t : tabs) {
			hubWidgets.add(new TabButton(t, px + 8, top, tabW, tabH));
			top += tabH + 2;
		}

		if (updateAvailable()) {
			DorlazoButton banner = new DorlazoButton(Component.translatable("dorlazo_content.hub.update",
					ClientState.hello.version()), Ui.Button.GOLD, contentX(), py + HEADER_H + 5, contentW(), 15,
					null, b -> handleComponentClicked(Style.EMPTY.withClickEvent(new ClickEvent(
							ClickEvent.Action.OPEN_URL, UPDATE_URL))));
			banner.setTooltip(Tooltip.create(Component.literal(UPDATE_URL)));
			hubWidgets.add(banner);
		}

		// footer links, right-aligned; the footer note wraps against them
		int lx = px + pw - 8;
		linksLeft = lx;
		List<Ui.Link> links = ClientState.hello == null ? List.of() : ClientState.hello.links();
		// Links are walked from last to first so they sit right-aligned in their given order.
		// linksLeft ends at the leftmost link's x.
		for (int i = links.size() - 1; i >= 0; i--) {
			Ui.Link link = links.get(i);
			int w = font.width(link.label()) + 12;
			lx -= w;
			DorlazoButton b = new DorlazoButton(link.label(), Ui.Button.PLAIN, lx,
					py + ph - FOOTER_H + 7, w, BUTTON_H, null,
					x -> handleComponentClicked(Style.EMPTY.withClickEvent(new ClickEvent(
							ClickEvent.Action.OPEN_URL, link.url()))));
			b.setTooltip(Tooltip.create(Component.literal(link.url())));
			hubWidgets.add(b);
			linksLeft = lx;
			lx -= ROW_GAP;
		}

		Ui.Page page = ClientState.PAGES.get(this.tab);
		pageList.layout(page == null ? List.of() : page.rows(), this.tab,
				contentX(), contentTop(), contentW(), contentBottom() - contentTop());
		hubWidgets.addAll(pageList.widgets());

		Ui.Page modal = modal();
		// The modal's scroll resets only when a different modal object arrives. Relayouts of the
		// same modal keep their position.
		if (modal != shownModal) {
			modalList.scroll = 0;
			shownModal = modal;
		}
		if (modal != null) layoutModal(modal);
		if (confirm != null) layoutConfirm();

		// Only one layer's widgets become children, so clicks and keys never reach a layer that is
		// covered. The other layers are still drawn by hand in render.
		List<AbstractWidget> active = confirm != null ? confirmWidgets : modal != null ? modalWidgets : hubWidgets;
		active.forEach(w -> addWidget(w)); // only the topmost layer takes input
		// drop focus only when the focused widget is gone
		GuiEventListener focused = getFocused();
		// Input boxes survive relayouts through the inputs map, so focus is kept when the same box
		// is re-added. Focus is dropped only when the focused widget is no longer a child.
		if (focused != null && !children().contains(focused)) setFocused(null);
	}

	private void layoutModal(Ui.Page modal) {
		mw = Math.min(pw - 30, 320);
		int inner = mw - 20;
		modalTitle = font.split(modal.title(), inner);
		int titleH = modalTitle.size() * LINE_H;
		// The modal list gets whatever height the panel leaves after the title and close-button
		// bands, but never less than 30.
		int maxList = Math.max(30, (ph - 16) - (10 + titleH + 8) - (10 + BUTTON_H + 8));
		int listH = Math.min(modalList.measure(modal.rows(), inner), maxList);
		mh = 10 + titleH + 8 + listH + 10 + BUTTON_H + 8;
		mx0 = px + (pw - mw) / 2;
		my0 = py + (ph - mh) / 2;

		modalList.layout(modal.rows(), "modal", mx0 + 10, my0 + 10 + titleH + 8, inner, listH);
		modalWidgets.addAll(modalList.widgets());

		Component close = Component.translatable("dorlazo_content.hub.close");
		int w = Math.max(56, font.width(close) + 16);
		modalWidgets.add(new DorlazoButton(close, Ui.Button.PLAIN, mx0 + mw - 10 - w,
				my0 + mh - 8 - BUTTON_H, w, BUTTON_H, null, b -> dismissModal()));
	}

	private void layoutConfirm() {
		cw = Math.min(pw - 40, 250);
		confirmLines = font.split(confirm.question(), cw - 20);
		ch = 10 + 16 + confirmLines.size() * LINE_H + 12 + BUTTON_H + 8;
		cx0 = px + (pw - cw) / 2;
		cy0 = py + (ph - ch) / 2;
		Component yes = Component.translatable("dorlazo_content.hub.yes");
		Component no = Component.translatable("dorlazo_content.hub.cancel");
		int yw = Math.max(56, font.width(yes) + 16);
		int nw = Math.max(56, font.width(no) + 16);
		int by = cy0 + ch - 8 - BUTTON_H;
		// a deep-red button confirms in deep red, anything else in amber
		byte style = confirm.style() == Ui.Button.DANGER ? Ui.Button.DANGER : Ui.Button.GOLD;
		// Cancel sits 4 px left of the confirm button, and both are right-aligned in the prompt.
		confirmWidgets.add(new DorlazoButton(no, Ui.Button.PLAIN, cx0 + cw - 10 - nw - 4 - yw, by, nw, BUTTON_H,
				null, b -> cancelConfirm()));
		confirmWidgets.add(new DorlazoButton(yes, style, cx0 + cw - 10 - yw, by, yw, BUTTON_H,
				null, b -> answerConfirm()));
	}

	/**
	 * A row button was pressed: switch tab, ask first, or send its action. {@code inModal} marks
	 * a press from the modal, which is closed once the press is handled.
	 */
	private void pressed(Ui.Button b, boolean inModal) {
		if (b.act().isEmpty()) {
			// no action: run the click event the label is styled with, if any
			clickStyle(b.label()).ifPresent(this::handleComponentClicked);
			return;
		}
		Ui.Act act = b.act().get();
		String linked = tabLink(b);
		// Tab links switch locally and send their own open, so they skip the confirm even if the
		// act carries one.
		if (linked != null) { // a tab switch needs no confirm
			if (inModal) closeModalHere();
			switchTab(linked);
			return;
		}
		if (act.confirm().isPresent()) {
			// The confirm remembers whether the press came from the modal, so a yes can close it
			// afterwards.
			confirm = new Confirm(act, act.confirm().get(), b.style(), inModal);
			relayout();
			return;
		}
		send(act, null, null);
		if (inModal) closeModalHere();
	}

	/**
	 * the tab a button opens when its act is a hub "open" with a {@code tab} argument, else
	 * {@code null}
	 */
	private static String tabLink(Ui.Button b) {
		return b.act()
				.filter(a -> "hub".equals(a.target()) && "open".equals(a.action()) && a.args().contains("tab"))
				.map(a -> a.args().getString("tab"))
				.orElse(null);
	}

	/** the first style in the label that carries a click event */
	private static Optional<Style> clickStyle(Component label) {
		return label.visit((style, text) -> style.getClickEvent() != null ? Optional.of(style) : Optional.empty(),
				Style.EMPTY);
	}

	private void answerConfirm() {
		Confirm c = confirm;
		confirm = null;
		if (c != null) {
			send(c.act(), null, null);
			// closeModalHere already lays out again, so the return skips a second relayout.
			if (c.fromModal()) { closeModalHere(); return; }
		}
		relayout();
	}

	private void cancelConfirm() {
		confirm = null;
		relayout();
	}

	private void send(Ui.Act act, String inputKey, String text) {
		// The args are copied so that adding the input text never changes the act kept in the row
		// data.
		CompoundTag args = act.args().copy();
		if (inputKey != null) args.putString(inputKey, text);
		PacketDistributor.sendToServer(new Net.Action(act.target(), act.action(), args));
	}

	private void sendInput(RowInput in) {
		// This input's own pending send is cleared here, so tick does not send the same text
		// again.
		if (pendingInput == in) pendingInput = null;
		if (in.act != null) send(in.act, in.key, in.getValue());
	}

	private void open(String id) {
		CompoundTag args = new CompoundTag();
		args.putString("tab", id);
		PacketDistributor.sendToServer(new Net.Action("hub", "open", args));
	}

	private void switchTab(String id) {
		// Ids that the server does not list are ignored.
		if (tabs().stream().noneMatch(t -> t.id().equals(id))) return;
		// The scroll resets only when the tab actually changes.
		if (!id.equals(this.tab)) pageList.scroll = 0;
		this.tab = id;
		ClientState.lastTab = id;
		open(id);
		relayout(); // shows it (or "Loading...") now; the page lands when the server answers
	}

	private void closeModalHere() {
		ClientState.modal = null;
		relayout();
	}

	private void dismissModal() {
		ClientState.modal = null;
		PacketDistributor.sendToServer(new Net.Action("hub", "dismiss", new CompoundTag()));
		relayout();
	}

	@Override
	public void tick() {
		// Debounce: the text is sent only once 250 ms have passed since the last keystroke.
		if (pendingInput != null && Util.getMillis() - pendingAt >= INPUT_DELAY_MS)
			sendInput(pendingInput);
	}

	/** the list scroll keys, the wheel and drags act on: none under a confirm, else the modal's or the page's */
	private RowList topList() {
		if (confirm != null) return null;
		return modal() != null ? modalList : pageList;
	}

	@Override
	public boolean keyPressed(int key, int scan, int mods) {
		// Escape under a confirm cancels only the prompt. Without this, it would close the whole
		// screen.
		if (key == GLFW.GLFW_KEY_ESCAPE && confirm != null) { cancelConfirm(); return true; }
		boolean typing = getFocused() instanceof EditBox;
		// Enter sends an input right away
		if ((key == GLFW.GLFW_KEY_ENTER || key == GLFW.GLFW_KEY_KP_ENTER)
				&& getFocused() instanceof RowInput in) {
			sendInput(in);
			return true;
		}
		// the menu key closes the screen, unless a box is being typed into
		if (!typing && DorlazoContentClient.MENU.matches(key, scan)) {
			onClose();
			return true;
		}
		RowList list = topList(); // keyboard scrolling - but not while a box is being typed into
		if (typing || list == null) return super.keyPressed(key, scan, mods);
		switch (key) {
			// A page step is the viewport height minus two lines, so some text stays in view.
			// Example: h 200 gives steps of 180.
			case GLFW.GLFW_KEY_PAGE_UP -> list.setScroll(list.scroll - list.h + LINE_H * 2);
			case GLFW.GLFW_KEY_PAGE_DOWN -> list.setScroll(list.scroll + list.h - LINE_H * 2);
			case GLFW.GLFW_KEY_HOME -> list.setScroll(0);
			// MAX_VALUE is clamped to the bottom by setScroll.
			case GLFW.GLFW_KEY_END -> list.setScroll(Integer.MAX_VALUE);
			default -> { return super.keyPressed(key, scan, mods); }
		}
		return true;
	}

	@Override
	public boolean mouseClicked(double mx, double my, int button) {
		RowList list = topList();
		// a left click on the scrollbar starts a drag
		if (button == GLFW.GLFW_MOUSE_BUTTON_LEFT && list != null && list.barClicked(mx, my)) return true;
		if (super.mouseClicked(mx, my, button)) return true;
		// clicked on nothing: nothing stays focused
		setFocused(null);
		return false;
	}

	@Override
	public boolean mouseDragged(double mx, double my, int button, double dx, double dy) {
		RowList list = topList();
		if (list != null && list.dragging) {
			list.jumpTo(my);
			return true;
		}
		return super.mouseDragged(mx, my, button, dx, dy);
	}

	@Override
	public boolean mouseReleased(double mx, double my, int button) {
		// Both lists stop dragging, since the top layer may have changed during the drag.
		pageList.dragging = false;
		modalList.dragging = false;
		return super.mouseReleased(mx, my, button);
	}

	@Override
	public boolean mouseScrolled(double mx, double my, double dx, double dy) {
		RowList list = topList();
		if (list != null && list.scrollable()) {
			// Each wheel notch moves 24 px.
			list.setScroll(list.scroll - (int) Math.round(dy * 24));
			return true;
		}
		return super.mouseScrolled(mx, my, dx, dy);
	}

	@Override
	public void render(GuiGraphics g, int mx, int my, float pt) {
		renderBackground(g, mx, my, pt);
		Ui.Page modal = modal();

		// the hub sees the mouse only while nothing is on top of it
		boolean hubOnTop = confirm == null && modal == null;
		// MOUSE_NONE lies far off-screen, so nothing in a covered layer shows hover.
		int hx = hubOnTop ? mx : MOUSE_NONE, hy = hubOnTop ? my : MOUSE_NONE;
		renderHub(g, hx, hy, pt);

		if (modal != null) {
			boolean modalOnTop = confirm == null;
			g.pose().pushPose();
			g.pose().translate(0, 0, MODAL_Z);
			// dim the hub under the modal
			g.fill(px, py, px + pw, py + ph, 0x99000000);
			g.blitSprite(PANEL, mx0, my0, mw, mh);
			int ty = my0 + 10;
			for (FormattedCharSequence line : modalTitle) {
				g.drawString(font, line, mx0 + 10, ty, GOLD);
				ty += LINE_H;
			}
			g.fill(mx0 + 8, ty + 3, mx0 + mw - 8, ty + 4, LINE);
			modalList.render(g, modalOnTop ? mx : MOUSE_NONE, modalOnTop ? my : MOUSE_NONE, pt);
			modal.footer().ifPresent(f ->
					g.drawString(font, trim(f, mw - 90), mx0 + 10, my0 + mh - 8 - BUTTON_H + 4, DIM));
			// The list's own widgets are drawn by modalList.render inside its scissor, so they are
			// skipped here to avoid drawing them twice.
			for (AbstractWidget w : modalWidgets)
				if (!modalList.owns(w))
					w.render(g, modalOnTop ? mx : MOUSE_NONE, modalOnTop ? my : MOUSE_NONE, pt);
			g.pose().popPose();
		}

		if (confirm != null) {
			g.pose().pushPose();
			g.pose().translate(0, 0, CONFIRM_Z);
			g.fill(px, py, px + pw, py + ph, 0x80000000);
			g.blitSprite(PANEL, cx0, cy0, cw, ch);
			g.drawString(font, Component.translatable("dorlazo_content.hub.confirm"), cx0 + 10, cy0 + 10, GOLD);
			int ty = cy0 + 10 + LINE_H + 6;
			for (FormattedCharSequence line : confirmLines) {
				g.drawString(font, line, cx0 + 10, ty, TEXT);
				ty += LINE_H;
			}
			// The confirm is always the top layer, so its buttons get the real mouse position.
			for (AbstractWidget w : confirmWidgets) w.render(g, mx, my, pt);
			g.pose().popPose();
		}
	}

	private void renderHub(GuiGraphics g, int mx, int my, float pt) {
		g.blitSprite(PANEL, px, py, pw, ph);
		g.renderFakeItem(new ItemStack(Items.BAKED_POTATO), px + 8, py + 4);
		g.drawString(font, title, px + 28, py + 8, GOLD);
		g.fill(px + 6, py + HEADER_H, px + pw - 6, py + HEADER_H + 1, LINE);
		g.fill(px + 6, py + ph - FOOTER_H, px + pw - 6, py + ph - FOOTER_H + 1, LINE);
		g.fill(px + 8 + tabW + 4, py + HEADER_H + 5, px + 8 + tabW + 5, py + ph - FOOTER_H - 4, LINE);

		Ui.Page page = ClientState.PAGES.get(this.tab);
		// the page's own title once it has arrived, else the tab's label
		Component heading = page != null ? page.title() :
				tabs().stream().filter(t -> t.id().equals(this.tab)).findFirst()
						.map(Ui.Tab::title).orElse(Component.empty());
		g.drawString(font, trim(heading, contentW()), contentX(), py + 8, WHITE);

		// Page widgets are drawn by pageList.render inside its scissor, not here.
		for (AbstractWidget w : hubWidgets) if (!pageList.owns(w)) w.render(g, mx, my, pt);

		if (page != null) { // footer note, capped to the width up to the link row
			// The room for the note runs from the panel's left padding up to the first footer
			// link.
			int room = linksLeft - px - 16;
			page.footer().ifPresent(f -> {
				List<FormattedCharSequence> lines = font.split(f, room);
				// The footer note uses at most two lines. Any further wrapped lines are joined
				// onto the second line and cut to the width with an ellipsis.
				if (lines.size() <= 1) {
					g.drawString(font, trim(f, room), px + 10, py + ph - FOOTER_H + 11, DIM);
				} else {
					FormattedText rest = font.getSplitter().splitLines(f, room, Style.EMPTY)
							.stream().skip(1).reduce((a, b) -> FormattedText.composite(a, FormattedText.of(" "), b))
							.orElse(FormattedText.EMPTY);
					g.drawString(font, lines.get(0), px + 10, py + ph - FOOTER_H + 4, DIM);
					g.drawString(font, trim(Component.literal(rest.getString())
							.withStyle(Style.EMPTY), room), px + 10, py + ph - FOOTER_H + 14, DIM);
				}
			});
		}

		// placeholder text while there are no rows to show
		int midY = (contentTop() + contentBottom()) / 2 - 4;
		int midX = contentX() + contentW() / 2;
		if (tabs().isEmpty()) {
			g.drawCenteredString(font, Component.translatable("dorlazo_content.hub.no_tabs"), midX, midY, DIM);
		} else if (page == null) {
			// animated dots while the page loads
			String dots = ".".repeat((int) (Util.getMillis() / 300L % 4));
			Component loading = Component.translatable("dorlazo_content.hub.loading");
			g.drawString(font, Component.empty().append(loading).append(dots),
					midX - font.width(loading) / 2, midY, DIM);
		} else if (page.rows().isEmpty()) {
			g.drawCenteredString(font, Component.translatable("dorlazo_content.hub.empty"), midX, midY, DIM);
		} else {
			pageList.render(g, mx, my, pt);
		}
	}

	private FormattedCharSequence trim(Component text, int width) {
		if (font.width(text) <= width) return text.getVisualOrderText();
		// Reserves the ellipsis's width before cutting. A width smaller than the ellipsis cuts the
		// text to nothing.
		FormattedText cut = font.substrByWidth(text, Math.max(0, width - font.width("\u2026")));
		return Language.getInstance().getVisualOrder(FormattedText.composite(cut, FormattedText.of("\u2026")));
	}

	/**
	 * the vanilla button sprite, tinted per style - so press feedback and focus look like
	 * vanilla buttons
	 */
	private void drawButton(GuiGraphics g, AbstractWidget w, byte style) {
		float r = 1, gr = 1, b = 1;
		switch (style) {
			case Ui.Button.ON -> { r = 0.42f; gr = 0.95f; b = 0.45f; } // green
			case Ui.Button.OFF -> { r = 1f; gr = 0.45f; b = 0.42f; } // red
			case Ui.Button.GOLD -> { r = 1f; gr = 0.80f; b = 0.28f; } // amber
			case Ui.Button.DANGER -> { r = 0.92f; gr = 0.16f; b = 0.16f; } // deep red
			default -> {}
		}
		RenderSystem.enableBlend();
		RenderSystem.enableDepthTest();
		// The tint applies only to the sprite. The colour is reset so the label and anything drawn
		// later are untinted.
		g.setColor(r, gr, b, 1f);
		g.blitSprite(BUTTON.get(w.active, w.isHoveredOrFocused()), w.getX(), w.getY(), w.getWidth(), w.getHeight());
		g.setColor(1f, 1f, 1f, 1f);
		int color = w.active ? WHITE : DIM;
		AbstractWidget.renderScrollingString(g, font, w.getMessage(),
				w.getX() + 3, w.getY(), w.getX() + w.getWidth() - 3, w.getY() + w.getHeight(), color);
	}

	/**
	 * the screen's one button shape: the vanilla sprite with a per-style tint and one press
	 * action (row and modal buttons, footer links, the update banner, confirms)
	 */
	private final class DorlazoButton extends AbstractButton {
		private final byte style;
		/** the list whose viewport gates clicks to its visible slice, or null for fixed chrome */
		private final RowList clip;
		private final Consumer<DorlazoButton> action;

		DorlazoButton(Component label, byte style, int x, int y, int w, int h,
				RowList clip, Consumer<DorlazoButton> action) {
			super(x, y, w, h, label);
			this.style = style;
			this.clip = clip;
			this.action = action;
		}

		@Override
		public void onPress() {
			action.accept(this);
		}

		@Override
		protected boolean clicked(double mx, double my) {
			// a list's button only takes clicks inside the list's viewport
			return super.clicked(mx, my) && (clip == null || clip.inView(mx, my));
		}

		@Override
		protected void renderWidget(GuiGraphics g, int mx, int my, float pt) {
			drawButton(g, this, style);
		}

		@Override
		protected void updateWidgetNarration(NarrationElementOutput out) {
			defaultButtonNarrationText(out);
		}
	}

	/** a tab in the left rail; the selected one is filled and marked with a gold edge */
	private final class TabButton extends AbstractButton {
		private final Ui.Tab def;

		TabButton(Ui.Tab def, int x, int y, int w, int h) {
			super(x, y, w, h, def.title());
			this.def = def;
		}

		@Override
		public void onPress() {
			switchTab(def.id());
		}

		@Override
		protected void renderWidget(GuiGraphics g, int mx, int my, float pt) {
			boolean selected = def.id().equals(HubScreen.this.tab);
			int x = getX(), y = getY(), w = getWidth(), h = getHeight();
			if (selected) {
				g.fill(x, y, x + w, y + h, 0xFF505050);
				g.fill(x, y, x + w, y + 1, 0xFF6A6A6A); // lighter top edge
				g.fill(x, y, x + 2, y + h, GOLD);       // the selected-tab mark
			} else if (isHoveredOrFocused()) {
				g.fill(x, y, x + w, y + h, 0x30FFFFFF);
			}
			// icon left of the label only when the cell is tall enough for it
			int tx = x + 6;
			// Item icons are 16 px, so shorter tabs show only the label.
			if (!def.icon().isEmpty() && h >= 16) {
				g.renderFakeItem(def.icon(), x + 4, y + (h - 16) / 2);
				tx = x + 24;
			}
			int color = selected ? WHITE : isHoveredOrFocused() ? 0xFFE8E8E8 : 0xFFB4B4B4;
			g.drawString(font, trim(def.title(), x + w - tx - 3), tx, y + (h - 8) / 2, color);
		}

		@Override
		protected void updateWidgetNarration(NarrationElementOutput out) {
			defaultButtonNarrationText(out);
		}
	}

	/**
	 * An input row's box, kept across relayouts by its key. Typing is sent 250 ms after the
	 * last change (or at once on Enter) with the act of the row's first button. Text from the
	 * server replaces the box's value only while the player is not typing in it.
	 */
	private final class RowInput extends EditBox {
		final String key;
		/** act of the row's first button, or null */
		Ui.Act act;
		RowList clip;
		private String serverText;
		/** set while the server's text is put in, so it is not sent back as typing */
		private boolean muted;

		RowInput(String key) {
			super(HubScreen.this.font, 0, 0, 100, BUTTON_H, Component.empty());
			this.key = key;
			setMaxLength(64);
			setResponder(text -> {
				if (muted) return;
				pendingInput = this;
				pendingAt = Util.getMillis();
			});
		}

		void update(Ui.Row row, RowList list) {
			this.clip = list;
			setMessage(row.text());
			setHint(row.text().copy().withStyle(ChatFormatting.GRAY, ChatFormatting.ITALIC));
			// Typing is sent with the first button's act. With no button, or a button without an
			// act, typing is never sent.
			act = row.buttons().isEmpty() ? null : row.buttons().get(0).act().orElse(null);
			// The server's text is taken only when it differs from the last text seen from the
			// server. The first time, serverText is null, so it is always taken. After that it is
			// taken only while the player is neither focused on the box nor waiting on a pending
			// send, so an echo cannot overwrite what the player is typing. serverText is updated
			// either way, so the same server text is not applied again later.
			if (serverText == null || !serverText.equals(row.inputText())) {
				boolean typing = isFocused() || pendingInput == this;
				if (serverText == null || !typing) {
					// setValue fires the responder, and muted stops that from being queued and
					// sent back to the server as typing.
					muted = true;
					setValue(row.inputText());
					muted = false;
				}
				serverText = row.inputText();
			}
		}

		@Override
		protected boolean clicked(double mx, double my) {
			return super.clicked(mx, my) && (clip == null || clip.inView(mx, my));
		}
	}

	/** a row as it currently sits in its list's layout */
	private static final class Placed {
		Ui.Row row;
		int top;
		/** blank space at the top of the row, counted in {@code h} */
		int pad;
		int h;
		int bodyH;
		int textX;
		List<FormattedCharSequence> lines = List.of();
		/** bar rows: the bar's width */
		int barW;
		/** button rows whose buttons did not fit beside the text - below it in rows of their own */
		boolean buttonsBelow;
		List<List<Ui.Button>> buttonLines = List.of();
	}

	/** a widget sitting at {@code relY} below its list's top */
	private record Slot(AbstractWidget widget, int relY) {}

	/**
	 * a scrollable list of rows and their widgets, used for the page and for the modal
	 */
	private final class RowList {
		/** presses in this list come from the modal */
		final boolean inModal;
		final List<Placed> placed = new ArrayList<>();
		final List<Slot> slots = new ArrayList<>();
		int x, y, w, h, scroll, contentH;
		boolean bar;
		boolean dragging;

		RowList(boolean inModal) {
			this.inModal = inModal;
		}

		List<AbstractWidget> widgets() {
			return slots.stream().map(Slot::widget).toList();
		}

		/** whether the widget belongs to this list */
		boolean owns(AbstractWidget widget) {
			for (Slot s : slots) if (s.widget() == widget) return true;
			return false;
		}

		int innerW() {
			return bar ? w - SCROLL_W - 4 : w;
		}

		boolean scrollable() {
			return contentH > h;
		}

		boolean inView(double mx, double my) {
			return mx >= x && mx < x + w && my >= y && my < y + h;
		}

		/** the height the rows need at this width */
		int measure(List<Ui.Row> rows, int width) {
			int total = 0;
			for (int i = 0; i < rows.size(); i++)
				total += place(rows.get(i), width, i == 0).h + ROW_GAP;
			// The gap after the last row is removed. No rows measure 0.
			return Math.max(0, total - ROW_GAP);
		}

		/** place everything at the final width, rebuild the slots */
		void layout(List<Ui.Row> rows, String scope, int x, int y, int w, int h) {
			this.x = x;
			this.y = y;
			this.w = w;
			this.h = Math.max(0, h);
			// Whether a scrollbar is needed is measured at the full width. The rows are then
			// placed at the narrower inner width, which leaves room for the bar.
			bar = measure(rows, w) > this.h;
			placed.clear();
			slots.clear();
			int top = 0;
			int inner = innerW();
			for (int i = 0; i < rows.size(); i++) {
				Placed p = place(rows.get(i), inner, i == 0);
				p.top = top;
				addWidgets(p, scope, inner);
				placed.add(p);
				top += p.h + ROW_GAP;
			}
			contentH = Math.max(0, top - ROW_GAP);
			// Reapplying the old scroll keeps the position across relayouts. It is clamped if the
			// content got shorter.
			setScroll(scroll); // clamp + place the slots for the current position
		}

		/** label width plus padding, at least 20 and at most {@code max} */
		private int buttonW(Ui.Button b, int max) {
			return Math.min(max, Math.max(20, font.width(b.label()) + 12));
		}

		private int buttonsW(List<Ui.Button> buttons, int max) {
			int sum = 0;
			for (Ui.Button b : buttons) sum += buttonW(b, max) + ROW_GAP;
			// The gap after the last button is removed. An empty list measures 0.
			return buttons.isEmpty() ? 0 : sum - ROW_GAP;
		}

		/** greedy line packing: keeps siblings together, wraps on width */
		private List<List<Ui.Button>> pack(List<Ui.Button> buttons, int max) {
			List<List<Ui.Button>> lines = new ArrayList<>();
			List<Ui.Button> line = new ArrayList<>();
			int used = 0;
			for (Ui.Button b : buttons) {
				int bw = buttonW(b, max);
				// The first button on a line is always placed, even if it fills the line. buttonW
				// already caps it at max.
				if (!line.isEmpty() && used + ROW_GAP + bw > max) {
					lines.add(line);
					line = new ArrayList<>();
					used = 0;
				}
				used += (line.isEmpty() ? 0 : ROW_GAP) + bw;
				line.add(b);
			}
			if (!line.isEmpty()) lines.add(line);
			return lines;
		}

		private Placed place(Ui.Row row, int width, boolean first) {
			Placed p = new Placed();
			p.row = row;
			boolean icon = !row.icon().isEmpty();
			p.textX = icon ? 21 : 2;
			List<Ui.Button> buttons = row.buttons();
			switch (row.kind()) {
				case Ui.Row.BAR -> {
					// The bar takes two fifths of the width, kept between 60 and 140. Example:
					// width 300 gives 120.
					p.barW = Mth.clamp(width * 2 / 5, 60, 140);
					p.lines = font.split(row.text(), Math.max(20, width - p.textX - p.barW - 8));
					p.bodyH = Math.max(p.lines.size() * LINE_H, Math.max(12, icon ? 16 : 0));
					// a bar row's buttons always go below it
					p.buttonsBelow = !buttons.isEmpty();
				}
				case Ui.Row.INPUT -> {
					p.bodyH = BUTTON_H;
					// Input rows return early, so they get no pad, no header rule and no
					// buttons-below space.
					p.h = p.bodyH + 4;
					return p;
				}
				case Ui.Row.SPACER -> {
					p.h = 6;
					return p;
				}
				default -> {
					int bw = buttonsW(buttons, width);
					int avail = width - p.textX - 2 - (bw > 0 ? bw + 6 : 0);
					// buttons get rows of their own below the text when the text would be too
					// cramped beside them or they are wider than the row; a row without text
					// keeps them inline
					boolean hasText = !row.text().getString().isEmpty();
					// Buttons go below when the text would be left narrower than min(110,
					// width/3). They also go below when the buttons are wider than the row, or
					// when the text gets under half the row and does not fit its space.
					p.buttonsBelow = !buttons.isEmpty() && hasText && (
							avail < Math.min(110, width / 3)
							|| bw > width
							|| avail < width / 2 && font.width(row.text()) > avail);
					if (p.buttonsBelow || buttons.isEmpty()) avail = width - p.textX - 2;
					p.lines = hasText ? font.split(row.text(), Math.max(20, avail)) : List.of();
					int buttonsH = !buttons.isEmpty() && !p.buttonsBelow
							? pack(buttons, width - p.textX).size() * (BUTTON_H + 2) - 2 : 0;
					p.bodyH = Math.max(p.lines.size() * LINE_H,
							Math.max(icon ? 16 : 0, buttonsH));
					if (row.kind() == Ui.Row.HEADER) // a heading that doesn't open the list gets space above it
						p.pad = first ? 0 : 5;
				}
			}
			// The row height is the pad, 2 px above and below the body, then any buttons-below
			// lines.
			p.h = p.pad + 2 + p.bodyH + 2;
			if (p.buttonsBelow) {
				p.buttonLines = pack(buttons, width - p.textX);
				p.h += p.buttonLines.size() * (BUTTON_H + 2);
			}
			if (row.kind() == Ui.Row.HEADER) p.h += 1; // the rule under a heading
			return p;
		}

		private DorlazoButton rowButton(Ui.Button b, int bx, int bw) {
			DorlazoButton widget = new DorlazoButton(b.label(), b.style(), bx, 0, bw, BUTTON_H,
					this, btn -> pressed(b, inModal));
			b.tooltip().ifPresent(t -> widget.setTooltip(Tooltip.create(t)));
			// a button leading to a tab the server doesn't list is disabled
			String linked = tabLink(b);
			// A button that switches to a tab the server does not list is greyed out, so pressing
			// it cannot send a dead switch.
			if (linked != null && tabs().stream().noneMatch(t -> t.id().equals(linked)))
				widget.active = false;
			return widget;
		}

		private void addButtonLines(List<List<Ui.Button>> lines, int left, int right,
				int relY, boolean fromLeft) {
			for (List<Ui.Button> line : lines) {
				int lw = buttonsW(line, right - left);
				int bx = fromLeft ? left : right - lw;
				for (Ui.Button b : line) {
					int bw = buttonW(b, right - left);
					slots.add(new Slot(rowButton(b, bx, bw), relY));
					bx += bw + ROW_GAP;
				}
				relY += BUTTON_H + 2;
			}
		}

		private void addWidgets(Placed p, String scope, int width) {
			Ui.Row row = p.row;
			int bodyTop = p.top + p.pad + 2; // below the row's pad
			switch (row.kind()) {
				case Ui.Row.INPUT -> {
					// the first button only gives the box its act; the rest sit right of the box
					List<Ui.Button> extra = row.buttons().size() > 1
							? row.buttons().subList(1, row.buttons().size()) : List.of();
					// Extra buttons share at most half the row, plus a 4 px gap before them.
					int extraW = extra.isEmpty() ? 0 : buttonsW(extra, width / 2) + 4;
					// Boxes are keyed by scope plus the input key, so a page box and a modal box
					// with the same key stay apart. Reusing the instance across relayouts keeps
					// its typed text, cursor and focus.
					RowInput in = inputs.computeIfAbsent(scope + "/" + row.inputKey(),
							k -> new RowInput(row.inputKey()));
					in.update(row, this);
					in.setX(x + p.textX);
					// The box keeps at least 40 px even when the extra buttons crowd it.
					in.setWidth(Math.max(40, width - p.textX - extraW));
					in.setHeight(BUTTON_H);
					slots.add(new Slot(in, bodyTop));
					if (!extra.isEmpty())
						addButtonLines(List.of(extra), x + width - extraW + 4, x + width, bodyTop, false);
				}
				case Ui.Row.SPACER -> {
					// a spacer has no widgets
				}
				default -> {
					if (row.buttons().isEmpty()) break;
					if (p.buttonsBelow) {
						addButtonLines(p.buttonLines,
								x + p.textX, x + width, bodyTop + p.bodyH + 2, false);
						break;
					}
					List<List<Ui.Button>> lines = pack(row.buttons(), width - p.textX);
					int linesH = lines.size() * (BUTTON_H + 2) - 2;
					// centered against the text; a row of only buttons lines them up from the left
					boolean alone = p.lines.isEmpty() && row.icon().isEmpty();
					addButtonLines(lines, x + p.textX, x + width,
							bodyTop + (p.bodyH - linesH) / 2, alone);
				}
			}
		}

		/** clamp the scroll and move the widgets with it */
		void setScroll(int s) {
			// The maximum scroll is contentH - h, or 0 when everything fits. A widget stays
			// visible while any part of it overlaps the viewport.
			scroll = Mth.clamp(s, 0, Math.max(0, contentH - h));
			for (Slot slot : slots) {
				AbstractWidget wdg = slot.widget();
				wdg.setY(y + slot.relY() - scroll);
				wdg.visible = wdg.getY() + wdg.getHeight() > y && wdg.getY() < y + h;
			}
		}

		private int thumbH() {
			// The thumb is proportional to the viewport's share of the content, at least 20 px and
			// at most the viewport height. Example: h 100 and contentH 400 give 100 * 100 / 400 =
			// 25.
			return Mth.clamp(h * h / Math.max(1, contentH), 20, Math.max(20, h));
		}

		/** true if this click is for the scrollbar - else fall through to the rows */
		boolean barClicked(double mx, double my) {
			// The hit area is the scroll strip plus one pixel on each side. It exists only while
			// the list overflows.
			if (!bar || mx < x + w - SCROLL_W - 1 || mx >= x + w + 1
					|| my < y || my >= y + h) return false;
			dragging = true;
			jumpTo(my);
			return true;
		}

		void jumpTo(double my) {
			int th = thumbH();
			// Centres the thumb on the cursor. Positions past either end are clamped by setScroll.
			// Example: h 100, thumb 25, cursor 50 px below the top gives f = 37.5 / 75 = 0.5, so
			// the scroll is half of contentH - h.
			double f = (my - y - th / 2.0) / Math.max(1, h - th);
			setScroll((int) Math.round(f * (contentH - h)));
		}

		void render(GuiGraphics g, int mx, int my, float pt) {
			boolean mouseIn = inView(mx, my);
			int rmx = mouseIn ? mx : MOUSE_NONE, rmy = mouseIn ? my : MOUSE_NONE;
			int inner = innerW();
			g.enableScissor(x, y, x + inner, y + h);
			Placed hovered = null;
			for (Placed p : placed) {
				int top = y + p.top - scroll;
				// Rows entirely outside the viewport are skipped. The scissor clips the partly
				// visible ones.
				if (top + p.h < y || top > y + h) continue; // fully outside the viewport
				if (rmx >= x && rmx < x + inner && rmy >= top + p.pad && rmy < top + p.h)
					hovered = p; // the pad above a row is no part of its hover area
				// Only the row under the cursor gets the highlight, since hovered is compared with
				// this row.
				drawRow(g, p, top, inner, hovered == p);
			}
			boolean onWidget = false;
			for (Slot s : slots) if (s.widget().visible) {
				s.widget().render(g, rmx, rmy, pt);
				onWidget |= s.widget().isHovered();
			}
			g.disableScissor();
			// the row's tooltip, unless one of its widgets is hovered
			if (hovered != null && !onWidget && hovered.row.tooltip().isPresent())
				setTooltipForNextRenderPass(font.split(hovered.row.tooltip().get(), 220));
			if (bar) {
				int sx = x + w - SCROLL_W;
				g.blitSprite(SCROLLER_BG, sx, y, SCROLL_W, h);
				int th = thumbH();
				// Example: h 100, thumb 25, contentH 400, scroll 150 gives ty = y + 75 * 150 / 300
				// = y + 37.
				int ty = y + (h - th) * scroll / Math.max(1, contentH - h);
				g.blitSprite(SCROLLER, sx, ty, SCROLL_W, th);
			}
		}

		private void drawRow(GuiGraphics g, Placed p, int top, int width, boolean hover) {
			Ui.Row row = p.row;
			int body = top + p.pad + 2; // everything vertically centers in the body below the pad
			// hover highlight for rows with a tooltip
			if (hover && row.tooltip().isPresent() && row.kind() != Ui.Row.SPACER && row.kind() != Ui.Row.INPUT)
				g.fill(x, top + p.pad, x + width, top + p.h, 0x18FFFFFF);
			if (!row.icon().isEmpty() && row.kind() != Ui.Row.SPACER)
				g.renderFakeItem(row.icon(), x + 2, body + (p.bodyH - 16) / 2);
			int tx = x + p.textX;
			int ty = body + (p.bodyH - p.lines.size() * LINE_H) / 2 + 1;
			switch (row.kind()) {
				case Ui.Row.HEADER -> {
					for (FormattedCharSequence line : p.lines) {
						g.drawString(font, line, tx, ty, GOLD);
						ty += LINE_H;
					}
					// faint gold rule under the heading
					g.fill(x, top + p.h - 1, x + width, top + p.h, 0x55FFD34B);
				}
				case Ui.Row.TEXT -> {
					for (FormattedCharSequence line : p.lines) {
						g.drawString(font, line, tx, ty, TEXT);
						ty += LINE_H;
					}
				}
				case Ui.Row.BAR -> {
					for (FormattedCharSequence line : p.lines) {
						g.drawString(font, line, tx, ty, TEXT);
						ty += LINE_H;
					}
					drawBar(g, x + width - p.barW, body + (p.bodyH - BAR_H) / 2, p.barW, row.value(), row.max());
				}
				default -> {}
			}
		}

		/** a value/max bar with the numbers centered on it; gold once full */
		private void drawBar(GuiGraphics g, int bx, int by, int bw, int value, int max) {
			g.fill(bx, by, bx + bw, by + BAR_H, 0xFF000000);
			g.fill(bx + 1, by + 1, bx + bw - 1, by + BAR_H - 1, 0xFF2C2C2C);
			int inner = bw - 2;
			// Widening to long keeps inner * value from overflowing int for large maxima. The
			// value is clamped to 0..max first, so the fill never runs past the bar or goes
			// negative. A max of zero or less draws no fill. Example: inner 138, value 5, max 20
			// gives 138 * 5 / 20 = 34 px.
			int fill = max <= 0 ? 0 : (int) ((long) inner * Mth.clamp(value, 0, max) / max);
			boolean full = max > 0 && value >= max;
			if (fill > 0)
				g.fillGradient(bx + 1, by + 1, bx + 1 + fill, by + BAR_H - 1,
						full ? 0xFFF5C451 : 0xFF62D872, full ? 0xFFB9801A : 0xFF2A9142);
			// The numbers are drawn raw, so a value outside 0..max shows as given even though the
			// fill is clamped.
			g.drawCenteredString(font, value + "/" + max, bx + bw / 2, by + 2, WHITE);
		}
	}

	// ---- version ------------------------------------------------------------

	private static String version() {
		// Without the mod's own container, the version reads as "0", so any server version above 0
		// counts as newer.
		return ModList.get().getModContainerById("dorlazo_content")
				.map(c -> c.getModInfo().getVersion().toString())
				.orElse("0");
	}

	/** numeric dot-compare; pre-release tails are ignored */
	static boolean newer(String a, String b) {
		// Components are compared as integers, with missing ones counted as 0. "1.10" is newer
		// than "1.9", and "1.2" versus "1.2.0" counts as not newer.
		String[] x = a.split("\\.");
		String[] y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int xi = i < x.length ? parse(x[i]) : 0;
			int yi = i < y.length ? parse(y[i]) : 0;
			if (xi != yi) return xi > yi;
		}
		return false;
	}

	private static int parse(String s) {
		try {
			// Everything from the first non-digit on is cut, so "3-beta" reads as 3. A part with
			// no leading digit becomes empty and reads as 0.
			return Integer.parseInt(s.replaceAll("[^0-9].*", ""));
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
