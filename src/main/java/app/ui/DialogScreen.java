/*
 * Drives a message-box dialog. The constructor builds a window holding the message box and a
 * hidden scroll pane of option buttons. The first layoutAll parses the text into pages queued in
 * pendingLines. pollLine hands each page to the message box and calls showNextPage, which shows a
 * ButtonPanel while pages remain and, once they run out, picks the option page for the dialog type
 * from a per-class cache. setPage moves that page's buttons into both layout groups, selects its
 * default button and lays out again, and canAccept turns keys into selection moves and clicks.
 * sendCommand receives 0 when pages run out, 1 after the auto delay, and 127 on cancel.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

/** Message box dialog: shows its text page by page, then the option page that fits the dialog type. */
public class DialogScreen extends DialogBase {
    /**
     * Tint that isClosing writes into the tutorial state.
     */
    public static final Color BACKGROUND_COLOR = new Color(-185273089);
    /**
     * Shared empty default used by the constructor when no options are given.
     */
    public static final short[] EMPTY_SHORTS = new short[0];
    public final StateInputHandler dialogWindow;
    public final BackKeyHandler messageBox;
    public final ParallelGroup leftLayout;
    public final ProportionalGroup rightLayout;
    public final Scroller scrollPane;
    public final MenuConfig options;
    /**
     * Text pages still to show, in order, filled once by parseText and drained by pollLine.
     */
    public final LinkedList pendingLines = new LinkedList();
    /**
     * One option page per class, reused each time that page type is shown again; onEvent also
     * stores a SlotGroupWidget here.
     */
    public final HashMap cache;
    /**
     * Until the clock reaches this time, showNextPage shows no option page, even after the text
     * has run out.
     */
    public final long startTime;
    public ActionBuilder currentPanel;
    public String pendingText;
    /**
     * Both coordinates stay at this far-off value until resize stores real ones. Compact layout
     * places the window there, and isClosing reads them.
     */
    public int mouseX = -99999;
    public int mouseY = -99999;
    public int selectedIndex;
    /**
     * Bit 2 lets cancel send 127 on question, CODE_44 and choice dialogs.
     */
    public byte flags;
    public boolean compact;
    public boolean scrollMode;
    public boolean textParsed;

    /**
     * computeIfAbsent calls the factory only on the first request for a class, so a page keeps its
     * buttons and state between visits.
     */
    public final ActionBuilder getOrCreate(Class key, Supplier factory) {
        return (ActionBuilder) this.cache.computeIfAbsent(key, (Function<Class, ActionBuilder>) k -> (ActionBuilder) factory.get());
    }

    /**
     * Returns false only when no page is left, which callers such as advanceOrClose take as the
     * end of the text.
     */
    public final boolean pollLine() {
        String line = (String) this.pendingLines.poll();
        if (line != null) {
            // With pairedFlag, a blank final page is not shown. It only moves on to the option
            // page.
            if (this.config.pairedFlag && line.trim().isEmpty() && this.pendingLines.isEmpty()) {
                showNextPage();
                return true;
            } else {
                // Auto and instant dialogs set the whole page at once. The others queue it in the
                // message box's pending list.
                if ((this.config == DialogType.AUTO_LOCKED || (this.config == DialogType.AUTO))
                        || (this.config == DialogType.INSTANT_LOCKED) || this.config == DialogType.INSTANT) messageBox.setText(Integer.MAX_VALUE, line);
                else messageBox.pending.add(new PendingText(line));
                showNextPage();
                return true;
            }
        } else return false;
    }

    /**
     * Does nothing when there is no page or it has no buttons. An index at or past the end wraps
     * to 0, so an out-of-range default priority selects the first button.
     */
    public final void selectIndex(int index) {
        Button[] buttons = this.currentPanel != null ? this.currentPanel.slots : null;
        if ((buttons != null) && (buttons.length != 0)) {
            if (index >= buttons.length)
                index = 0;
            this.selectedIndex = index;
            CursorUtil.requestFocus(buttons[index]);
            // Keeps the focused button in view inside the scroll pane.
            this.scrollPane.scrollTo(buttons[index]);
        }
    }

