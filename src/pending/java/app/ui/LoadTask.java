package app.ui;

/**
 * Opens a popup for the source card at the request's position.
 */
public final class LoadTask implements Runnable
{
    public final PrioritizedItem source;
    public final ActionButton request;

    public LoadTask(PrioritizedItem source, ActionButton request)
    {
        this.source = source;
        this.request = request;
    }

    @Override
    public final void run()
    {
        // Opens the popup at the request's dX, dY, titled with the card's name, and then places
        // the menu at the same point.
        final GameRoot root = GameRoot.instance;
        final String name = source.card.name;
        final ScrollableTransformer inspector =
                root.createPopup(request.dX, request.dY, name);

        MenuScreen3.openMenuAt(inspector, request, request.dX, request.dY);
    }
}
