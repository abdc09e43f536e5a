package app.ui;

import java.util.concurrent.ConcurrentLinkedDeque;

/**
 * The released arrays of one length in BufferPool, last released first; pushed outside the pool's
 * lock, so it is a concurrent deque. The code doesn't give this class; plainest form from its caller.
 */
public final class SlotStack extends ConcurrentLinkedDeque {
    private static final long serialVersionUID = 1L;
}
