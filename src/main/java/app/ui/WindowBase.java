package app.ui;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;

/**
 * The game's window (a TWL-style frame): a title row with an optional close button above one
 * content widget. DragWidget gives the dragging; a window moves only while it is movable (as
 * DragWidget starts; the windows that stay put say so, and the HUD keeps where the player left
 * its windows) by its title or a bare part of it; a press on the content goes to the content and
 * never starts a drag. A modal window keeps the focus inside it (Widget3.isModal).
 *
 * Subclasses named it Screen, BaseFrame and WindowBase.
 */
public class WindowBase extends DragWidget {
    public final TextLabel titleLabel;
    /** Shown once a close callback is set; a click runs the callbacks. */
    public final Button closeButton;
    public final ArrayList<Runnable> closeCallbacks = new ArrayList<>();
    public Widget3 content;
    public boolean modal;
    /** The window's fade (FocusableWidget makes it on the first attach); null before. */
    public ColorTween fadeTween;
    /** Set by setActiveState: a managed Window is in the screen layer's update queue while active. */
    public boolean active;
    /** Null until a property listener is added. */
    public PropertyChangeSupport positionListeners;
    /**
     * 0: a FocusableWidget's focus comes back a frame after attach; otherwise once its fade-in has
     * ended. The windows set 1 under the names below, the only int mode their constructors set.
     */
    public int delayMode;
    /** The gap between the window's slots (PartyFrame, MenuFrame, EncounterFrame set it). */
    public int spacing;

    public WindowBase() {
        this.titleLabel = new TextLabel();
        this.titleLabel.setStyleName("title");
        this.titleLabel.setVisible(false);
        this.closeButton = new Button();
        this.closeButton.setStyleName("closeButton");
        this.closeButton.setVisible(false);
        this.closeButton.setOnClick(this::fireClose);
        addChild(this.titleLabel);
        addChild(this.closeButton);
    }

    @Override
    public String getWidgetType() {
        return "frame";
    }

    /**
     * Takes the theme as every widget does, then the frame's own step. No theme value is the
     * frame's alone here, so the step does nothing; HotkeyBarFrame, TradeScreen, PlayerEffectsFrame
     * and RentalWindow override it (empty) under these two names, as ButtonWidget2 skips a step.
     */
    @Override
    public void readState(UpdateHook theme) {
        super.readState(theme);
        onResize(theme);
    }

    public void onResize(UpdateHook theme) {
        onUpdate(theme);
    }

    public void onUpdate(UpdateHook theme) {
    }

    /** Run when the window is chosen again; MenuFrame focuses its selected entry. The code doesn't give the caller. */
    public void onSelect() {
    }

    /** An empty or null title hides the title row. */
    public void setTitle(String title) {
        this.titleLabel.setText2(title);
        this.titleLabel.setVisible(title != null && !title.isEmpty());
        invalidateLayout();
    }

    public final String getTitle() {
        return this.titleLabel.getText();
    }

    /** Replaces the content widget; null leaves the window without one. */
    public void setContent(Widget3 content) {
        if (this.content != null) {
            removeChild(this.content);
        }
        this.content = content;
        if (content != null) {
            addChild(content);
        }
    }

    /**
     * A window's own parts are its title and its buttons (the close button, EncounterCounter's
     * minimize button: the window places them itself); every other child is content.
     */
    public final boolean isContent(Widget3 child) {
        return child != this.titleLabel && (child == this.content || !(child instanceof Button));
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
        invalidateLayout();
    }

    /** Task3's names: the layer its pop-over panel goes on (the window itself), and adding it there. */
    public final Widget3 getContentLayer() {
        return this;
    }

    public final void addTo(Widget3 layer, Widget3 child) {
        layer.addChild(child);
    }

    /** The windows' names for setting delayMode. */
    public final void setLayer(int mode) {
        this.delayMode = mode;
    }

    public final void setColumns(int mode) {
        this.delayMode = mode;
    }

    public final void setHeaderMode(int mode) {
        this.delayMode = mode;
    }

    public final void setWindowMode(int mode) {
        this.delayMode = mode;
    }

