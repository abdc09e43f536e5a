package app.ui;

import java.util.ArrayList;
import java.util.List;

/**
 * Renderer that holds entries queued through render and replays them when the camera is set.
 */
public final class QueuedPathHandler extends Renderer
{
    public final Bag pendingEntries = new Bag();
    public Transform pendingTarget;
    private final List<Transform> pendingTargets = new ArrayList<Transform>();

    public QueuedPathHandler(StoreSource store, RenderSorter sorter)
    {
        super(store, sorter);
    }

    @Override
    public final void setCamera(Camera camera)
    {
        super.setCamera(camera);
        BagIterator iterator = this.pendingEntries.iterator();
        int index = 0;

        while (iterator.hasNext()) {
            RenderableSource entry = (RenderableSource) iterator.next();
            Transform target = index < this.pendingTargets.size() ? this.pendingTargets.get(index) : this.pendingTarget;
            index++;

            // Each held entry goes to the target passed in with it, or renders directly when none
            // was given.
            if (target != null) {
                super.render(entry, target);
            } else {
                super.render(entry);
            }
        }
    }

    @Override
    public final void end()
    {
        super.end();
        // Held entries are dropped each frame, while the last target is kept until replaced.
        this.pendingEntries.clear();
        this.pendingTargets.clear();
    }

    @Override
    public final void render(final RenderableSource entry, final Transform target)
    {
        // Each entry keeps its own target; the shared field holds the last one passed in.
        this.pendingEntries.add(entry);
        this.pendingTargets.add(target);
        this.pendingTarget = target;
    }
}
