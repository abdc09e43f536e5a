package app.ui;

/**
 * A popup (TWL PopupWindow): opened, it lies over the whole root of its owner's tree (a combo box
 * then places it under itself, Widget.layoutPopup) and takes every event, so nothing under it is
 * reached while it is open. Pointer events come in through findTarget, as for every widget;
 * handleInput is the popup's own handling, by default the routing to its children. Escape or a click
 * that nothing takes closes it when closeOnCancel is set.
 */
public class WidgetContainer extends Widget3 {
    /** The widget that opened the popup; it gets the focus back when the popup closes. */
    public final Widget3 overlayMenu;
    public boolean closeOnCancel = true;

    public WidgetContainer(Widget3 owner) {
        if (owner == null) {
            throw new NullPointerException("owner");
        }
        this.overlayMenu = owner;
        // The popup holds the focus while open, so that key events come to it.
        this.focusable = true;
    }

    /** Opens the popup over the root of the owner's tree; false when the owner is not on screen. */
    public boolean attachToStage() {
        Event root = this.overlayMenu.getRoot();
        if (root == null) {
            return false;
        }
        setVisible(true);
        setEnabled(true);
        if (this.parent != root) {
            hide();
            root.addChild(this);
        }
        // Sized now, not at the next update: the caller places its content against this area.
        setPosition(root.getInnerX(), root.getInnerY());
        setSize(root.getInnerWidth(), root.getInnerHeight());
        requestFocus();
        // Closed again when the focus change closed it.
        return this.parent != null;
    }

    /** Closes the popup; the owner takes the focus back. */
    public void reset() {
        if (this.parent != null) {
            hide();
            this.overlayMenu.requestFocus();
        }
    }

    /** MenuScreen3's name for reset (its back key on the first page). */
    @Override
    public void dismiss() {
        reset();
    }

    /** Open, it takes every pointer event, also beside its area (a combo box's list is no larger than the list). */
    @Override
    public boolean contains(int px, int py) {
        return this.parent != null || super.contains(px, py);
    }

    /** Its content fills it (the combo box's list); MenuBase places its levels itself. */
    @Override
    public void layout() {
        for (int i = 0; i < this.children.size(); i++) {
            this.children.get(i).setPosition(getInnerX(), getInnerY());
            this.children.get(i).setSize(getInnerWidth(), getInnerHeight());
        }
    }

    /** The popup eats every event that handleInput leaves; an untaken Escape or click beside it closes it. */
    @Override
    public final boolean handleEvent(Event2 event) {
        if (handleInput(event)) {
            return true;
        }
        // Escape closes it as a popup window does, and its owner (a combo box) has the keys again.
        if (event.type == Event2.KEY_PRESSED && this.closeOnCancel && Suit.ESCAPE.matches(event.keyCode)) {
            reset();
        }
        if (event.type == Event2.MOUSE_CLICKED && this.closeOnCancel && !isInside(event.x, event.y)) {
            reset();
        }
        return true;
    }

    public boolean handleInput(Event2 event) {
        return super.handleEvent(event);
    }
}
