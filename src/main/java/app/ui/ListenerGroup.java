/*
 * Input matcher group whose two queries ask each InputPredicate in the shared predicate list
 * whether a key code and press state hits or collides, stopping at the first yes. Entries that are
 * not predicates are skipped. The press methods turn a held or released state into keyDown or
 * keyUp.
 */
package app.ui;

public final class ListenerGroup
extends CompositeInputMatcher {

    public final boolean anyHit(int code, boolean down) {
        SharedArrayList list = this.predicates;
        // The scan sits inside try so that releaseSnapshot in finally runs on every exit,
        // including the early true return.
        Object[] items = list.snapshotArray();
        try {
            int i = 0;
            int size = list.size;
            while (i < size) {
                Object p;
                if ((p = items[i]) instanceof InputPredicate && ((InputPredicate)p).anyHit(code, down))
                    return true;
                ++i;
            }
            // Also reached when the list is empty or holds no predicates.
            return false;
        }
        finally {
            list.releaseSnapshot();
        }
    }

    /**
     * Same scan as anyHit, but asks anyCollide. The snapshot is released on every path in the same
     * way.
     */
    public final boolean anyCollide(int code, boolean down) {
        SharedArrayList list = this.predicates;
        Object[] items = list.snapshotArray();
        try {
            int i = 0;
            int size = list.size;
            while (i < size) {
                Object p;
                if ((p = items[i]) instanceof InputPredicate && ((InputPredicate)p).anyCollide(code, down))
                    return true;
                ++i;
            }
            return false;
        }
        finally {
            list.releaseSnapshot();
        }
    }

    /** A gamepad or the on-screen stick holds or lets go of a bound key: it goes out as that key's event. */
    public final void setPressed(int keyCode, boolean down) {
        if (down) {
            this.keyDown(keyCode);
        } else {
            this.keyUp(keyCode);
        }
    }

    /**
     * Plain alias that forwards to setPressed.
     */
    public final void setKeyState(int keyCode, boolean down) {
        this.setPressed(keyCode, down);
    }
}