    public final void setCloseMode(int mode) {
        this.delayMode = mode;
    }

    public final void setLayoutMode(int mode) {
        this.delayMode = mode;
    }

    public final void setTitleAlign(int mode) {
        this.delayMode = mode;
    }

    public final void setPriority(int mode) {
        this.delayMode = mode;
    }

    public final void setMode(int mode) {
        this.delayMode = mode;
    }

    public final void setDepth(int mode) {
        this.delayMode = mode;
    }

    /** ItemShopDialog: whether the window shows its close button. */
    public final void setCloseable(boolean closeable) {
        this.closeButton.setVisible(closeable);
        invalidateLayout();
    }

    public final void setTitleMode(int mode) {
        this.delayMode = mode;
    }

    /** PlayerSearchFrame's name (its constructor's only int mode). */
    public final void setStyle(int mode) {
        this.delayMode = mode;
    }

    /** PlayerSearchFrame sets its fixed size here; the code doesn't give a caller, so it is an empty hook. */
    public void initSize() {
    }

    public final void setBorder(int mode) {
        this.delayMode = mode;
    }

    /** PlayerEffectsFrame's name (its constructor's only int mode). */
    public final void setAnchorMode(int mode) {
        this.delayMode = mode;
    }

    /** TimedNotification's name (its constructor's only int mode). */
    public final void setFlags(int mode) {
        this.delayMode = mode;
    }

    public final void setResizable(boolean resizable) {
        this.resizable = resizable;
    }

    public final void setMovable(boolean movable) {
        this.snapEnabled = movable;
    }

    /** HotkeyBarFrame names setMovable so too. */
    public final void setDraggable(boolean draggable) {
        setMovable(draggable);
    }

    /** The layer order EncounterCounter asks for (1); nothing in the code reads it. */
    public int zIndex;

    public final void setZIndex(int zIndex) {
        this.zIndex = zIndex;
    }

    /** EncounterCounter's step before its own layout: the window takes its preferred size (as TableView's). */
    public void layoutChildren() {
        updateLayout();
    }

    /** Told of each move as an "x" and a "y" property change (HotkeyBarFrame, PlayerEffectsFrame save their place so). */
    public final void addPropertyListener(PropertyChangeListener listener) {
        if (this.positionListeners == null) {
            this.positionListeners = new PropertyChangeSupport(this);
        }
        this.positionListeners.addPropertyChangeListener(listener);
    }

    @Override
    public void setPosition(int x, int y) {
        super.setPosition(x, y);
        if (this.positionListeners != null) {
            // Told even when the place stays: a window that grew there is clamped to the screen again (EncounterCounter).
            this.positionListeners.firePropertyChange("x", null, this.x);
            this.positionListeners.firePropertyChange("y", null, this.y);
        }
    }

    public final boolean isMovable() {
        return this.snapEnabled;
    }

    /** The battle screen's frame follows its active phase; Window joins or leaves the screen layer. */
    public void setActiveState(boolean active) {
        onActiveChanged(active);
    }

    /** The same step under TimedNotification's name (it closes itself once inactive). */
    public void onActiveChanged(boolean active) {
        this.active = active;
    }

    /** Moves the window back inside its parent (PanelBase after each layout; DialogWindow keeps an unminimized one on screen first). */
    public void clampPosition() {
        if (parent == null) {
            return;
        }
        int x = Math.max(parent.x, Math.min(this.x, parent.x + parent.width - width));
        int y = Math.max(parent.y, Math.min(this.y, parent.y + parent.height - height));
        if (x != this.x || y != this.y) {
            setPosition(x, y);
        }
    }

    public final void setModal(boolean modal) {
        this.modal = modal;
    }

    @Override
    public boolean isModal() {
        return this.modal;
    }

    /** What the close button (or a subclass's own close key) runs. */
    public final void setOnClose(Runnable callback) {
        this.closeCallbacks.add(callback);
        this.closeButton.setVisible(true);
        invalidateLayout();
    }

