package app.ui;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a source together with a flag, a list of items and an int value.
 */
public final class PendingTask {

    public final Source2 source;
    public final boolean sticky;
    public final List items;
    /**
     * Fields are assigned as passed in; the items list is stored by reference and is not copied.
     */
    public final int waitForAck;

    public PendingTask(Source2 source, boolean sticky, ArrayList items, int waitForAck) {
        this.source = source;
        this.sticky = sticky;
        this.items = items;
        this.waitForAck = waitForAck;
    }
}
