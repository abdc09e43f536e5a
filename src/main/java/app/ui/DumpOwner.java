package app.ui;

/**
 * What a HexDumpInfo label belongs to; HexDumpInfo only keeps it, and the code doesn't give it:
 * plainest form, with no members.
 */
public interface DumpOwner {
}
