package app.ui;

/**
 * One key of an animation (AnimationData.keyframes). The code doesn't give this class nor reads
 * any member of it: a plain holder.
 */
public final class Keyframe {
}
