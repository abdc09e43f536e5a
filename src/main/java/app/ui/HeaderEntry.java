package app.ui;

import java.nio.ByteBuffer;

/**
 * Stand-in: the DS data this reads isn't in the program. One record of a model file's tail table
 * (HeaderTable, one per object); the code gives neither its layout nor a reader of its fields, so
 * it reads nothing and holds nothing.
 */
public final class HeaderEntry {
    public HeaderEntry(ByteBuffer data) {
    }
}
