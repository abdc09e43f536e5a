package app.ui;

/**
 * The callbacks that CallbackRunner runs wherever a Runnable is taken. The code doesn't give this
 * class or add to it: written as UiCallbacks is, an array a callback is added to with
 * CallbackArrays.appendElement, run in order by invoke.
 */
public final class Callbacks {
    public static Runnable[] pending = new Runnable[0];

    private Callbacks() {
    }

    public static void invoke() {
        CallbackArrays.runAll(pending);
    }
}
