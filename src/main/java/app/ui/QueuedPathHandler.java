package app.ui;

/**
 * Renderer that holds entries queued through render and replays them when the camera is set.
 */
public final class QueuedPathHandler extends Renderer
{
    public final Bag pendingEntries = new Bag();
    public Transform pendingTarget;

    public QueuedPathHandler(StoreSource store, RenderSorter sorter)
    {
        super(store, sorter);
    }

    @Override
    public final void setCamera(Camera camera)
    {
        super.setCamera(camera);
        BagIterator iterator = this.pendingEntries.iterator();

        while (iterator.hasNext()) {
            RenderableSource entry = (RenderableSource) iterator.next();

            // All held entries go to the last target passed in, or render directly when none was
            // given.
            if (this.pendingTarget != null) {
                super.render(entry, this.pendingTarget);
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
    }

    @Override
    public final void render(final RenderableSource entry, final Transform target)
    {
        // Each call overwrites the shared target, so earlier entries lose their own target.
        this.pendingEntries.add(entry);
        this.pendingTarget = target;
    }
}
