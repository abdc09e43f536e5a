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

    /**
     * Enter is the chat line's (HudScreen.handleKey), also while the panel's button holds the keys,
     * as the window it opened gives them back to it: the panel lets go of them and the key goes on,
     * as the HUD's bar does (HudPanel.handleEvent).
     */
    @Override
    public boolean handleEvent(Event2 event) {
        if (event.type == Event2.KEY_PRESSED && !event.typed && Suit.ENTER.matches(event.keyCode)) {
            removeFocus();
            return false;
        }
        return handleInput(event);
    }
}
