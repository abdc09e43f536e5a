/*
 * Pool of Transform2 objects. obtain clears owner, target, text, listener and data on each
 * handed-out item, so no earlier use shows through.
 */
package app.ui;

public final class MessagePool extends TrackingObjectPool {
    @Override
    public final Object newObject() {
        return new Transform2();
    }

    @Override
    public final Object obtain() {
        Transform2 item = (Transform2) super.obtain();
        item.owner = null;
        item.target = null;
        item.text.set("", null, 0, 0, 0);
        item.listener = null;
        item.data = null;
        return item;
    }
}
