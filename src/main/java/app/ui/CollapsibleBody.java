package app.ui;

/**
 * The body of a CollapsibleMenu: its rows show while the menu is open. The code doesn't give it:
 * a table that is shown or hidden.
 */
public final class CollapsibleBody extends TableView {
    public final void setOpen(boolean open) {
        setVisible(open);
    }
}
