package app.ui;

import java.util.ArrayList;

/**
 * The base of every widget of the toolkit: a rectangle in screen coordinates with children,
 * sizes for layout, a themed background, keyboard focus and event routing.
 *
 * Positions are absolute (screen) coordinates; moving a widget moves its children with it. The
 * root of a tree is an Event, which feeds input in through dispatchEvent and paints the tree.
 * Sizes: min and max come from setMinSize/setMaxSize (0 means none), the preferred size from
 * setPreferredSize or, without one, from getPrefInnerWidth/Height plus the insets.
 */
public class Widget3 {
    public static final InternedName HOVER = InternedName.intern("hover");
    public static final InternedName KEYBOARD_FOCUS = InternedName.intern("keyboardFocus");
    /** HudItemButton draws its lit frame in this state as on hover (JUDGEMENT: the focused one). */
    public static final InternedName DEFAULT_EVENT = KEYBOARD_FOCUS;
    public static final InternedName DISABLED = InternedName.intern("disabled");
    /** A widget marked as chosen (ToolLayout marks the hotkey slots an item may be dropped on). */
    public static final InternedName SELECTED = InternedName.intern("selected");

    /** The widget's action table, made on first use (TreeTableModel registers its row actions there). */
    public InputActionTable getActionTable() {
        if (inputActions == null) inputActions = new InputActionTable();
        return inputActions;
    }

    public Widget3 parent;
    /** The widget's named actions (TreeTableModel registers them, ActionInvoker runs one); made on first use. */
    public InputActionTable inputActions;
    /** The root the widget is under while on screen, null otherwise (CharacterSelectScreen, GameMenuPanel, ConfirmDialog6 read it so). */
    public Event Screen;
    public final ArrayList<Widget3> children = new ArrayList<>();
    public int x;
    public int y;
    public int width;
    public int height;
    /** The border the theme gives; children and content go inside it. */
    public int insetLeft;
    public int insetTop;
    public int insetRight;
    public int insetBottom;
    public int minWidth;
    public int minHeight;
    public int maxWidth;
    public int maxHeight;
    public int prefWidth;
    public int prefHeight;
    public boolean visible = true;
    /**
     * A caption and its size in percent that callers set before refresh or pack (LabelPanel,
     * PanelBuilder2); a LabelComponent shows the caption on its refresh. The code doesn't give them.
     * TextWidget's own text (what a label shows) hides this field in its subclasses.
     */
    public String text;
    public int scale;

    /** DialogWindow's setter of scale (it saves the scale as it minimizes and puts it back after). */
    public void setScale(int scale) {
        this.scale = scale;
        invalidateLayout();
    }
    /** A widget that isn't leaves the pointer to the one under it (ProxyLayer's layers). */
    public boolean touchable = true;
    public boolean enabled = true;
    /** Whether a click or requestFocus may give this widget the keyboard focus. */
    public boolean focusable;
    /** The child on the path to the widget that holds the keyboard focus. */
    public Widget3 focusChild;
    /** The focus owner when the focus last came into this widget from outside it (requestFocus); removeChild and ChatPanel.closeInput give it the keys back. */
    public Widget3 focusBefore;
    public boolean layoutInvalid = true;
    /** What a tooltip over this widget shows, usually a String; null for none. */
    public Object tooltip;
    /** Milliseconds the pointer rests on the widget before its tooltip shows (per-widget setting). */
    public int tooltipDelay;
    /** The theme name; null means getWidgetType(). */
    public String styleName;
    public Paint background;
    /** False hides the themed background (TmLearnPanel once shown). */
    public boolean drawBackground = true;
    /** The tint that the widget and its children draw in, faded over frames; null when none. */
    public ColorTween fader;
    /** Set when the style name or the place in the tree changed; the root then themes it again. */
    public boolean themeDirty = true;
    /** The theme the children's style names are looked up in. */
    public UpdateHook childTheme;
    /** Picks the variant of the paints to draw (hover, pressed, ...). */
    public final AnimationState animState;
    /** The focus graph that arrow and menu keys move along inside this widget; null for none. */
    public FocusManager focusManager;
    /** Lets the widget take focus while its FocusManager is locked. */
    public boolean ignoreLock;
    /** Whether the content and children are cut off at the widget's bounds. */
    public boolean clip;
    /** Whether the focus keys step into the widget's children (unset: a combo box or spin box is one stop). */
    public boolean depthFocusTraversal = true;
    /** The cause onChildChanged hears: the focus keys moved the focus. */
    public static final int FOCUS_KEY = 1;
    /** FOCUS_KEY while moveFocus hands the focus on, else 0. */
    private static int focusCause;

    public Widget3() {
        this(null, false);
    }

    /**
     * With a state and inherit set, this widget's states fall back to the given one's; with a
     * state and inherit unset, the widget shares it.
     */
    public Widget3(AnimationState state, boolean inherit) {
        if (state == null) {
            this.animState = new AnimationState();
        } else {
            this.animState = inherit ? new AnimationState(state) : state;
        }
    }

    public void setStyleName(String styleName) {
        this.styleName = styleName;
        this.themeDirty = true;
    }

    /** Callers name the theme under these names too. */
    public void setTheme(String styleName) { setStyleName(styleName); }

    public void setStyleClass(String styleName) { setStyleName(styleName); }

    public void setStyleId(String styleName) { setStyleName(styleName); }

    public void setId(String styleName) { setStyleName(styleName); }

    public void setName(String styleName) { setStyleName(styleName); }

    public void addStyleClass(String styleName) { setStyleName(styleName); }

    public void setStyle(String styleName) { setStyleName(styleName); }

    public void setComponentName(String styleName) { setStyleName(styleName); }

