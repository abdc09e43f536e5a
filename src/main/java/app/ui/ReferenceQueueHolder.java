package app.ui;

import java.lang.ref.ReferenceQueue;

/** The queue that KeyReference registers with. The code doesn't give this class; plainest form from its caller. */
public final class ReferenceQueueHolder {
    public static final ReferenceQueue queue = new ReferenceQueue();

    private ReferenceQueueHolder() {
    }
}
