package app.ui;

/**
 * A battle unit's idle animation as SparkWaitTask polls it (Unit.animation): its frames, null
 * until loaded. The code doesn't give this class; plainest form from that caller.
 */
public final class AnimationCycle {
    public TextureRegion[] frames;
}