    /**
     * Runs once: textParsed blocks later calls, and pendingText is cleared at the end.
     */
    public final void parseText() {
        if (!this.textParsed && this.pendingText != null) {
            Hint hint = messageBox.peer;
            // Braille dialogs wrap in font mode 0, and the others use the configured mode. The
            // text is wrapped to the window's inner width minus its right inset.
            String formatted = TextFormatter.wrap(this.config == DialogType.BRAILLE ? 0 : GameConfig.chooseFontMode(), this.pendingText, hint, dialogWindow.getInnerWidth() - dialogWindow.insetRight, 8);
            // A blank line separates pages. The -1 limit keeps trailing empty pieces, which matter
            // when pairedFlag keeps empty pages.
            String[] lines = formatted.split("\n\n", -1);
            int count = lines.length;
            int i = 0;

            while (true) {
                if (i >= count) {
                    int width;
                    // The hold after each page is 100 ms when more than one page is pending,
                    // otherwise 200; SLOW always uses 775.
                    width = this.pendingLines.size() > 1 ? 100 : 200;
                    if (this.config == DialogType.SLOW) width = 775;
                    messageBox.holdMillis = width;
                    this.pendingText = null;
                    this.textParsed = true;
                    // Shows the first page right away.
                    pollLine();
                    if ((this.config == DialogType.AUTO_LOCKED) || this.config == DialogType.AUTO)
                        TaskRunner.MAIN.schedule(() -> ServiceRegistry.platformInfo.post(() -> {
                            // The sending check skips the command if the dialog already sent one
                            // during the one-second wait.
                            if (!sending) sendCommand((byte) 1);
                        }), 1000L);
                    break;
                }

                String line = lines[i];
                // Empty pages are dropped unless pairedFlag is set.
                if (!line.isEmpty() || this.config.pairedFlag) {
                    if (line.endsWith("\n"))
                        line = line.trim();
                    this.pendingLines.add(line);
                }

                ++i;
            }
        }

    }

    @Override
    public final boolean canAccept(int keyCode) {
        Button[] buttons = this.currentPanel != null ? this.currentPanel.slots : null;

        if (buttons == null || this.selectedIndex >= buttons.length || buttons[this.selectedIndex] == null) {
            return true;
        }

        if (Suit.CONFIRM != null && Suit.CONFIRM.matches(keyCode)) {
            // Auto, auto-locked and instant-locked dialogs ignore confirm.
            if ((this.config != DialogType.AUTO_LOCKED) && (this.config != DialogType.AUTO) && (this.config != DialogType.INSTANT_LOCKED))
                buttons[this.selectedIndex].fireClick();
        } else if (Suit.CANCEL != null && Suit.CANCEL.matches(keyCode)) {
            // Auto-locked dialogs cannot be cancelled.
            if (this.config == DialogType.AUTO_LOCKED) return true;
            Button okButton = null;
            List pageButtons = this.currentPanel != null ? Collections.unmodifiableList(this.currentPanel.pendingActions) : null;

            // Picks the last slot button that is also among the page's pendingActions. For
            // example, with slots [X, Y] and pendingActions [Y], cancel clicks Y.
            for (Button b : buttons) {
                if ((pageButtons != null) && pageButtons.contains(b))
                    okButton = b;
            }

            if (okButton != null)
                okButton.fireClick();
            else if (((this.config == DialogType.QUESTION) || (this.config == DialogType.CODE_44) ||
                    (this.config == DialogType.CHOICE)) && (this.flags & 2) != 0)
                sendCommand((byte) 127);
        } else if (Suit.UP.matches(keyCode) && this.selectedIndex > 0) {
            // The options stand in a column: Up and Down move between them, as Q and E do.
            selectIndex(this.selectedIndex - 1);
        } else if (Suit.DOWN.matches(keyCode) && this.selectedIndex + 1 < buttons.length) {
            selectIndex(this.selectedIndex + 1);
        } else if (Suit.PREVIOUS != null && Suit.PREVIOUS.matches(keyCode)) {
            if (this.selectedIndex > 0)
                selectIndex(this.selectedIndex - 1);
        } else if (Suit.NEXT != null && Suit.NEXT.matches(keyCode)) {
            int next = this.selectedIndex + 1;
            if (next < buttons.length)
                selectIndex(next);
        }

        return true;
    }

