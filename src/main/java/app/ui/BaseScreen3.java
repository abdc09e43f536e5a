package app.ui;

/**
 * The base of the HUD's event panels (EventTrackerPanel; FlagSetPacket keeps one per activity
 * rule): a table whose layout root takes the panel's cells, refreshed by update() and given the
 * keys first (handleInput, which passes what it doesn't take to the widget's own handling). The
 * code doesn't give this class; only the members its subclasses use.
 */
public abstract class BaseScreen3 extends TableView {
    /** The table's root under the panels' name. */
    public final LayoutRoot layout = this.root;

    /** Refreshes the panel's content; the base has none. */
    public void update() {
    }

    public boolean handleInput(Event2 event) {
        return super.handleEvent(event);
    }

    @Override
    public boolean handleEvent(Event2 event) {
        return handleInput(event);
    }
}
