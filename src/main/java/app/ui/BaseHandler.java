package app.ui;

import java.util.ArrayList;

/**
 * A tabbed pane: a bar of tab buttons beside the view of the active tab. Selecting a tab shows
 * its view in place of the last one and runs its select callbacks. The bar sits on the side that
 * alignment names (TOP unless set); it can be hidden, and with scrollable set it scrolls when the
 * buttons do not fit. FocusManager.linkChildren links tab buttons and views for key navigation.
 */
public class BaseHandler extends Widget3 {
    /** States of the first and last tab buttons, for their theme. */
    public static final InternedName FIRST = InternedName.intern("firstTab");
    public static final InternedName LAST = InternedName.intern("lastTab");
    public final ArrayList<TabButton3> tabs = new ArrayList<>();
    /** SwipeInputHandler's name for the tabs. */
    public final ArrayList<TabButton3> buttons = this.tabs;
    /** Holds the tab buttons (TabButton3.listener), in tab order. */
    public final Widget3 tabBar = new Widget3();
    /** BrokerWindow's name for the tab bar (it places it on touch layouts). */
    public final Widget3 header = this.tabBar;
    /** BrokerPanel's name for the tab bar. */
    public final Widget3 view = this.tabBar;
    /** ScrollStep's name for the tab bar (a step scrolls a tenth of its width). */
    public final Widget3 widget = this.tabBar;
    /** How far the tab bar is scrolled, as scrollBy last left it (the scroller clamps it). */
    public int scrollOffset;

    /** Scrolls the tab bar to pos (ScrollStep's call; the code doesn't give this member). */
    public final void scrollBy(int pos) {
        this.tabScroller.setScrollPosition(pos, 0);
        this.scrollOffset = this.tabScroller.scrollX;
    }

    public final Scroller tabScroller = new Scroller();
    public TabButton3 selected;
    public Alignment2 alignment = Alignment2.TOP;
    public boolean tabsVisible = true;
    public boolean scrollable;

    public BaseHandler() {
        this.tabBar.setStyleName("tabbox");
        this.tabScroller.setScrollMode(Scroller.SCROLL_HORIZONTAL);
        addChild(this.tabBar);
        // Scrolling is on unless the pane's maker turns it off (MailWindow, BrokerWindow and InventoryFrame do so at once).
        setScrollable(true);
    }

    @Override
    public String getWidgetType() {
        return "tabbedpane";
    }

    /** Adds a tab for the view; the first tab added becomes the active one. */
    public TabButton3 addTab(Widget3 view, String title) {
        TabButton3 tab = new TabButton3(this);
        tab.selection = view;
        tab.setTitle(title);
        return add(tab);
    }

    /** Adds a tab made for this pane (MatchmakingWindow builds its tabs first, their views on selection). */
    public final TabButton3 add(TabButton3 tab) {
        if (tab.group != this) {
            throw new IllegalArgumentException("Invalid tab");
        }
        this.tabs.add(tab);
        this.tabBar.addChild(tab.listener);
        if (this.selected == null) {
            selectTab(tab);
        }
        invalidateLayout();
        return tab;
    }

    /** Callers name addTab under these names too. */
    public final TabButton3 add(Widget3 view, String title) {
        return addTab(view, title);
    }

    public final TabButton3 addItem(Widget3 view, String title) {
        return addTab(view, title);
    }

    public final TabButton3 addSection(Widget3 view, String title) {
        return addTab(view, title);
    }

    /** Shows the tab's view and runs its select callbacks; a tab of another pane throws. */
    public void selectTab(TabButton3 tab) {
        if (tab != null && tab.group != this) {
            throw new IllegalArgumentException("Invalid tab");
        }
        if (this.selected == tab) {
            return;
        }
        if (this.selected != null) {
            this.selected.listener.animState.set(TabButton3.SELECTED, false);
            if (this.selected.selection != null) {
                removeChild(this.selected.selection);
            }
        }
        this.selected = tab;
        if (tab != null) {
            tab.listener.animState.set(TabButton3.SELECTED, true);
            if (tab.selection != null) {
                addChild(tab.selection);
            }
            CallbackArrays.runAll(tab.listeners);
        }
        invalidateLayout();
    }

    public final void select(TabButton3 tab) {
        selectTab(tab);
    }

    /** The active tab's index, -1 with no tab. */
    public final int getSelectedIndex() {
        return this.tabs.indexOf(this.selected);
    }

    /** The selected tab's index under StatsWindow's tab tasks' names (summary tab 0, detail tab 1). */
    public final int getPendingCount() {
        return getSelectedIndex();
    }

    public final int getState() {
        return getSelectedIndex();
    }

    /** Selects the tab at the index; an index outside the tabs changes nothing. */
    public final void setSelectedIndex(int index) {
        if (index >= 0 && index < this.tabs.size()) {
            selectTab(this.tabs.get(index));
        }
    }

    public final void moveTo(int index) {
        setSelectedIndex(index);
    }

    /** Selects the tab at the index and gives its button the focus. */
    public final void activate(int index) {
        setSelectedIndex(index);
        if (this.selected != null && index == getSelectedIndex()) {
            this.selected.listener.requestFocus();
        }
    }

    /** Moves the selection by delta tabs, wrapping around at either end. */
    public final void moveSelection(int delta) {
        int count = this.tabs.size();
        if (count == 0) {
            return;
        }
        int index = Math.max(getSelectedIndex(), 0) + delta;
        setSelectedIndex(Math.floorMod(index, count));
    }

    /** HotkeyHandler's form: moves the selection, and with focus set gives the new tab's button the focus. */
    public final void moveSelection(int delta, boolean focus) {
        moveSelection(delta);
        if (focus && this.selected != null) {
            this.selected.listener.requestFocus();
        }
    }