    /**
     * Returns true only when the message box is open, no page is left and a ButtonPanel is up,
     * after sending command 0.
     */
    public final boolean handleSkip() {
        if (!this.messageBox.isShowing())
            return false;
        if (!pollLine() && this.scrollMode) {
            sendCommand((byte) 0);
            return true;
        }
        return false;
    }

    /**
     * Moves to the next page if there is one, otherwise sends 0.
     */
    public final void advanceOrClose() {
        if (!this.messageBox.isShowing()) return;
        if (!pollLine()) sendCommand((byte) 0);

    }

    public void showNextPage() {
        // While the message box is hidden, no buttons are shown.
        if (!this.messageBox.isShowing()) {
            clearPage();
        } else if (!this.pendingLines.isEmpty())
            setPage(this.getOrCreate(ButtonPanel.class, () -> new ButtonPanel(this, options)));
        else if (System.currentTimeMillis() < this.startTime)
            clearPage();
        else if (sending)
            clearPage();
        else {
            // The dialog type's ordinal is mapped to a case. Cases 1 and 2 have no option page and
            // close when the text ends.
            switch (StateOrdinalMaps.stateSwitchMap[this.config.ordinalIndex]) {
                case 1:
                case 2:
                    advanceOrClose();
                    break;

                case 3:
                case 4:
                case 5:
                    setPage(this.getOrCreate(ToggleButtonPanel.class, () -> new ToggleButtonPanel(this, options)));
                    break;

                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                    setPage(this.getOrCreate(PriceListPanel.class, () -> new PriceListPanel(this, options)));
                    break;

                case 11:
                    setPage(this.getOrCreate(OpcodeMenu.class, () -> new OpcodeMenu(this, options)));
                    break;

                case 12:
                    setPage(this.getOrCreate(NumberPage.class, () -> new NumberPage(this, options)));
                    break;

                case 13:
                    setPage(this.getOrCreate(ActionPage.class, () -> new ActionPage(this, options)));
                    break;

                case 14:
                case 15:
                    setPage(this.getOrCreate(ListMenu.class, () -> new ListMenu(this, options)));
                    break;

                case 16:
                    // Takes the widget onEvent cached for CODE_44 requests. If none is cached,
                    // setPage gets null and the pane stays hidden.
                    setPage((ActionBuilder) this.cache.get(SlotGroupWidget.class));
                    break;

                default:
                    setPage(this.getOrCreate(ButtonPanel.class, () -> new ButtonPanel(this, options)));
            }
        }
    }

    /**
     * Leaves scrollMode as it was. setPage is what resets it.
     */
    public final void clearPage() {
        this.leftLayout.clear();
        this.rightLayout.clear();
        this.currentPanel = null;
        this.scrollPane.setVisible(false);
    }

    public final void setPage(ActionBuilder page) {
        this.leftLayout.clear();
        this.rightLayout.clear();
        this.currentPanel = page;
        // Only a ButtonPanel puts the dialog in scroll mode. That changes how layoutAll places the
        // pane and how handleSkip acts.
        this.scrollMode = page instanceof ButtonPanel;

        if (page != null) {
            for (Button btn : page.slots) {
                btn.setVisible(true);
                // Each button joins both the parallel group and the proportional layout.
                this.leftLayout.add(btn);
                this.rightLayout.add(btn);
            }
        }

        this.scrollPane.setVisible(page != null);
        // The && binds first, so the transparent style is used for a ButtonPanel or whenever the
        // key is NO_ID, even with no page.
        if ((page != null) && (page instanceof ButtonPanel) || this.key.equals(SentinelIds.NO_ID)) {
            // The style is only set when it differs, so the layout is invalidated only on a real
            // change.
            if (!"scrollpane-transparent".equals(this.scrollPane.styleName)) {
                this.scrollPane.setStyleName("scrollpane-transparent");
                this.scrollPane.invalidateLayout();
            }
        } else if (!"scrollpane".equals(this.scrollPane.styleName)) {
            this.scrollPane.setStyleName("scrollpane");
            this.scrollPane.invalidateLayout();
        }

        int idx = page != null ? page.getPriority() : 0;
        // Selects the page's priority button, wrapped to 0 if it is out of range.
        selectIndex(idx);

        // A confirm or cancel key already held when the page appears is acted on right away.
        if (GameGlobals.inputState.isKeyPressed(GameConfig.keyA)) canAccept(GameConfig.keyA);
        else if (GameGlobals.inputState.isKeyPressed(GameConfig.keyB)) canAccept(GameConfig.keyB);

        layoutAll();
    }

