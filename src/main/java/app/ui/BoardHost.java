package app.ui;

import java.util.Collections;
import java.util.List;

/**
 * The PC box window (HudScreen's TradeDialog) that hosts the box pages (ListSelectionPanel, one
 * per box of 60 slots of the PC's slot collection), their tabs (cells) and the party in pc mode
 * (frame), and carries monsters between their slots (GameWidget). The code doesn't give it: this
 * is its plainest form, with the members those callers use. A carried selection follows the
 * pointer and is put down on the slot it is let go over; the server moves the monsters (the
 * client's moveUnits) and sends them again in their new slots. It is a focusable window: its
 * pages, tabs and party frame take the keys, which come back to it (PartyFrame.cancelSelection), and
 * Escape closes it as it closes the HUD's other windows.
 */
public class BoardHost extends FocusableWidget {
    /** A box holds 60 slots (ListSelectionPanel: six rows of ten). */
    public static final int BOX_SIZE = 60;

    public final TradeStyles style;
    public final SlotCollection slots;
    /** A CategoryFilter for category boxes, else the client's RegionTracker (the box names). */
    public final Object filter;
    public final Widget3 opener;
    /** The box tabs; each content is a CellContent whose owner is a page panel. */
    public BaseComponent[] cells = new BaseComponent[0];
    public ListSelectionPanel[] pages = new ListSelectionPanel[0];
    /** The index of the box shown. */
    public int focusIndex;
    /** The filter commands every card is checked against (Command). */
    public final Bag list = new Bag();
    /** Filter entries besides the commands; the code sets none. */
    public Services services;
    public DragMode mode = DragMode.NORMAL;
    public PointerMode inputMode = PointerMode.MOUSE;
    public final PartyFrame frame;
    /** The move waiting for the server's answer; null when none. */
    public Object pending;
    /** The page panel that shows now. */
    public ListSelectionPanel panel;
    /** The slot a carry starts from, the slots it carries (empty: none) and the point it is at. */
    public PartySlot activeItem;
    public List activeItems = Collections.emptyList();
    public int heldX;
    public int heldY;
    /** GameWidget's names: the view the window shows (host.listView.mode) and the page scroll. */
    public final BoardHost listView = this;
    public final BoardHost scrollBar = this;

    public BoardHost(TradeStyles style, SlotCollection slots, Object filter, Widget3 opener) {
        this.style = style;
        this.slots = slots;
        this.filter = filter;
        this.opener = opener;
        setStyleName(style.styleName);
        this.frame = new PartyFrame(HudScreen.instance, true);
        int boxes = Math.max(1, slots.capacity() / BOX_SIZE);
        this.pages = new ListSelectionPanel[boxes];
        this.cells = new BaseComponent[boxes];
        ActionButton body = new ActionButton();
        // The tabs stand in rows of TABS_PER_ROW (addTab): in one row the boxes' tabs (a dozen)
        // would make the window wider than the HUD, and each one too narrow for its name.
        GroupBase tabsAcross = new ParallelGroup(body);
        GroupBase tabsDown = new SequentialGroup(body);
        GroupBase pagesAcross = new ParallelGroup(body);
        GroupBase pagesDown = new ParallelGroup(body);
        for (int box = 0; box < boxes; box++) {
            this.pages[box] = new ListSelectionPanel(this, slots.config, box);
            // Its arrows move along its slots (ListSelectionPanel.handleEvent), so it takes the keys.
            this.pages[box].setFocusable(true);
            CellContent tab = new CellContent(this, this.pages[box], boxName(box));
            this.cells[box] = new BaseComponent();
            this.cells[box].content = tab;
            addTab(body, tabsAcross, tabsDown, box, tab);
            pagesAcross.addWidget(this.pages[box]);
            pagesDown.addWidget(this.pages[box]);
        }
        // The terminal's menu (DialogTask: the box, the broker, mail, cancel), which nothing in the
        // code opens; JUDGEMENT: the box is the terminal's window, so a button after its tabs opens
        // it, the box's entry under the text the server's own terminal menu gives it (ConfigLoader's table 3).
        Button terminal = new Button();
        terminal.setText(Text.getString(2351));
        terminal.setOnClick(new DialogTask(HudScreen.instance, Text.getString(2351)));
        addTab(body, tabsAcross, tabsDown, boxes, terminal);
        body.setHorizontalGroup(new SequentialGroup(body).addWidget(this.frame)
                .addGroup(new ParallelGroup(body).addGroup(tabsAcross).addGroup(pagesAcross)));
        body.setVerticalGroup(new ParallelGroup(body).addWidget(this.frame)
                .addGroup(new SequentialGroup(body).addGroup(tabsDown).addGroup(pagesDown)));
        setContent(body);
        showPage(0);
    }

