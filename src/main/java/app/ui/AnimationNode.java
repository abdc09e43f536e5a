package app.ui;

/**
 * A node an animation moves (AnimationData.nodes). The code doesn't give this class nor reads any
 * member of it: a plain holder.
 */
public final class AnimationNode {
}
