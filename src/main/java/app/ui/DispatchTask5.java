/*
 * Defers one call: when run, it passes the stored Descriptor2 to the stored ItemSlotWidget5's
 * setDescriptor.
 */
package app.ui;

public final class DispatchTask5 implements Runnable
{
    public final ItemSlotWidget5 loader;
    public final Descriptor2 request;

    public DispatchTask5(ItemSlotWidget5 loader, Descriptor2 request)
    {
        this.loader = loader;
        this.request = request;
    }

    @Override
    public final void run()
    {
        loader.setDescriptor(request);
    }
}