    public final void step(int delta) {
        moveSelection(delta);
    }

    public final void switchTab(int delta) {
        moveSelection(delta);
    }

    public final int size() {
        return this.tabs.size();
    }

    public final int tabCount() {
        return this.tabs.size();
    }

    public final void refresh() {
        invalidateLayout();
    }

    /** Takes the focus from the tab views, so the arrow keys move between tabs again (BrokerTableView on Back). */
    public final void reset() {
        if (this.focusChild != null) {
            this.focusChild.removeFocus();
        }
    }

    public final void setTabsVisible(boolean visible) {
        this.tabsVisible = visible;
        currentBar().setVisible(visible);
        invalidateLayout();
    }

    /** With scrollable set, the tab bar sits in a horizontal Scroller. */
    public final void setScrollable(boolean scrollable) {
        if (this.scrollable == scrollable) {
            return;
        }
        Widget3 old = currentBar();
        this.scrollable = scrollable;
        removeChild(old);
        if (scrollable) {
            this.tabScroller.setContent(this.tabBar);
        } else {
            this.tabScroller.setContent(null);
        }
        Widget3 bar = currentBar();
        bar.setVisible(this.tabsVisible);
        insertChild(0, bar);
        invalidateLayout();
    }

    /** Installs the manager that FocusManager.linkChildren gives the pane. */
    public final void attach(FocusManager focusManager) {
        setFocusManager(focusManager);
    }

    public final void setAlignment(Alignment2 alignment) {
        this.alignment = alignment;
        invalidateLayout();
    }

    private Widget3 currentBar() {
        return this.scrollable ? this.tabScroller : this.tabBar;
    }

    private boolean horizontalBar() {
        return this.alignment != Alignment2.LEFT && this.alignment != Alignment2.RIGHT;
    }

    /** The bar's size across the pane: the tallest button for a top or bottom bar, else the widest. */
    private int barThickness() {
        if (!this.tabsVisible) {
            return 0;
        }
        int size = 0;
        for (TabButton3 tab : this.tabs) {
            size = Math.max(size, horizontalBar() ? tab.listener.getPrefHeight() : tab.listener.getPrefWidth());
        }
        return size;
    }

    @Override
    public int getPrefInnerWidth() {
        int bar = 0;
        int view = 0;
        for (TabButton3 tab : this.tabs) {
            bar = horizontalBar() ? bar + tab.listener.getPrefWidth() : Math.max(bar, tab.listener.getPrefWidth());
            if (tab.selection != null) {
                view = Math.max(view, tab.selection.getPrefWidth());
            }
        }
        if (!this.tabsVisible) {
            return view;
        }
        // The pane asks room for its whole bar in both modes; a scrolling bar scrolls when given less.
        return horizontalBar() ? Math.max(bar, view) : bar + view;
    }

    @Override
    public int getPrefInnerHeight() {
        int bar = 0;
        int view = 0;
        for (TabButton3 tab : this.tabs) {
            bar = horizontalBar() ? Math.max(bar, tab.listener.getPrefHeight()) : bar + tab.listener.getPrefHeight();
            if (tab.selection != null) {
                view = Math.max(view, tab.selection.getPrefHeight());
            }
        }
        if (!this.tabsVisible) {
            return view;
        }
        return horizontalBar() ? bar + view : Math.max(bar, view);
    }

    @Override
    public void layout() {
        int x = getInnerX();
        int y = getInnerY();
        int w = getInnerWidth();
        int h = getInnerHeight();
        int thick = barThickness();
        boolean horizontal = horizontalBar();
        // The bar takes its thickness on its side; the active view fills the rest.
        int barX = this.alignment == Alignment2.RIGHT ? x + w - thick : x;
        int barY = this.alignment == Alignment2.BOTTOM ? y + h - thick : y;
        int barW = horizontal ? w : thick;
        int barH = horizontal ? thick : h;
        int length = 0;
        for (TabButton3 tab : this.tabs) {
            length += horizontal ? tab.listener.getPrefWidth() : tab.listener.getPrefHeight();
        }
        // The bar is placed first: moving a widget moves its children, so the buttons go after.
        Widget3 bar = currentBar();
        bar.setPosition(barX, barY);
        bar.setSize(barW, barH);
        if (this.scrollable) {
            this.tabBar.setSize(horizontal ? Math.max(length, barW) : barW, horizontal ? barH : Math.max(length, barH));
        }
        int pos = 0;
        for (TabButton3 tab : this.tabs) {
            tab.updateCloseButton();
            int bw = horizontal ? tab.listener.getPrefWidth() : thick;
            int bh = horizontal ? thick : tab.listener.getPrefHeight();
            tab.listener.setSize(bw, bh);
            tab.listener.setPosition(horizontal ? this.tabBar.x + pos : this.tabBar.x, horizontal ? this.tabBar.y : this.tabBar.y + pos);
            if (tab.closeButton != null) {
                Button close = tab.closeButton;
                close.setSize(close.getPrefWidth(), close.getPrefHeight());
                close.setPosition(tab.listener.x + bw - close.width, tab.listener.y + (bh - close.height) / 2);
            }
            pos += horizontal ? bw : bh;
        }
        if (this.selected != null && this.selected.selection != null) {
            Widget3 view = this.selected.selection;
            if (horizontal) {
                view.setPosition(x, this.alignment == Alignment2.BOTTOM ? y : y + thick);
                view.setSize(w, Math.max(0, h - thick));
            } else {
                view.setPosition(this.alignment == Alignment2.RIGHT ? x : x + thick, y);
                view.setSize(Math.max(0, w - thick), h);
            }
        }
    }
}
