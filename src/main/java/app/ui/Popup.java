package app.ui;

/**
 * The place on screen that TradeScreen shows its confirmation dialogs in: each pushed dialog
 * stands above those before it, at its preferred size, centred on the popup (a dialog dismisses
 * itself by leaving its parent). The code doesn't give this class's own behaviour beyond that.
 */
public class Popup extends Widget3 {

    public void push(Widget3 dialog) {
        addChild(dialog);
        // TradeScreen packs and centres the popup before it pushes the first dialog: the popup
        // grows about its centre to hold the dialog, or the pointer never reaches the dialog.
        int cx = this.x + this.width / 2;
        int cy = this.y + this.height / 2;
        // No larger than the HUD it lies in: a dialog taller than the screen (the trade's summary)
        // gets the popup's height, and its scroller scrolls the rest.
        int most = this.parent == null ? Short.MAX_VALUE : this.parent.getInnerHeight();
        setSize(Math.max(this.width, dialog.getPrefWidth()), Math.min(most, Math.max(this.height, dialog.getPrefHeight())));
        setPosition(cx - this.width / 2, cy - this.height / 2);
    }

    /** Shows or hides the popup with its dialogs (DialogCloser hides it so). */
    public void show(boolean visible) {
        setVisible(visible);
    }

    @Override
    public void layout() {
        int cx = this.x + this.width / 2;
        int cy = this.y + this.height / 2;
        for (int i = 0; i < this.children.size(); i++) {
            Widget3 child = this.children.get(i);
            child.setSize(child.getPrefWidth(), Math.min(this.height, child.getPrefHeight()));
            child.setPosition(cx - child.width / 2, cy - child.height / 2);
        }
    }
}
