/*
 * Runnable that calls onRelease on the SpinBox it was given each time it runs.
 */
package app.ui;

public final class RendererTask
    implements Runnable
{

    public final SpinBox owner;

    public RendererTask(SpinBox spinbox)
    {
        owner = spinbox;
    }

    @Override
    public final void run()
    {
        owner.onRelease();
    }
}
