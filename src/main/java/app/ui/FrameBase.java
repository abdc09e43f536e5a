package app.ui;

/**
 * SequenceElement under the names AnimationFrame gives a single frame: its size, the frame
 * itself as the start point, and applyTo to draw it.
 */
public abstract class FrameBase extends SequenceElement {
    public abstract int getWidth();

    public abstract int getHeight();

    public abstract AnimationFrame getSelf();

    public abstract void applyTo(int elapsed, AnimationFrame next, int x, int y, int width, int height,
            ScaledRenderable renderable, Chooser chooser);

    @Override
    public final int getMaxWidth() {
        return getWidth();
    }

    @Override
    public final int getMaxHeight() {
        return getHeight();
    }

    @Override
    public final AnimationFrame getStartPoint() {
        return getSelf();
    }

    @Override
    public final void placeAt(int time, AnimationFrame next, int x, int y, int width, int height,
            ScaledRenderable renderable, Chooser chooser) {
        applyTo(time, next, x, y, width, height, renderable, chooser);
    }
}
