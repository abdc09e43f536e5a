package app.ui;

/**
 * Parse state record holding a text, its byte and char views, two counters, two state bytes
 * and a 256-entry table.
 */
public final class ParserState {

    public String text;
    public byte[] bytes;
    public char[] buffer;
    public int readPos;
    public int length;
    public byte state;
    public byte flags;
    public final int[] table;

    public ParserState() {
        // The table always has 256 entries, one per unsigned byte value; the other fields start
        // null or zero.
        this.table = new int[256];
    }
}
