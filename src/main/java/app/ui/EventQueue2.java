/*
 * Appends each enqueued entity to the tail of an ArrayDeque, which rejects null elements.
 */
package app.ui;

import java.util.ArrayDeque;

public final class EventQueue2 {
    public final ArrayDeque queue = new ArrayDeque();

    public final void enqueue(Entity2 entity) {
        this.queue.add(entity);
    }
}
