package app.ui;

/**
 * One entry of a RoutineMap, kept under its key.
 */
public final class RoutineMapItem {
    public final byte key;

    public RoutineMapItem(byte key) {
        this.key = key;
    }
}
