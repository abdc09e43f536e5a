package app.ui;

/** One 4-byte entry of a Record section: a short id, a type byte and a flags byte. */
public final class DrawEntry {
    public short id;
    public byte type;
    public byte flags;
}
