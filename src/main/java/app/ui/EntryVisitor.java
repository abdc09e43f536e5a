package app.ui;

/** Visits one short-to-byte entry of a map; returning false stops the walk (StateLoader.apply). */
public interface EntryVisitor {
    boolean visit(short key, byte value);
}
