/*
 * Holds an array of frame entries and a short of flags, with no logic.
 */
package app.ui;

public final class FrameData {
	public FrameEntry[] frames;
	public short flags;
}
