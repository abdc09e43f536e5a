package app.ui;

/**
 * Stand-in for the view ModelScene re-shows the map through (its file calls it ContentView, the name
 * of a check box elsewhere): a camera move to a spot, over a number of frames, with a renderer that
 * tells a listener when it is ready. The camera scene itself is engine work that isn't written:
 * show records the request and the renderer holds the listener.
 */
public final class ModelView {
    public final ViewRenderer renderer = new ViewRenderer();
    public boolean instant;
    public short targetId;
    public short mask;
    public float distance;
    public float x;
    public float y;
    public float z;
    public short frames;

    public void show(boolean instant, short targetId, short mask, float distance, float x, float y, float z, short frames) {
        this.instant = instant;
        this.targetId = targetId;
        this.mask = mask;
        this.distance = distance;
        this.x = x;
        this.y = y;
        this.z = z;
        this.frames = frames;
    }

    /** The renderer of a ModelView: the listener it tells when the view is ready. */
    public static final class ViewRenderer {
        public ReadyListener listener;
    }
}
