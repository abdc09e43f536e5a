package app.ui;

/**
 * An AnimationSet frame of kinds 153, 161 and 165. The code doesn't give how their tiles are arranged; they are
 * read as DefaultFrameSource reads a frame.
 */
public final class GroupFrameSource extends DefaultFrameSource {
    public GroupFrameSource(AnimationSet animationSet, int address, TileFrame frame) {
        super(animationSet, address, frame);
    }
}
