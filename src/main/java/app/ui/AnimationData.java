/*
 * Holds an animation's nodes, time values and keyframes as public mutable arrays.
 */
package app.ui;

public final class AnimationData {
	public AnimationNode[] nodes;
	public float[] times;
	public Keyframe[] keyframes;
}
