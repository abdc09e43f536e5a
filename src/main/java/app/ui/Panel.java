package app.ui;

/**
 * A panel with one selected entry and an action button that acts on it: RefreshTask2 reselects the
 * selection (or clears it) and enables the button only while an entry is selected. The code doesn't
 * give this class: its plainest form from RefreshTask2.
 */
public class Panel extends Widget3 {
    /** The selected entry; null for none. */
    public Object selection;
    public final Button actionButton = new Button();

    public Panel() {
        addChild(this.actionButton);
    }

    public void select(Object entry) {
        this.selection = entry;
    }

    public void clearSelection() {
        this.selection = null;
    }

    /** Lays the panel out again after its selection changed. */
    public void refresh() {
        invalidateLayout();
    }
}
