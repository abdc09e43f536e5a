package app.ui;

/**
 * Frames with shared flag bits.
 */
public final class FrameData {
	public Frame[] frames;
	public short flags;
}
