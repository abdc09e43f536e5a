package app.ui;

import java.nio.ByteBuffer;

/**
 * Stand-in: an effect entry of a map's data file (ModelDataReader). The DS data this reads isn't in
 * the program, so its layout isn't known and nothing is read.
 */
public final class EffectRecord extends EmptyBase {
    public EffectRecord(ByteBuffer buffer) {
    }
}
