package app.ui;

/**
 * The bubble state machine of a SnapshotAnimation. The code doesn't give this class's own behaviour
 * (what the bubble's machine is, how its frames advance, what it draws): written in its plainest
 * form with the members SnapshotAnimation uses; it draws nothing (missing art).
 */
public final class NotificationBubble extends HeldItemRenderer {
    /** The bubble's machine; SnapshotAnimation is enabled only while it exists. */
    public Object machine;
    /** Frames the bubble has run; SnapshotAnimation is enabled only past 127. */
    public int frames;

    public NotificationBubble(Entity2 parent) {
        super(parent);
    }

    @Override
    public boolean renderHeldItem(CameraRig camera, Renderer renderer, Transform transform, int index, boolean flip) {
        return false;
    }

    @Override
    public boolean renderVariant(FlippedSpriteBatch batch, int index, boolean flip) {
        return false;
    }
}