    /** TradeScreen, BoardScreen, ItemShopDialog, PlayerSearchFrame and SeedPlantDialog3 name setOnClose so. */
    public final void registerListener(Runnable callback) {
        setOnClose(callback);
    }

    public final void setContentLayout(Widget3 content) {
        setContent(content);
    }

    public final void setMainContent(Widget3 content) {
        setContent(content);
    }

    /** SocialWindow, MatchmakingFrame, BrokerWindow, InventoryFrame and HighScoreWindow name setOnClose so. */
    public final void setCloseAction(Runnable callback) {
        setOnClose(callback);
    }

    /** WordPingWindow names setOnClose so (its HUD toggle). */
    public final void addTickable(Runnable callback) {
        setOnClose(callback);
    }

    /** TrainerCard names setOnClose so (its HUD toggle). */
    public final void setBinding(Runnable callback) {
        setOnClose(callback);
    }

    public final void fireClose() {
        for (Runnable callback : this.closeCallbacks.toArray(new Runnable[0])) {
            callback.run();
        }
    }

    /** The height of the title row: the taller of title and close button, 0 when both are hidden. */
    public final int getTitleHeight() {
        int h = this.titleLabel.visible ? this.titleLabel.getPrefHeight() : 0;
        return Math.max(h, this.closeButton.visible ? this.closeButton.getPrefHeight() : 0);
    }

    /** The windows add their content as children (TWL's frame): the largest sets the size. */
    @Override
    public int getPrefInnerWidth() {
        int width = (this.titleLabel.visible ? this.titleLabel.getPrefWidth() : 0)
                + (this.closeButton.visible ? this.closeButton.getPrefWidth() : 0);
        for (Widget3 child : this.children) {
            if (isContent(child) && child.visible) {
                width = Math.max(width, child.getPrefWidth());
            }
        }
        return width;
    }

    @Override
    public int getPrefInnerHeight() {
        int height = 0;
        for (Widget3 child : this.children) {
            if (isContent(child) && child.visible) {
                height = Math.max(height, child.getPrefHeight());
            }
        }
        return getTitleHeight() + height;
    }

    /** Title at the top left, close button at the top right, each content child in the rest (TWL's frame). */
    @Override
    public void layout() {
        layoutFrame();
        int titleHeight = getTitleHeight();
        for (Widget3 child : this.children) {
            if (isContent(child)) {
                child.setSize(getInnerWidth(), Math.max(0, getInnerHeight() - titleHeight));
                child.setPosition(getInnerX(), getInnerY() + titleHeight);
            }
        }
    }

    /** The frame's own parts: its size when left unsized, the title and the close button. */
    public final void layoutFrame() {
        // A window that its opener left unsized (the HUD's broker window) takes its preferred size.
        if (this.width == 0 && this.height == 0) {
            setSize(getPrefWidth(), getPrefHeight());
        }
        int left = getInnerX();
        int top = getInnerY();
        int titleHeight = getTitleHeight();
        int closeWidth = 0;
        if (this.closeButton.visible) {
            closeWidth = this.closeButton.getPrefWidth();
            this.closeButton.setSize(closeWidth, this.closeButton.getPrefHeight());
            this.closeButton.setPosition(innerRight() - closeWidth, top);
        }
        if (this.titleLabel.visible) {
            this.titleLabel.setSize(Math.max(0, getInnerWidth() - closeWidth), titleHeight);
            this.titleLabel.setPosition(left, top);
        }
    }

    /**
     * A press goes to the child under it first, the title aside; only one on the title or on no
     * child may start a drag, and only while the window is movable (a slot that acts on its
     * release, not taking the press, still gets the release).
     */
    @Override
    public boolean handleEvent(Event2 event) {
        if (event.type == Event2.MOUSE_BTNDOWN && this.dragState == NONE) {
            Widget3 child = getChildAt(event.x, event.y);
            boolean onContent = child != null && child != this.titleLabel;
            if (onContent) {
                child.dispatchEvent(event);
            }
            if (onContent || !this.snapEnabled) {
                // On the content, or no drag may start: the press does not pass through the window.
                bringToFront();
                return true;
            }
        }
        return super.handleEvent(event);
    }
}
