package app.ui;

/**
 * Runnable that updates the given source, passing false to SourceUpdater.update.
 */
public final class DeferredUpdate implements Runnable
{
    public final RomSource target;

    public DeferredUpdate(final RomSource target)
    {
        this.target = target;
    }

    @Override
    public final void run()
    {
        SourceUpdater.update(this.target, false);
    }

}