    public void setLabel(String styleName) { setStyleName(styleName); }

    /** Takes the theme again on the next update (TWL reapplyTheme); callers use it after a style change. */
    public final void applyStyle() {
        this.themeDirty = true;
    }

    /** Takes the theme's border, size limits and background. */
    public void readState(UpdateHook theme) {
        onRelease(theme);
        onPress(theme);
        onMove(theme);
        invalidateLayout();
    }

    /** Takes the theme's border and background (ButtonWidget2 names the three steps of readState so). */
    public void onRelease(UpdateHook theme) {
        applyBorder(theme);
        this.background = theme.get("background", false, Paint.class, null);
    }

    /** Takes the theme's border as the insets (SpriteLabel widens it by its sprite). */
    public void applyBorder(UpdateHook theme) {
        Spacing border = theme.get("border", false, Spacing.class, null);
        this.insetTop = border != null ? border.top : 0;
        this.insetLeft = border != null ? border.left : 0;
        this.insetBottom = border != null ? border.bottom : 0;
        this.insetRight = border != null ? border.right : 0;
    }

    /** SpriteLabel's form of setPadding, in the order left, top, right, bottom. */
    public final void applyInsets(int left, int top, int right, int bottom) {
        setPadding(top, left, bottom, right);
    }

    /** SpriteLabel's names for the minimum and preferred sizes, and for fitting a preferred size between min and max (0: no max). */
    public final int innerWidth() {
        return getMinWidth();
    }

    public final int widthHint() {
        return getPrefWidth();
    }

    public final int innerHeight() {
        return getMinHeight();
    }

    public final int heightHint() {
        return getPrefHeight();
    }

    public static int resolveSize(int min, int pref, int max) {
        return clamp(pref, min, max);
    }

    /** Takes the theme's minimum size; a widget of fixed size skips it. */
    public void onPress(UpdateHook theme) {
        this.minWidth = theme.get("minWidth", false, Integer.class, 0);
        this.minHeight = theme.get("minHeight", false, Integer.class, 0);
    }

    /** Takes the theme's maximum size; a widget of fixed size skips it. */
    public void onMove(UpdateHook theme) {
        this.maxWidth = theme.get("maxWidth", false, Integer.class, 0);
        this.maxHeight = theme.get("maxHeight", false, Integer.class, 0);
    }

    /** Whether the root draws the widget's drag image at the pointer while it is dragged (onDragMoved). */
    public boolean isDraggable() {
        return true;
    }

    /** Draws the drag image with its centre at the pointer; the root calls it after the tree is painted. */
    public void onDragMoved(Event root, int x, int y, int pointer) {
    }

    /** The pointer came over the widget: it shows the "hover" state. */
    public void onEnter(Event root) {
        this.animState.set(HOVER, true);
    }

    /** The pointer left the widget: the "hover" state goes. */
    public void onExit(Event root) {
        this.animState.set(HOVER, false);
    }

    /**
     * Sets the insets from code (callers do it in layout(), after the theme's border was read).
     * The order top, left, bottom, right is a judgement: no caller's values decide it.
     */
    public void setPadding(int top, int left, int bottom, int right) {
        if (top == this.insetTop && left == this.insetLeft && bottom == this.insetBottom && right == this.insetRight) {
            return;
        }
        this.insetTop = top;
        this.insetLeft = left;
        this.insetBottom = bottom;
        this.insetRight = right;
        invalidateLayout();
    }

    /** The same inset on every side (PuzzleScreen, BoardScreen2, TournamentScreen). */
    public void setPadding(int padding) {
        setPadding(padding, padding, padding, padding);
    }

    /** The theme name a widget has until setStyleName gives another. */
    public String getWidgetType() {
        return getChainName();
    }

    /** getWidgetType under the name TreeWidgetChain gives it by. */
    public String getChainName() {
        return "";
    }

    public final String getStyleName() {
        return this.styleName != null ? this.styleName : getWidgetType();
    }

    public int getX() {
        return this.x;
    }

    public int getY() {
        return this.y;
    }

    /** The right edge, x + width (return buttons are placed against a panel's bottom-right corner). */
    public final int getRight() {
        return this.x + this.width;
    }