    @Override
    public void onUpdate(Event e) {
        // Builds the first page once the message box is showing and no page is set yet.
        if ((this.currentPanel == null) && this.messageBox.isShowing())
            showNextPage();

        // The constructor hid the window, so it first appears on the first update.
        this.dialogWindow.setVisible(true);
        super.onUpdate(e);
    }

    @Override
    public final boolean isClosing() {
        EntityManager2 w = GameGlobals.gameWorld;
        // Returns false, writing nothing, when there is no world, on map levels 3 and 4, or while
        // a tutorial overlay is up. Compact dialogs also return false.
        if (w == null || w.mapLevel == 3 || w.mapLevel == 4) return false;
        TutorialState p = GameGlobals.tutorialState;
        if (p.overlay != null) return false;
        if (!this.compact) {
            // For a 1280-wide state this gives position x 740 and anchor x 780. Both y values are
            // 15 below the window's top edge.
            float px = p.getWidth() / 2.0F + 120.0F - 20.0F;
            float py = (float) (this.dialogWindow.y + 15);
            float qx = GameGlobals.tutorialState.getWidth() / 2.0F + 20.0F + 120.0F;
            float qy = (float) (this.dialogWindow.y + 15);
            // The section size comes from the stored mouse point, shifted 32 left.
            float vx = this.mouseX - 32.0F;
            float vy = (float) this.mouseY;
            Color c = BACKGROUND_COLOR;
            Vector2 pos = p.position;
            pos.x = px;
            pos.y = py;
            Vector2 anchor = p.anchor;
            anchor.x = qx;
            anchor.y = qy;
            Vector2 size = p.sectionSize;
            size.x = vx;
            size.y = vy;
            p.tint.set(c);

            return true;
        } else return false;
    }

    public final void onResize(RenderContext2 event) {
        // Full state width at a fixed height of 240, until layoutAll sizes the window again.
        this.dialogWindow.setSize(GameGlobals.tutorialState.getWidth(), 240);
    }

    /** The toolkit lays the dialog out again whenever its layout is stale (a page's buttons sized): layoutAll, the name this file gives layout. */
    @Override
    public final void layout() {
        layoutAll();
    }

    /**
     * Pins the dialog to the full tutorial-state size, then places the window, parses the text,
     * and places the pane and buttons.
     */
    public final void layoutAll() {
        int w = GameGlobals.tutorialState.getWidth();
        int h = GameGlobals.tutorialState.getHeight();
        this.setSize(w, h);
        this.setMinSize(w, h);
        this.setMaxSize(w, h);
        if (!this.compact) {
            int yOffset = GameGlobals.tutorialState.getHeight();
            int lowOffset;
            // Past 720 px of height, the window drops by a quarter of the extra. For example, 1080
            // gives 90.
            if (yOffset > 720) lowOffset = (int) ((double) (yOffset - 720) * 0.25);
            else lowOffset = 0;

            this.dialogWindow.reset();
            // Half the width, clamped to 600–900. For example, 1000 gives 600, 1600 gives 800 and
            // 2000 gives 900. The height is at least 150.
            this.dialogWindow.setSize(Math.max(600, Math.min(GameGlobals.tutorialState.getWidth() / 2, 900)), Math.max(this.dialogWindow.height, 150));
            this.dialogWindow.setAlign(Align.TOP, 0, lowOffset);
        } else {
            this.dialogWindow.reset();
            // In compact mode the window wraps the message box plus the insets and sits at the
            // stored point.
            this.dialogWindow.setSize(this.messageBox.width + this.dialogWindow.insetLeft + this.dialogWindow.insetRight,
                    this.messageBox.height + this.dialogWindow.insetTop + this.dialogWindow.insetBottom);
            this.dialogWindow.setPosition(this.mouseX, this.mouseY);
        }

        // Parsing waits until after the window is sized, because the wrap width comes from its
        // inner width.
        this.parseText();
        if (GameGlobals.isTouchOrMobile()) {
            if (this.scrollMode) {
                this.scrollPane.setSize(50, 100);
                this.scrollPane.alignTo(Align.TOPRIGHT);
            } else {
                this.scrollPane.setSize(400, 475);
                this.scrollPane.alignTo(Align.RIGHT);
            }
        } else if (this.scrollMode) {
            this.scrollPane.reset();
            // The button's corner is 60 px from the window's right edge, further in when its label is wider.
            this.scrollPane.setPosition(this.dialogWindow.x + this.dialogWindow.width - Math.max(60, this.scrollPane.width + this.dialogWindow.insetRight), this.dialogWindow.y + this.dialogWindow.height - 60);
            // The OK button's layout is reset so it follows the moved pane.
            if (this.currentPanel instanceof ButtonPanel) ((ButtonPanel) this.currentPanel).okButton.reset();
        } else {
            this.scrollPane.reset();
            this.scrollPane.setAlign(Align.BOTTOM, 0, -200);
        }

        if (!this.scrollMode && this.currentPanel != null) {
            Button[] buttons = this.currentPanel.slots;
            int count = buttons.length;

            for (int i = 0; i < count; ++i) {
                Button b = buttons[i];
                // Outside scroll mode, each option button is fixed at 240 by 80.
                b.setMinSize(240, 80);
                b.setMaxSize(240, 80);
            }
        }

        this.messageBox.anchorTo(Align.TOPLEFT);
    }

