package app.ui;

/**
 * One part of a theme animation: a single frame (AnimationFrame) or a group of parts played one
 * after another (SequenceGroup). A part lasts duration ms; placeAt draws it at a time inside that
 * span, blending towards next, the frame that follows it.
 */
public abstract class SequenceElement {
    public int duration;

    public abstract int getMaxWidth();

    public abstract int getMaxHeight();

    /** The first frame the part shows; the part before it blends towards this one. */
    public abstract AnimationFrame getStartPoint();

    public abstract void placeAt(int time, AnimationFrame next, int x, int y, int width, int height,
            ScaledRenderable renderable, Chooser chooser);
}
