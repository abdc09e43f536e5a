package app.ui;

import java.nio.ByteBuffer;

/**
 * The zone records of a map's data file (ModelDataReader's zones, a ReadableRecord array). The code
 * doesn't give more than the base.
 */
public abstract class RuntimeEvent extends ReadableRecord {
    public RuntimeEvent(ByteBuffer buffer) {
        super(buffer);
    }
}
