package app.ui;

import java.util.ArrayList;

/**
 * The game's window (a TWL-style frame): a title row with an optional close button above one
 * content widget. DragWidget gives the dragging; a window moves only while it is movable, and a
 * press that a child takes (a button, a field) never starts a drag. A modal window keeps the
 * focus inside it (Widget3.isModal).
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

    public WindowBase() {
        this.snapEnabled = false;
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

    public final void setMovable(boolean movable) {
        this.snapEnabled = movable;
    }

    public final boolean isMovable() {
        return this.snapEnabled;
    }

    /** The battle screen's frame follows its active phase; Window joins or leaves the screen layer. */
    public void setActiveState(boolean active) {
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

    /** SocialWindow, MatchmakingFrame, BrokerWindow, InventoryFrame and HighScoreWindow name setOnClose so. */
    public final void setCloseAction(Runnable callback) {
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

    @Override
    public int getPrefInnerWidth() {
        int title = (this.titleLabel.visible ? this.titleLabel.getPrefWidth() : 0)
                + (this.closeButton.visible ? this.closeButton.getPrefWidth() : 0);
        int body = this.content != null ? this.content.getPrefWidth() : 0;
        return Math.max(title, body);
    }

    @Override
    public int getPrefInnerHeight() {
        return getTitleHeight() + (this.content != null ? this.content.getPrefHeight() : 0);
    }

    /** Title at the top left, close button at the top right, the content in the rest. */
    @Override
    public void layout() {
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
        if (this.content != null) {
            this.content.setSize(getInnerWidth(), Math.max(0, getInnerHeight() - titleHeight));
            this.content.setPosition(left, top + titleHeight);
        }
    }

    /**
     * A press goes to the child under it first; only one that no child takes may start a drag,
     * and only while the window is movable.
     */
    @Override
    public boolean handleEvent(Event2 event) {
        if (event.type == Event2.MOUSE_BTNDOWN && this.dragState == NONE) {
            Widget3 child = getChildAt(event.x, event.y);
            if (child != null && child.dispatchEvent(event) || !this.snapEnabled) {
                // Taken, or no drag may start: the press does not pass through the window.
                bringToFront();
                return true;
            }
        }
        return super.handleEvent(event);
    }
}
