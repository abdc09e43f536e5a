/*
 * Node of a singly linked list, each naming a URL with an offset and length.
 */
package app.ui;

import java.net.URL;

public final class SourceEntry {
    public final URL url;
    public final int offset;
    public final int length;
    /**
     * The only mutable field, left null by the constructor and set afterwards to chain entries.
     */
    public SourceEntry next;

    public SourceEntry(final URL url, final int offset, final int length) {
        this.url = url;
        this.offset = offset;
        this.length = length;
    }
}