    /** The bottom edge, y + height. */
    public final int getBottom() {
        return this.y + this.height;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    public int getInnerX() {
        return this.x + this.insetLeft;
    }

    public int getInnerY() {
        return this.y + this.insetTop;
    }

    public int getInnerWidth() {
        return Math.max(0, this.width - this.insetLeft - this.insetRight);
    }

    public int getInnerHeight() {
        return Math.max(0, this.height - this.insetTop - this.insetBottom);
    }

    public final int innerRight() {
        return this.x + this.width - this.insetRight;
    }

    public final int innerBottom() {
        return this.y + this.height - this.insetBottom;
    }

    /** Whether the point lies on the widget, border included (an open popup takes every point). */
    public boolean contains(int px, int py) {
        return px >= this.x && py >= this.y && px < this.x + this.width && py < this.y + this.height;
    }

    /** Whether the point lies inside the border. */
    public final boolean isInside(int px, int py) {
        return px >= getInnerX() && py >= getInnerY() && px < innerRight() && py < innerBottom();
    }

    /** Moves the widget, and its children with it, to the screen position x, y. */
    public void setPosition(int x, int y) {
        int dx = x - this.x;
        int dy = y - this.y;
        if (dx != 0 || dy != 0) {
            this.x = x;
            this.y = y;
            for (int i = 0; i < this.children.size(); i++) {
                Widget3 child = this.children.get(i);
                child.setPosition(child.x + dx, child.y + dy);
            }
        }
    }

    /** A new size needs a new layout of the children, done on the next validate. */
    public void setSize(int width, int height) {
        width = Math.max(0, width);
        height = Math.max(0, height);
        if (width != this.width || height != this.height) {
            this.width = width;
            this.height = height;
            this.layoutInvalid = true;
            sizeChanged();
        }
    }

    /** Icon, SizedPanel, JudgePanel, ItemSlotWidget8, BattleGuiFloat name setSize so. */
    public void resize(int width, int height) {
        setSize(width, height);
    }

    /** Called after the size changed. */
    public void sizeChanged() {
    }

    /** An unchanged size leaves the layout valid: ButtonWidget2 sets its sizes again inside its own layout. */
    public final void setMinSize(int width, int height) {
        boolean changed = this.minWidth != Math.max(0, width) || this.minHeight != Math.max(0, height);
        this.minWidth = Math.max(0, width);
        this.minHeight = Math.max(0, height);
        if (changed) {
            invalidateLayout();
        }
    }

    public final void setMaxSize(int width, int height) {
        boolean changed = this.maxWidth != Math.max(0, width) || this.maxHeight != Math.max(0, height);
        this.maxWidth = Math.max(0, width);
        this.maxHeight = Math.max(0, height);
        if (changed) {
            invalidateLayout();
        }
    }

    /** A size that layouts keep (BattleMenu, MessageBox2, ChannelWidget3; Icon has its own). */
    public void setFixedSize(int width, int height) {
        setPreferredSize(width, height);
        setMinSize(width, height);
        setSize(width, height);
    }

    /** BrokerPanel caps a button's or field's width alone. */
    public final void setMaxWidth(int width) {
        setMaxSize(width, this.maxHeight);
    }

    /**
     * RowButtonWidget's names: setLocation for setPosition, setOffset for setPreferredSize. Its twin
     * RowButtonSpec places a table cell's widget with setPosition, setSize, setPreferredSize in the
     * same slots; the code doesn't give these two.
     */
    public void setLocation(int x, int y) {
        setPosition(x, y);
    }

    public void setOffset(int width, int height) {
        setPreferredSize(width, height);
    }

    public final void setPreferredSize(int width, int height) {
        this.prefWidth = Math.max(0, width);
        this.prefHeight = Math.max(0, height);
        invalidateLayout();
    }

    public void setPrefSize(int width, int height) {
        setPreferredSize(width, height);
    }

    public int getMinWidth() {
        return Math.max(this.minWidth, this.insetLeft + this.insetRight);
    }

    public int getMinHeight() {
        return Math.max(this.minHeight, this.insetTop + this.insetBottom);
    }

    /** 0 means no limit. */
    public int getMaxWidth() {
        return this.maxWidth;
    }

    public int getMaxHeight() {
        return this.maxHeight;
    }

    public int getPrefWidth() {
        int w = this.prefWidth > 0 ? this.prefWidth : this.insetLeft + this.insetRight + getPrefInnerWidth();
        if (this.background != null) {
            w = Math.max(w, this.background.getWidth());
        }
        // The fields, not getMinWidth: subclasses may base their minimum on the preferred size.
        return clamp(w, Math.max(this.minWidth, this.insetLeft + this.insetRight), this.maxWidth);
    }

    public int getPrefHeight() {
        int h = this.prefHeight > 0 ? this.prefHeight : this.insetTop + this.insetBottom + getPrefInnerHeight();
        if (this.background != null) {
            h = Math.max(h, this.background.getHeight());
        }
        return clamp(h, Math.max(this.minHeight, this.insetTop + this.insetBottom), this.maxHeight);
    }

    /** By default the box around the children at their places and preferred sizes. */
    public int getPrefInnerWidth() {
        int right = 0;
        for (int i = 0; i < this.children.size(); i++) {
            Widget3 child = this.children.get(i);
            right = Math.max(right, child.x - getInnerX() + child.getPrefWidth());
        }
        return right;
    }

    public int getPrefInnerHeight() {
        int bottom = 0;
        for (int i = 0; i < this.children.size(); i++) {
            Widget3 child = this.children.get(i);
            bottom = Math.max(bottom, child.y - getInnerY() + child.getPrefHeight());
        }
        return bottom;
    }

    public static int clamp(int value, int min, int max) {
        if (max > 0) {
            value = Math.min(value, max);
        }
        return Math.max(value, min);
    }

    /** Gives the widget its preferred size and lays it out. */
    public void pack() {
        setSize(getPrefWidth(), getPrefHeight());
        validate();
    }

    /** GameHandler and PanelPacket pack a window so before centring it by its new size. */
    public void onEnter() {
        pack();
    }

    /** NameplateManager packs a dialog so before its place is set. */
    public void relayout() {
        pack();
    }

    /** ItemSlotPanel, QueueStatusPanel, TouchController, ButtonWidget2 pack so (then place by the new size). */
    public final void measure() {
        pack();
    }

    /** PuzzleScreen, BoardScreen2, BattleMenu2, InventoryFrame name setMinSize so. */
    public final void setMinimumSize(int width, int height) {
        setMinSize(width, height);
    }

    /**
     * Sizes the widget to its preferred size without laying it out again: ConfirmWidget and
     * ConfirmWidget2 call it from layout() after packing their panel, so the window follows it.
     */
    public void updateLayout() {
        setSize(getPrefWidth(), getPrefHeight());
    }

    public void refreshBounds() {
        updateLayout();
    }

    /** NameplateWidget's name for updateLayout: it sizes itself and its avatar frame so from layout(). */
    public void update() {
        updateLayout();
    }

    /**
     * Marks the layout stale here and up the tree, since a parent's layout depends on its
     * children's sizes.
     */
    public void invalidateLayout() {
        for (Widget3 w = this; w != null; w = w.parent) {
            w.invalidate();
        }
    }

    /** Marks this widget's own layout stale; overrides also drop what they measured. */
    public void invalidate() {
        this.layoutInvalid = true;
    }

    /** Lays out what is stale, parents before children. */
    public void validate() {
        if (this.layoutInvalid) {
            this.layoutInvalid = false;
            layout();
        }
        for (int i = 0; i < this.children.size(); i++) {
            this.children.get(i).validate();
        }
    }

    /** Places the children inside this widget; the base leaves them where they are (layoutContent). */
    public void layout() {
        layoutContent();
    }

    /** DuelConfirmDialog's name for layout. */
    public void layoutContent() {
    }

    /** DuelConfirmDialog's name for pack (it sizes its panel and itself so before centring). */
    public void initialize() {
        pack();
    }

    /** A locked control takes no input (DuelConfirmDialog locks its manual controls while auto is checked). */
    public void setLocked(boolean locked) {
        setEnabled(!locked);
    }

    /** Whether the widget's change events are held back; DuelConfirmDialog reads it, the code doesn't give what sets it. */
    public boolean suppressed;

    /**
     * Lays the widget out again at the next validation (BattleScreen2, ReturnPage; the code doesn't
     * give the base). Not at once: GameResetTask asks it of the HUD whose parts it has just dropped.
     */
    public void resetLayout() {
        invalidateLayout();
    }

    public void addChild(Widget3 child) {
        insertChild(child, this.children.size());
    }

    /** The same with the index first, as many callers write it (GameRoot reads it as a layer). */
    public void insertChild(int index, Widget3 child) {
        insertChild(child, index);
    }

    /** BattleScreen2's names for insertChild with the index first. */
    public void addChildAt(int index, Widget3 child) {
        insertChild(child, index);
    }

    public void addChild(int index, Widget3 child) {
        insertChild(child, index);
    }

    /** InfoTableModel's name for insertChild(index, child). */
    public void insert(int index, Widget3 child) {
        insertChild(index, child);
    }

    public void insertChild(Widget3 child, int index) {
        if (child == null) {
            throw new NullPointerException("child");
        }
        if (child.parent != null) {
            throw new IllegalArgumentException("widget already has a parent");
        }
        if (child == this || isDescendantOf(child)) {
            throw new IllegalArgumentException("widget would be its own ancestor");
        }
        this.children.add(index, child);
        child.parent = this;
        child.themeDirty = true;
        invalidateLayout();
        Event root = getRoot();
        if (root != null) {
            // As in TWL, a widget added under a themed root takes its theme at once: its caller
            // may read its preferred size next (a menu placed as it opens).
            if (root.themer != null) {
                root.applyThemes(child);
            }
            child.attached(root);
        }
    }

    /** Called once the widget has come under a root, before its children hear of it. */
    public void onAttach(Event root) {
    }

    /** Called after onAttach, under the name GameMenuPanel takes the keys in as it opens (DuelConfirmDialog focuses its confirm button here). */
    public void onOpen(Event root) {
    }

    /** Called when the widget comes on screen: it joins a tree under a root visible, or is made visible there. */
    public void onShow() {
    }

    /** Called before the widget leaves the tree under the root, after its children heard of it. */
    public void onDetach(Event root) {
    }

    private void attached(Event root) {
        this.Screen = root;
        onAttach(root);
        onOpen(root);
        if (this.visible) {
            onShow();
        }
        for (int i = 0; i < this.children.size(); i++) {
            this.children.get(i).attached(root);
        }
    }

    private void detached(Event root) {
        for (int i = 0; i < this.children.size(); i++) {
            this.children.get(i).detached(root);
        }
        onDetach(root);
        this.Screen = null;
    }

    public Widget3 removeChild(int index) {
        Event root = getRoot();
        Widget3 child = this.children.get(index);
        if (root != null) {
            child.detached(root);
        }
        // By the child, not the index: a widget leaving may move its siblings (the broker window
        // hands the focus back to the chat line, which comes to the front).
        this.children.remove(child);
        boolean hadFocus = this.focusChild == child;
        if (hadFocus) {
            child.dropFocus();
            this.focusChild = null;
        }
        child.parent = null;
        // A window that closes hands the keys back to the one that held them before it took them
        // (a window opened over the channel selector gives them back to it), if that still shows.
        Widget3 before = child.heldBefore();
        if (hadFocus && before != null && before.isShowing()) {
            before.regainFocus();
        }
        invalidateLayout();
        return child;
    }

    /**
     * Takes back the keys this widget held before a window took them (focusBefore, the focus owner
     * then): a panel that held them only as the end of the focus path, as the game's does once the
     * chat line let go of them (ChatPanel), takes no focus of its own, so the path to it is laid again.
     */
    final void regainFocus() {
        // Given back, the keys are no new taking: the widgets on the way keep the one that held them
        // before them (a menu or the dye's preview that closed over the bag leaves it its way back).
        java.util.Map<Widget3, Widget3> held = new java.util.HashMap<>();
        for (Widget3 w = this; w != null; w = w.parent) {
            held.put(w, w.focusBefore);
        }
        boolean took = requestFocus();
        held.forEach((w, before) -> w.focusBefore = before);
        if (took) {
            return;
        }
        for (Widget3 child = this, p = this.parent; p != null; child = p, p = p.parent) {
            if (p.focusChild != child) {
                if (p.focusChild != null) {
                    p.focusChild.dropFocus();
                }
                p.focusChild = child;
            }
        }
    }

    /**
     * The widget that held the keys before this one took them or, when that one is gone with its
     * window (the apply button of the dye's preview, which closes before its confirm dialog), the
     * one that held them before that window took them, and so on (a few windows deep at most, so two
     * closed windows that took the keys from each other end it).
     */
    final Widget3 heldBefore() {
        Widget3 before = this.focusBefore;
        for (int i = 0; i < 8 && before != null && !before.isShowing(); i++) {
            Widget3 window = before;
            while (window.parent != null) {
                window = window.parent;
            }
            before = window.focusBefore;
        }
        return before;
    }

    public boolean removeChild(Widget3 child) {
        int index = this.children.indexOf(child);
        if (index < 0) {
            return false;
        }
        removeChild(index);
        return true;
    }

    /** Closes a shown dialog or panel: it leaves its parent. */
    public void hide() {
        if (this.parent != null) {
            this.parent.removeChild(this);
        }
    }

    public void dismiss() {
        hide();
    }

    /** Callers refresh a widget after changing what it shows (Scroller, labels, buttons): lay it out again. */
    public void refresh() {
        invalidateLayout();
    }

    /** TimedEventState and BattleGui name it so. */
    public void remove() {
        hide();
    }

    public void removeAllChildren() {
        while (!this.children.isEmpty()) {
            removeChild(this.children.size() - 1);
        }
    }

    /** Removes every child of the given class (MonsterEncounterWidget drops its old slots so before it builds new ones). */
    public void removeChildrenOfType(Class<?> type) {
        for (int i = this.children.size() - 1; i >= 0; i--) {
            if (type.isInstance(this.children.get(i))) {
                removeChild(i);
            }
        }
    }

    public final int childCount() {
        return this.children.size();
    }

    public int getChildCount() {
        return childCount();
    }

    public final Widget3 getChild(int index) {
        return this.children.get(index);
    }

    public final int indexOf(Widget3 child) {
        return this.children.indexOf(child);
    }

    /** Places the widget in its parent's inner area as the alignment says, moved by (dx, dy). */
    public void alignTo(Align align, int dx, int dy) {
        Widget3 p = this.parent;
        if (p != null) {
            setPosition(p.getInnerX() + (p.getInnerWidth() - this.width) * align.horizontalFactor / 2 + dx,
                    p.getInnerY() + (p.getInnerHeight() - this.height) * align.verticalFactor / 2 + dy);
        }
    }

    /** Containers are placed in their parent by it; a text widget aligns its text (TextWidget). */
    public void setAlign(Align align) {
        alignTo(align, 0, 0);
    }

    public void setAlign(Align align, int dx, int dy) {
        alignTo(align, dx, dy);
    }

    /** ConfirmDialog, ConfirmDialog3, ItemPickerDialog, HotkeyBarFrame: the same for containers (TextWidget: text). */
    public void setAlignment(Align align) {
        alignTo(align, 0, 0);
    }

    /** Callers name alignTo under these names too. */
    public void anchor(Align align, int dx, int dy) {
        alignTo(align, dx, dy);
    }

    public void anchorTo(Align align, int dx, int dy) {
        alignTo(align, dx, dy);
    }

    /** ReturnPage's form: no offset. */
    public void setAnchor(Align align) {
        alignTo(align, 0, 0);
    }

    /** PlayerEffectsFrame's name (it docks to a corner so on touch devices, as HotkeyBarFrame does). */
    public void setAnchor(Align align, int dx, int dy) {
        alignTo(align, dx, dy);
    }

    /** DialogScreen's form: no offset. */
    public void anchorTo(Align align) {
        alignTo(align, 0, 0);
    }

    /** PreviewStrip's form: the alignment moved down by dy. */
    public void anchorTo(Align align, int dy) {
        alignTo(align, 0, dy);
    }

    public void alignTo(Align align) {
        alignTo(align, 0, 0);
    }

    public void align(Align align) {
        alignTo(align, 0, 0);
    }

    /** Puts the widget above its siblings, where it is painted last and hit first. */
    public final void bringToFront() {
        Widget3 p = this.parent;
        if (p != null && p.children.get(p.children.size() - 1) != this) {
            p.children.remove(this);
            p.children.add(this);
        }
    }

    /** Moves the child at index from to index to among its siblings (the drawing order; PuzzleScreen). */
    public final void moveChild(int from, int to) {
        this.children.add(to, this.children.remove(from));
    }

    /** Puts a child of this widget above its siblings (ToggleTask2). */
    public final void bringToFront(Widget3 child) {
        if (child.parent == this) {
            child.bringToFront();
        }
    }

    /** NameplateManager's name for bringToFront(child). */
    public void raiseChild(Widget3 child) {
        bringToFront(child);
    }

    public final boolean isDescendantOf(Widget3 ancestor) {
        for (Widget3 w = this.parent; w != null; w = w.parent) {
            if (w == ancestor) {
                return true;
            }
        }
        return false;
    }

    public final Widget3 getParent() {
        return this.parent;
    }

    /** The root at the top of the tree, or null while the widget is not on screen. */
    public final Event getRoot() {
        Widget3 w = this;
        while (w.parent != null) {
            w = w.parent;
        }
        return w instanceof Event ? (Event) w : null;
    }

    /** Callers name setVisible so too (a panel hidden for a phase and shown again after it). */
    public final void resetStartTime(boolean visible) {
        setVisible(visible);
    }

    /** And so (SessionSettingsLoader hides the battle panels so where ItemSaleAction says resetStartTime). */
    public void setActive(boolean visible) {
        setVisible(visible);
    }

    public final void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    /** ToggleMenuTask shows the HUD menu window so, right after adding it. */
    public void show() {
        setVisible(true);
    }

    public void setVisible(boolean visible) {
        if (this.visible != visible) {
            this.visible = visible;
            if (!visible) {
                dropFocusFromParent();
            } else if (getRoot() != null) {
                onShow();
            }
            if (this.parent != null) {
                this.parent.invalidateLayout();
            }
            onVisibilityChanged(visible);
        }
    }

    /** Called once the widget was shown or hidden (ChangeEmailWindow focuses its field so); the base does nothing more. */
    public void onVisibilityChanged(boolean visible) {
    }

    /** ListSelectionPanel's test before it sets a state on a widget: whether the widget has its states. */
    public final boolean hasEvents() {
        return this.animState != null;
    }

    public final boolean isVisible() {
        return this.visible;
    }

    /**
     * Whether the widget is on screen: it and every parent up to the root visible (HudScreen's chat
     * line). TypewriterText gives the name its own meaning (its text fully shown).
     */
    public boolean isShowing() {
        for (Widget3 w = this; w != null; w = w.parent) {
            if (!w.visible) {
                return false;
            }
            if (w instanceof Event) {
                return true;
            }
        }
        return false;
    }

    public void setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
            this.animState.set(DISABLED, !enabled);
            if (!enabled) {
                dropFocusFromParent();
            }
        }
    }

    /** RenderContext3's name for setEnabled (LightingUpdateTask says setEnabled for the same widgets). */
    public final void setAllowed(boolean enabled) {
        setEnabled(enabled);
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    /** Shows the widget selected or not (the theme's "selected" state); ShipSpawnAction marks a card button so. */
    public void setSelected(boolean selected) {
        this.animState.set(SELECTED, selected);
    }

    /** Adds a child as a cell (XmasHuntEvent's nested rows): a plain widget just holds it; TableView lays it out in its rows. */
    public Cell4 addCell(Widget3 child) {
        Cell4 cell = new Cell4();
        cell.content = child;
        addChild(child);
        return cell;
    }

    /** ToggleButton2 keeps an option's slot widget checked while the option is selected: the selected state. */
    public void setChecked(boolean checked) {
        setSelected(checked);
    }

    public final void setFocusable(boolean focusable) {
        this.focusable = focusable;
    }

    public boolean isFocusable() {
        return this.focusable;
    }

    public void setTooltip(Object content) {
        this.tooltip = content;
    }

    /**
     * StatsWindow sets a tooltip's text under this name, then shows it with refreshTooltip;
     * EffectsSlot sets tooltip itself and leaves this null.
     */
    public String tooltipText;

    public final void refreshTooltip() {
        if (this.tooltipText != null) {
            setTooltip(this.tooltipText);
        }
        updateTooltip();
    }

    public void setTooltipDelay(int delay) {
        this.tooltipDelay = delay;
    }

    /** After the tooltip content changed: the tooltip on screen for this widget shows the new one. */
    public void updateTooltip() {
        GameRoot root = GameRoot.current();
        if (root != null) {
            root.refreshTooltip(this);
        }
    }

    public Object getTooltipContent() {
        return this.tooltip;
    }

    /**
     * Gives this widget the keyboard focus: every widget from here up to the root points at the
     * next one down. Refused for a widget that is hidden, disabled or not focusable.
     */
    public boolean requestFocus() {
        if (!this.focusable || !this.visible || !this.enabled) {
            return false;
        }
        Event root = getRoot();
        Widget3 previous = root != null ? root.getFocusOwner() : null;
        boolean holds = this.focusChild == null && this.parent != null;
        for (Widget3 c = this, p = this.parent; holds && p != null; c = p, p = p.parent) {
            holds = p.focusChild == c;
        }
        if (holds) {
            return true;
        }
        Widget3 child = this;
        for (Widget3 p = this.parent; p != null; child = p, p = p.parent) {
            if (p.focusChild != child) {
                if (p.focusChild != null) {
                    p.focusChild.dropFocus();
                }
                p.focusChild = child;
                // The HUD's bar hands the keys to the game after each action (HudPanel.close), so a
                // window that an entry of its menus opened gives them back to the game, not to the button.
                child.focusBefore = previous != null && previous.parent instanceof HudPanel ? null : previous;
                p.onChildActivated(child);
            }
        }
        if (this.focusChild != null) {
            this.focusChild.dropFocus();
            this.focusChild = null;
        }
        this.animState.set(KEYBOARD_FOCUS, true);
        onChildChanged(focusCause, previous);
        return true;
    }

    /**
     * Called on the widget that takes the keyboard focus, with the cause (FOCUS_KEY when the focus
     * keys moved it) and the widget that held it before.
     */
    public void onChildChanged(int cause, Widget3 previous) {
        onFocusGained();
    }

    /** Called on the widget that takes the keyboard focus. */
    public void onFocusGained() {
    }

    /** Called on each widget that leaves the path to the focus. */
    public void onFocusLost() {
    }

    /** Called on a parent when the focus moves into another of its children. */
    public void onChildActivated(Widget3 child) {
    }

    /** The focus request FocusManager2 makes for a widget it lets through. */
    public void activate() {
        requestFocus();
    }

    /** Whether this widget holds the focus itself. */
    public final boolean hasFocus() {
        return this.focusChild == null && isOnFocusPath();
    }

    /** BoardScreen's name for hasFocus (it takes the focus back when it hasn't it). */
    public boolean isOpen() {
        return hasFocus();
    }

    /** The dialogs' name (DuelConfirmDialog, SeedPlantDialog2, ConfirmDialog10) for hasFocus. */
    public boolean isFocused() {
        return hasFocus();
    }

    /** Whether this widget or one inside it holds the focus of a tree shown by an Event. */
    public final boolean isOnFocusPath() {
        Widget3 child = this;
        for (Widget3 p = this.parent; p != null; child = p, p = p.parent) {
            if (p.focusChild != child) {
                return false;
            }
        }
        return child instanceof Event;
    }

    /** Whether the keyboard focus is on this widget or inside it (callers' name for isOnFocusPath). */
    public boolean isActive() {
        return isOnFocusPath();
    }

    /** The widget at the end of the focus path below this one. */
    public final Widget3 getFocusOwner() {
        Widget3 w = this;
        while (w.focusChild != null) {
            w = w.focusChild;
        }
        return w;
    }

    /** A modal widget keeps FocusManager2 from focusing widgets outside it. */
    public boolean isModal() {
        return false;
    }

    /** Whether a modal widget lets this one take the focus: only from inside it. */
    public boolean canYieldTo(Widget3 modal) {
        return this == modal || isDescendantOf(modal);
    }

    public void removeFocus() {
        dropFocusFromParent();
    }

    private void dropFocusFromParent() {
        if (this.parent != null && this.parent.focusChild == this) {
            dropFocus();
            this.parent.focusChild = null;
        }
    }

    /** Clears the focus path from this widget down. */
    private void dropFocus() {
        for (Widget3 w = this; w != null; ) {
            Widget3 next = w.focusChild;
            w.focusChild = null;
            w.animState.set(KEYBOARD_FOCUS, false);
            w.onFocusLost();
            w = next;
        }
    }

    /**
     * The entry for an event: hidden and disabled widgets take none. A button press on a
     * focusable widget focuses it. A consumed event records the deepest widget that took it.
     */
    public final boolean dispatchEvent(Event2 event) {
        if (!this.visible || !this.enabled) {
            return false;
        }
        if (event.type == Event2.MOUSE_BTNDOWN && this.focusable) {
            requestFocus();
        }
        boolean consumed = handleEvent(event);
        if (consumed) {
            if (event.consumer == null) {
                event.consumer = this;
            }
            event.handled = true;
        }
        return consumed;
    }

    /**
     * Handles an event; the base hands pointer events to the children under the pointer, topmost
     * first, until one takes it (TWL's routing: the battle screen, which fills the window, leaves
     * the HUD's chat under it the clicks it doesn't take), and key events to the focused child.
     * Overrides call super to keep that routing.
     */
    public boolean handleEvent(Event2 event) {
        if (InputUtil.isPointer(event.type)) {
            for (int i = this.children.size() - 1; i >= 0; i--) {
                Widget3 child = this.children.get(i);
                if (child.visible && child.touchable && child.contains(event.x, event.y) && child.findTarget(event) != null) {
                    return true;
                }
            }
            return false;
        }
        if (InputUtil.isKeyEvent(event.type)) {
            if (this.focusChild != null && this.focusChild.dispatchEvent(event)) {
                return true;
            }
            return event.type == Event2.KEY_PRESSED && navigateFocus(event.keyCode);
        }
        return false;
    }

    public void setFocusManager(FocusManager focusManager) {
        this.focusManager = focusManager;
    }

    /** Moves the focus along this widget's focus graph in the key's direction, if it has one. */
    public final boolean navigateFocus(int keyCode) {
        if (this.focusManager == null) {
            return false;
        }
        FocusDirection direction = FocusDirection.fromCode(keyCode);
        return direction != FocusDirection.UNKNOWN && this.focusManager.moveFocus(getFocusOwner(), direction);
    }

    /**
     * Moves the focus along the focusable widgets inside this one, in tree order (TWL moveFocus):
     * relative steps one place in dir's direction from the focus owner; otherwise dir > 0 focuses
     * the first and dir < 0 the last. No wrap: returns false when the focus can't move that way.
     */
    public boolean moveFocus(int dir, boolean relative) {
        ArrayList<Widget3> order = new ArrayList<>();
        collectFocusable(order);
        int step = dir < 0 ? -1 : 1;
        int i = relative ? order.indexOf(getFocusOwner()) : -1;
        if (i < 0) {
            i = step > 0 ? -1 : order.size();
        }
        focusCause = FOCUS_KEY;
        try {
            for (i += step; i >= 0 && i < order.size(); i += step) {
                if (order.get(i).requestFocus()) {
                    return true;
                }
            }
        } finally {
            focusCause = 0;
        }
        return false;
    }

    /** The focus moves along the focusable widgets inside one with depthFocusTraversal unset only to it, not into it. */
    private void collectFocusable(ArrayList<Widget3> out) {
        for (Widget3 child : this.children) {
            if (child.visible && child.enabled) {
                if (child.focusable) {
                    out.add(child);
                }
                if (child.depthFocusTraversal) {
                    child.collectFocusable(out);
                }
            }
        }
    }

    /**
     * Routes a pointer event into this widget: its children under the pointer first, then itself.
     * Returns the deepest widget that took it, or null. Parents route through it, so a widget that
     * overrides it (a popup) sees every pointer event that comes its way.
     */
    public Widget3 findTarget(Event2 event) {
        return dispatchEvent(event) ? event.consumer : null;
    }

    /** Whether the pointer is over this widget or one inside it (MatchmakingFrame keeps the focus so). */
    public final boolean isHovered() {
        return getActiveRoot() != null;
    }

    /** The widget under the pointer (the root's hover widget) when it is this one or inside it, else null. */
    public Widget3 getActiveRoot() {
        Event root = getRoot();
        Widget3 hover = root != null ? root.hover : null;
        return hover == this || hover != null && hover.isDescendantOf(this) ? hover : null;
    }

    /** The topmost visible child that contains the point, or null. */
    public final Widget3 getChildAt(int px, int py) {
        for (int i = this.children.size() - 1; i >= 0; i--) {
            Widget3 child = this.children.get(i);
            if (child.visible && child.touchable && child.contains(px, py)) {
                return child;
            }
        }
        return null;
    }

    /** The deepest visible widget at the point, this one if no child is there. */
    public final Widget3 getWidgetAt(int px, int py) {
        Widget3 child = getChildAt(px, py);
        return child != null ? child.getWidgetAt(px, py) : this;
    }

    /** ToolLayout's names (a drop point): childAt = getChildAt, toLocal = getWidgetAt (coordinates are screen ones). */
    public final Widget3 childAt(int px, int py) {
        return getChildAt(px, py);
    }

    public final Widget3 toLocal(int px, int py) {
        return getWidgetAt(px, py);
    }

    /** PartyFrame's names for the drop target under the pointer: findChildAt = getChildAt, resolveTarget = getWidgetAt. */
    public final Widget3 findChildAt(int px, int py) {
        return getChildAt(px, py);
    }

    public final Widget3 resolveTarget(int px, int py) {
        return getWidgetAt(px, py);
    }

    /** ItemPickerDialog's and BuildingStatePacket's names for alignTo. */
    public final void place(Align align) {
        alignTo(align, 0, 0);
    }

    public final void place(Align align, int dx, int dy) {
        alignTo(align, dx, dy);
    }

    /** Runs once a frame before painting: the widget's own step, then the children's. */
    public void onUpdate(Event root) {
        update(root);
        for (int i = 0; i < this.children.size(); i++) {
            Widget3 child = this.children.get(i);
            if (child.visible) {
                child.onUpdate(root);
            }
        }
    }

    /** The widget's own step of each frame, under the name the timed widgets override (LoveMeter, TimedGate, BattleGui). */
    public void update(Event root) {
        updateLayers(root);
    }

    /** The same step under PlayerEffectsFrame's name (it refreshes its slots so). */
    public void updateLayers(Event root) {
    }

    /**
     * Releases what the widget holds, and it leaves the screen: the HUD's toggles close their
     * windows so. The base passes it on to the children.
     */
    public void dispose() {
        for (Widget3 child : this.children.toArray(new Widget3[0])) {
            child.dispose();
        }
        if (this.parent != null) {
            this.parent.removeChild(this);
        }
    }

    // GameResetTask's name of dispose (SyncPacket disposes the same widgets).
    public void destroy() { dispose(); }

    /**
     * Closes the widget: it leaves its parent and releases what it holds. The HUD's windows are
     * closed so by the packets and tasks that then clear their HUD field; windows with more to undo
     * override it.
     */
    public void close() {
        if (this.parent != null) {
            this.parent.removeChild(this);
        }
        dispose();
    }

    public void paint(Event root) {
        ColorTween fader = this.fader;
        if (this.visible && fader != null) {
            fader.update();
            if (fader.tinted && root.canvas instanceof RenderContext) {
                RenderContext context = (RenderContext) root.canvas;
                float[] c = fader.colors;
                context.tint = context.tint.derive(c[0], c[1], c[2], c[3]);
                try {
                    paintTinted(root);
                } finally {
                    context.restoreTint();
                }
                return;
            }
        }
        paintTinted(root);
    }

    public void setColorTween(ColorTween fader) {
        this.fader = fader;
    }

    // Other names of setColorTween (Task3, AvatarCustomizePanel; HudScreen; TradeScreen; ActionScene).
    public void setBackground(ColorTween fader) {
        this.fader = fader;
    }

    public void registerTween(ColorTween fader) {
        this.fader = fader;
    }

    public void addBackground(ColorTween fader) {
        this.fader = fader;
    }

    public void setAnimation(ColorTween fader) {
        this.fader = fader;
    }

    /**
     * ChangelogFrame's form: libGDX's Align bits (center 1, top 2, bottom 4, left 8, right 16).
     */
    public final void setAlign(int bits) {
        boolean top = (bits & 2) != 0, bottom = (bits & 4) != 0, left = (bits & 8) != 0, right = (bits & 16) != 0;
        setAlign(top ? (left ? Align.TOPLEFT : right ? Align.TOPRIGHT : Align.TOP)
                : bottom ? (left ? Align.BOTTOMLEFT : right ? Align.BOTTOMRIGHT : Align.BOTTOM)
                : left ? Align.LEFT : right ? Align.RIGHT : Align.CENTER);
    }

    /** BoardScreen's name for setColorTween. */
    public void addOverlay(ColorTween fader) {
        this.fader = fader;
    }

    private void paintTinted(Event root) {
        if (this.visible) {
            if (this.drawBackground) {
                paintBackground(root);
            }
            if (this.clip) {
                root.canvas.pushClip(this.x, this.y, this.width, this.height);
                try {
                    paintWidget(root);
                    paintChildren(root);
                } finally {
                    root.canvas.popClip();
                }
            } else {
                paintWidget(root);
                paintChildren(root);
            }
        }
    }

    public final void setClip(boolean clip) {
        this.clip = clip;
    }

    public void paintBackground(Event root) {
        if (this.background != null) {
            this.background.draw(root.canvas, this.animState, this.x, this.y, this.width, this.height);
        }
    }

    /** The widget's own content, between background and children. */
    public void paintWidget(Event root) {
        render(root);
        positionChildren(root);
    }

    /** Places what follows the widget as it paints (NameplateWidget's icons); the base has nothing to place. */
    public void positionChildren(Event root) {
    }

    /** paintWidget under the name that AvatarCustomizePanel, TrainerCard and HallOfFameScreen2 draw their avatar in. */
    public void render(Event root) {
    }

    public void paintChildren(Event root) {
        for (int i = 0; i < this.children.size(); i++) {
            this.children.get(i).paint(root);
        }
    }
}
