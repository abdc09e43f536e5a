/*
 * Rectangle region that also holds its owning FilteredTexture, a frame count, a frame duration and
 * a Paint, all fixed at construction.
 */
package app.ui;

public final class FrameRegion extends Rect2 implements Callback3
{
    public final FilteredTexture owner;
    public final int frameCount;
    public final int frameDuration;
    public final Paint frames;

    public FrameRegion(FilteredTexture owner, int x, int y, int width, int height,
                       int frameCount, int frameDuration, Paint frames)
    {
        // Geometry goes to Rect2, and the other values are stored as passed, with no range checks.
        super(x, y, width, height);
        this.owner = owner;
        this.frameCount = frameCount;
        this.frameDuration = frameDuration;
        this.frames = frames;
    }
}
