package app.ui;

import java.nio.ByteBuffer;

/**
 * A fixed number of {@link HeaderEntry} records read one after another from a buffer.
 */
public final class HeaderTable {

    public final HeaderEntry[] headers;

    /**
     * Reads exactly archive entries in order from the buffer's position; a negative count throws.
     */
    public HeaderTable(ByteBuffer data, int archive) {
        headers = new HeaderEntry[archive];
        for (int i = 0; i < archive; i++)
            headers[i] = new HeaderEntry(data);
    }
}
