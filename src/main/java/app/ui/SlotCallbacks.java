package app.ui;

/**
 * The slot update callbacks that every item slot runs on each refresh (ItemSlotWidget2,
 * ItemSlotWidget8). A callback is added with CallbackArrays.appendElement.
 */
public final class SlotCallbacks {
    public static Runnable[] UPDATE_ALL = new Runnable[0];

    private SlotCallbacks() {
    }
}
