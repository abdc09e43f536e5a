package app.ui;

/**
 * An actor's listener list (EvalContext). While iterating is above 0, listeners are being notified:
 * a removal then waits until the last endIteration, so the running loop keeps its indices.
 */
public final class ListenerArray extends Bag {
    public int iterating;
    public final Bag pendingRemovals = new Bag();

    public ListenerArray(int capacity) {
        super(capacity);
    }

    @Override
    public boolean removeValue(Object value, boolean identity) {
        if (this.iterating > 0) {
            if (!contains(value, identity)) {
                return false;
            }
            this.pendingRemovals.add(value);
            return true;
        }
        return super.removeValue(value, identity);
    }

    public void endIteration() {
        if (this.iterating == 0) {
            throw new IllegalStateException("endIteration without an iteration");
        }
        this.iterating--;
        if (this.iterating == 0) {
            for (int i = 0; i < this.pendingRemovals.size; i++) {
                super.removeValue(this.pendingRemovals.get(i), true);
            }
            this.pendingRemovals.clear();
        }
    }
}
