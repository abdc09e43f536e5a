/*
 * Plain header record pairing a version and an offset/length span with SessionInfo entries.
 */
package app.ui;

public final class IndexHeader {
    public short version;
    public int offset;
    public int length;
    public SessionInfo[] entries;
}
