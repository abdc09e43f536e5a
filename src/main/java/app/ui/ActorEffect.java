package app.ui;

/**
 * A battle side's animation once it is active (FieldActor.setActive): after delay ms it plays the
 * side's frames in order over durationFrames frames (60 a second) and then holds the last. The code
 * doesn't give the class; this is its plainest form from FieldActor's calls.
 */
public final class ActorEffect {
    public final Theme[] frames;
    public final int delay;
    /** The animation's length in frames; FieldActor sets 60 for one kind. */
    public int durationFrames = 30;
    public long startTime = -1L;
    /** True from start() until a draw finds the last frame's time passed (TimedMoveTask waits on it). */
    public boolean alive;

    public ActorEffect(Theme[] frames, int delay) {
        this.frames = frames;
        this.delay = delay;
    }

    public void start() {
        this.startTime = Clock.now;
        this.alive = true;
    }

    /** Draws the frame the animation has reached, at its own place; nothing before it starts. */
    public void drawLayers(FlippedSpriteBatch canvas) {
        if (this.startTime < 0) {
            return;
        }
        long elapsed = Clock.now - this.startTime - this.delay;
        long duration = Math.max(1L, this.durationFrames * 1000L / 60L);
        this.alive = elapsed < duration;
        if (elapsed < 0 || this.frames == null || this.frames.length == 0) {
            return;
        }
        int index = (int) Math.min(this.frames.length - 1, elapsed * this.frames.length / duration);
        Theme frame = this.frames[index];
        frame.draw(canvas, frame.drawX, frame.drawY);
    }
}
