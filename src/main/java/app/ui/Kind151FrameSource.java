package app.ui;

/**
 * An AnimationSet frame of kind 151. The code doesn't give how their tiles are arranged; they are
 * read as DefaultFrameSource reads a frame.
 */
public final class Kind151FrameSource extends DefaultFrameSource {
    public Kind151FrameSource(AnimationSet animationSet, int address, TileFrame frame) {
        super(animationSet, address, frame);
    }
}
