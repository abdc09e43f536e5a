package app.ui;

/**
 * The callbacks that the drag buttons run for a key or button of their own: the back key on an
 * inventory button (InventoryButton) and the fourth button on a drag button (DragButton). The code
 * doesn't give the class: written as SlotCallbacks is, arrays that a callback is added to with
 * CallbackArrays.appendElement; nothing in the code adds one.
 */
public final class UiCallbacks {
    public static Runnable[] backPressed = new Runnable[0];
    public static Runnable[] secondaryAction = new Runnable[0];

    private UiCallbacks() {
    }
}