    /**
     * The HUD packs the box before it adds it, when the box has no theme yet (no font, no borders),
     * so its tabs and pages would be squeezed into that size: themed now, it takes its size again
     * (no larger than the HUD, whose edge would hide its buttons) about the same centre.
     */
    @Override
    public void onAttach(Event root) {
        super.onAttach(root);
        int oldWidth = this.width;
        int oldHeight = this.height;
        pack();
        setSize(Math.min(this.width, this.parent.width), Math.min(this.height, this.parent.height));
        setPosition(this.x - (this.width - oldWidth) / 2, this.y - (this.height - oldHeight) / 2);
        clampPosition();
    }

    /** How many tabs stand in one row of the box window. */
    public static final int TABS_PER_ROW = 7;
    private GroupBase rowAcross;
    private GroupBase rowDown;

    /** Puts the tab of that index in its row, starting a new row every TABS_PER_ROW tabs. */
    private void addTab(ActionButton body, GroupBase tabsAcross, GroupBase tabsDown, int index, Widget3 tab) {
        if (index % TABS_PER_ROW == 0) {
            this.rowAcross = new SequentialGroup(body);
            this.rowDown = new ParallelGroup(body);
            tabsAcross.addGroup(this.rowAcross);
            tabsDown.addGroup(this.rowDown);
        }
        this.rowAcross.addWidget(tab);
        this.rowDown.addWidget(tab);
    }

    /** The tab's text: the name the server gave the box, else "Box N" (RegionTracker). */
    public final String boxName(int box) {
        return this.filter instanceof RegionTracker
                ? ((RegionTracker) this.filter).describeValue(this.slots.config, (byte) box)
                : Strings2.format(1119, box + 1 + "");
    }

    /** Shows the box of that index (clamped to the boxes there are); a carried selection stays carried. */
    public final void showPage(int box) {
        box = Math.max(0, Math.min(box, this.pages.length - 1));
        this.focusIndex = box;
        this.panel = this.pages[box];
        for (int i = 0; i < this.pages.length; i++) {
            this.pages[i].setVisible(i == box);
            this.cells[i].content.animState.set(Widget3.SELECTED, i == box);
        }
        invalidateLayout();
        // The keys in the window go on to the box shown (the page step past its last row, a tab).
        if (isOnFocusPath()) {
            FocusManager2.requestFocus(this.panel);
        }
    }

    /** The window given the keys (it takes them as it opens, they come back to it) hands them on to the box shown. */
    @Override
    public void onFocusGained() {
        FocusManager2.requestFocus(this.panel);
    }

    /** ListSelectionPanel's page step past the last row: the next box (or the previous one). */
    public final void scroll(int boxes, boolean wrap) {
        int box = this.focusIndex + boxes;
        if (wrap) {
            box = (box % this.pages.length + this.pages.length) % this.pages.length;
        }
        showPage(box);
    }

    public final ListSelectionPanel getPanel() {
        return this.panel;
    }

    public final boolean isSelectMode() {
        return this.mode == DragMode.BOX;
    }

    public final boolean isEditing() {
        return this.mode == DragMode.EDITOR;
    }

    /** Whether the window is the HUD's box window and shows, so its slots take hover and clicks. */
    public final boolean isHostOwner() {
        return isVisible() && HudScreen.instance != null && HudScreen.instance.tradeWindow == this;
    }

    /** Picks up the slot and the slots that go with it (the slot itself when none is selected). */
    public final void setSelection(PartySlot slot, List items) {
        this.activeItem = slot;
        this.activeItems = items == null || items.isEmpty() ? Collections.singletonList(slot) : items;
    }

