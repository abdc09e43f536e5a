package app.ui;

import java.util.ArrayDeque;

/**
 * The entities queued on one tile of a TileMap for the current frame, drawn in the order they were
 * queued; drawing polls them out again.
 */
public final class ChunkQueue {
    public final ArrayDeque<Entity2> queue = new ArrayDeque<>();

    public final void add(Entity2 entity) {
        this.queue.add(entity);
    }
}
