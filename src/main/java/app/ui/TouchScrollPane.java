package app.ui;

/**
 * A scroll pane of the touch screens that TouchHandler moves: its bounds, two bars, the pan it
 * is taking and the fling it runs on (update slides the bars while the fling time lasts). The
 * code doesn't give this class (its caller names it Scroller, which is the plain scroll view
 * elsewhere); its plainest form from TouchHandler.
 */
public class TouchScrollPane {
    /** The point the last pan touched, in the stage's coordinates (shared, as one touch pans). */
    public static final Vector2 touchPoint = new Vector2();

    /** The stage the pane is on; gestures are ignored until it is added to one. */
    public EntityWorld screen;
    public SceneRegion textureRegion;
    public long lastInteractionTime;
    public boolean interactive = true;
    public float x, y, width, height;
    public final Rectangle bounds = new Rectangle();
    public final TouchScrollBar horizontalBar = new TouchScrollBar();
    public final TouchScrollBar verticalBar = new TouchScrollBar();
    public float flingTimer;
    public float flingDuration = 1.0f;
    public float velocityX, velocityY;
    public float panX, panY;
    public boolean panning;

    public boolean isInteractive() {
        return this.interactive;
    }

    /** Once a pan starts, what the pane holds stops taking the touch. */
    public void onPanStart() {
        if (this.screen != null) {
            this.screen.cancelTouchFocus(null, null);
        }
    }

    /** Slides the bars against the fling's speed, slowing to a stop over flingDuration. */
    public void update(float delta) {
        if (this.flingTimer <= 0) {
            return;
        }
        float alpha = this.flingTimer / this.flingDuration;
        this.horizontalBar.setValue(this.horizontalBar.value - (int) (this.velocityX * alpha * delta), false);
        this.verticalBar.setValue(this.verticalBar.value - (int) (this.velocityY * alpha * delta), false);
        this.flingTimer -= delta;
        if (this.flingTimer <= 0) {
            this.velocityX = 0;
            this.velocityY = 0;
        }
    }
}
