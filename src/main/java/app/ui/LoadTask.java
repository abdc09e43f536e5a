package app.ui;

/**
 * Opens a popup for the source card at the request's position.
 */
public final class LoadTask implements Runnable
{
    public final PrioritizedItem source;
    public final Widget3 request;

    public LoadTask(PrioritizedItem source, Widget3 request)
    {
        this.source = source;
        this.request = request;
    }

    @Override
    public final void run()
    {
        // Opens the popup at the request's x, y, titled with the entry's name, and then places
        // the menu at the same point.
        final GameRoot root = GameRoot.instance;
        final String name = source.getName();
        final ScrollableTransformer inspector =
                root.createPopup(request.x, request.y + request.height, name);

        MenuScreen3.openMenuAt(inspector, request, request.x, request.y + request.height);
    }
}