    /**
     * Always returns true.
     */
    @Override
    public final boolean isOpen() {
        return true;
    }

    @Override
    public final void onEvent(DialogRequest event) {
        if (event.opKind == DialogType.CODE_44) {
            // Only CODE_44 requests change flags and the cached slot widget, and the switch shows
            // that widget in case 16.
            this.flags = event.mode;
            this.cache.put(SlotGroupWidget.class, new SlotGroupWidget(this, event));
        }

        this.channelId = event.slot;
        this.config = event.opKind;
        this.sending = false;
        // Clearing the page lets the next onUpdate build the page for the new type.
        this.clearPage();
    }

    @Override
    public final void resize(int x, int y) {
        this.mouseX = x;
        this.mouseY = y;
    }

    /**
     * Options default to empty. When flags are missing or shorter than options, a zero array of
     * the options' length replaces them.
     */
    public DialogScreen(byte layer, CacheKey2 handle, DialogType dialogType, String text, short[] options, short[] flags, byte param0, byte param1, byte dialogFlags, long startTime, String... vararg) {
        super(layer, dialogType);
        this.cache = new HashMap();
        this.textParsed = false;
        this.key = handle;
        this.pendingText = text;
        this.flags = dialogFlags;
        this.startTime = startTime;
        // Options cannot be null past this point.
        if (options == null)
            options = EMPTY_SHORTS;

        if ((flags == null) || (flags.length < options.length))
            flags = new short[options.length];

        this.options = new MenuConfig(options, flags, dialogType, param0, param1, vararg);
        StateInputHandler window = new StateInputHandler(this);
        this.dialogWindow = window;
        window.setEnabled(true);
        BackKeyHandler box = new BackKeyHandler(this);

        this.messageBox = box;
        box.setEnabled(true);

        if (GameGlobals.isTouchOrMobile())
            this.setStyleName("messagebox-mobile");
        else
            this.setStyleName("messagebox-bubble");

        window.setStyleName("npc-interaction-popup");

        if (dialogType == DialogType.BRAILLE)
            box.setAnimation("labelanimation-braille");
        else
            box.setAnimation("labelanimation");

        ActionButton panel = new ActionButton();
        ParallelGroup group = panel.newGroup();
        this.leftLayout = group;
        ProportionalGroup layout = panel.newLayout();
        this.rightLayout = layout;
        Scroller s = new Scroller();
        this.scrollPane = s;
        // Sets the scroller's mode to 2.
        s.setScrollMode(2);
        panel.addGroup(group);
        panel.addLayout(layout);
        s.setContent(panel);
        window.setEnabled(true);
        // The message box takes one column at least 140 wide in the window's layout.
        window.addGroup(window.newLayout().add(box).width(140));
        window.addLayout(window.newGroup().add(box).fill(window.newGroup()));
        // The window and pane both stay hidden until the first update shows the window and setPage
        // shows the pane.
        window.setVisible(false);
        s.setVisible(false);
        this.addChild(window);
        this.addChild(s);
    }
}
