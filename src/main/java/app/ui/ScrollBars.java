package app.ui;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

/**
 * The scroll bars that ScrollBarDragListener drags (it named them Slider, which is another class
 * here): a horizontal bar along the bottom edge and a vertical one along the right, each a track
 * (thumb) with a handle whose place shows the scroll value, 0 to the bar's max. The code doesn't
 * give this class: its plainest form from that caller.
 */
public class ScrollBars extends EvalContext {
    /** The bars' thickness and the handles' length, in pixels. */
    public static final float BAR_SIZE = 10f;

    public boolean enabled = true;
    public boolean horizontal = true;
    public boolean vertical = true;
    public boolean laidOut;
    /** The pointer that drags a handle; -1 none. */
    public int activePointer = -1;
    public boolean draggingHorizontal;
    public boolean draggingVertical;
    public final Vector2 dragStart = new Vector2();
    public float horizontalValue, verticalValue;
    public float horizontalMax, verticalMax;
    /** How far a press on a track beside the handle moves the value. */
    public final Rectangle stepSize = new Rectangle(0, 0, 1, 1);
    public final Rectangle horizontalThumb = new Rectangle(), verticalThumb = new Rectangle();
    public final Rectangle horizontalHandle = new Rectangle(), verticalHandle = new Rectangle();
    /** The room there is to scroll (both maxima); 0 means there is nothing to scroll. */
    public float range;
    /** The stage whose scroll focus the bars take on a press (set with the stage); null while not on one. */
    public EntityWorld world;
    /** The widget the bars scroll: the bars themselves, with the repeat of a held press. */
    public final ScrollBars host = this;
    public final RepeatState scrollState = new RepeatState();

    /** A held press on a track repeats the page step until released. */
    public static final class RepeatState {
        public final com.badlogic.gdx.utils.Timer.Task task = new com.badlogic.gdx.utils.Timer.Task() {
            @Override
            public void run() {
            }
        };
        public boolean released = true;
    }

    /** The bars' stage is the world whose scroll focus they take. */
    @Override
    public void setStage(EntityWorld stage) {
        super.setStage(stage);
        this.world = stage;
    }

    /** Places the tracks along the edges and each handle by its value. */
    public void layout() {
        this.horizontalThumb.set(0, 0, Math.max(0, this.width - BAR_SIZE), BAR_SIZE);
        this.verticalThumb.set(this.width - BAR_SIZE, BAR_SIZE, BAR_SIZE, Math.max(0, this.height - BAR_SIZE));
        float h = this.horizontalMax > 0 ? this.horizontalValue / this.horizontalMax : 0;
        float v = this.verticalMax > 0 ? this.verticalValue / this.verticalMax : 0;
        this.horizontalHandle.set(this.horizontalThumb.x + h * (this.horizontalThumb.width - BAR_SIZE), 0, BAR_SIZE, BAR_SIZE);
        // A value of 0 is the top of the vertical track.
        this.verticalHandle.set(this.verticalThumb.x, this.verticalThumb.y + (1 - v) * (this.verticalThumb.height - BAR_SIZE), BAR_SIZE, BAR_SIZE);
        this.range = this.horizontalMax + this.verticalMax;
        this.laidOut = true;
    }
}
