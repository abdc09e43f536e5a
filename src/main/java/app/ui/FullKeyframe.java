package app.ui;

import java.nio.ByteBuffer;

/**
 * A full-precision key of a KeyframeTrack: a 32-bit fixed-point value (/ 4096.0) followed by an
 * int that is skipped, laid out as the track's constant value is.
 */
public final class FullKeyframe {
    public final float value;

    public FullKeyframe(ByteBuffer buf) {
        value = buf.getInt() / 4096.0F;
        buf.getInt();
    }
}
