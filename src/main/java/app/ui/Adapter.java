package app.ui;

/**
 * The entries a SuggestionList shows (TWL's list model): their count and each entry, and the
 * lists that follow them (as PositionSinks: entries inserted, entries removed, all changed). The
 * code doesn't give the class; this is its form from ArrayAdapter and EditorBufferListener.
 */
public abstract class Adapter {
    public PositionSink[] listeners;

    public abstract int getCount();

    public abstract Object getItem(int index);

    public final void addListener(PositionSink listener) {
        this.listeners = CallbackArrays.appendElement(this.listeners, listener, PositionSink.class);
    }

    public final void removeListener(PositionSink listener) {
        this.listeners = CallbackArrays.removeElement(listener, this.listeners);
    }

    /** Tells the lists that every entry may have changed. */
    public final void notifyChanged() {
        if (this.listeners != null) {
            for (PositionSink listener : this.listeners) {
                listener.reset();
            }
        }
    }
}