    /** Starts carrying what setSelection picked up, from the point. */
    public final void beginDrag(int x, int y) {
        if (this.activeItem == null) {
            return;
        }
        for (Object item : this.activeItems) {
            ((PartySlot) item).setHighlight(true, true);
        }
        drag(x, y);
    }

    /** The carried selection follows the pointer; the slot under it lights up. */
    public final void drag(int x, int y) {
        this.heldX = x;
        this.heldY = y;
        // Carried over a box's tab, the selection opens that box, so it can go into another box.
        Widget3 over = resolveTarget(x, y);
        while (over != null && !(over instanceof CellContent)) {
            over = over.parent;
        }
        if (over != null && ((CellContent) over).owner != this.panel) {
            showPage(((CellContent) over).owner.page);
        }
        PartySlot under = slotAt(x, y);
        this.frame.setSelectedItem(under != null && !this.activeItems.contains(under) ? under : null);
    }

    /**
     * Lets the carried selection go at the point: over a slot of the party or of a box, each carried
     * monster goes to that slot shifted as far as it lay from the slot it was picked up by, in the
     * slot's collection; elsewhere nothing moves. Either way nothing is carried afterwards.
     */
    public final void release(int x, int y) {
        PartySlot target = slotAt(x, y);
        PartySlot source = this.activeItem;
        List items = this.activeItems;
        cancelDrag();
        if (source == null || target == null || target.collection == null || GameGlobals.versionInfo == null) {
            return;
        }
        PartySlot[] from = new PartySlot[items.size()];
        PartySlot[] to = new PartySlot[items.size()];
        for (int i = 0; i < from.length; i++) {
            from[i] = (PartySlot) items.get(i);
            int index = target.index + from[i].index - source.index;
            if (index < 0 || index >= target.collection.capacity()) {
                return;
            }
            to[i] = new PartySlot(target.collection, (short) index);
        }
        GameGlobals.versionInfo.moveUnits(from, to);
    }

    /** Puts nothing down: the carried slots are let go where they were. */
    public final void cancelDrag() {
        for (Object item : this.activeItems) {
            ((PartySlot) item).setHighlight(false, false);
            ((PartySlot) item).setSelected(false);
        }
        this.activeItem = null;
        this.activeItems = Collections.emptyList();
        this.frame.setSelectedItem(null);
    }

    /** The party or box slot at the point, or null (as PartyFrame.updateHover finds one). */
    public final PartySlot slotAt(int x, int y) {
        Widget3 hit = this;
        Widget3 child = findChildAt(x, y);
        if (child != null) {
            hit = child.resolveTarget(x, y);
        }
        while (hit != null && !(hit instanceof PartySlot)) {
            hit = hit.parent;
        }
        return hit != null && ((PartySlot) hit).dropTarget ? (PartySlot) hit : null;
    }

    /** Each frame the shown box's slots show the monsters that stand in them now. */
    @Override
    public void update(Event root) {
        super.update(root);
        if (this.panel != null) {
            for (GameWidget slot : this.panel.getItems()) {
                slot.refreshImage();
            }
        }
    }

    /**
     * While a selection is carried by a click or keys (GameRoot.startDrag, TradeDialog.showAt) it
     * follows the pointer over the window, and the next press puts it down there.
     */
    @Override
    public boolean handleEvent(Event2 event) {
        if (this.activeItem != null && (event.type == Event2.MOUSE_MOVED || event.type == Event2.MOUSE_BTNDOWN)) {
            if (event.type == Event2.MOUSE_MOVED) {
                drag(event.x, event.y);
                return super.handleEvent(event);
            }
            release(event.x, event.y);
            return true;
        }
        return super.handleEvent(event);
    }

    /** The carried monster's image follows the pointer over everything else in the window. */
    @Override
    public void paintChildren(Event root) {
        super.paintChildren(root);
        if (this.activeItem != null) {
            this.activeItem.layoutCache.drawCentered(this.heldX, this.heldY);
        }
    }

    /** Filter entries (ListSelectionPanel: services.state.entries). */
    public static final class Services {
        public final State state = new State();

        public static final class State {
            public final java.util.ArrayList entries = new java.util.ArrayList();
        }
    }
}
