package app.ui;

import java.nio.ByteBuffer;

/**
 * A part of a data buffer that is stepped over (HeaderSkipper). The code doesn't give this class: its
 * plainest form from that subclass, the one method it overrides.
 */
public abstract class BufferSection {
    public abstract void skipPadding(ByteBuffer buffer);
}
