package app.ui;

/**
 * The kind of an entry attached to a mail or form (UnitDescriptor, read by SchemaReader.readSchema):
 * the wire tag is the index into ALL. The code gives no tags: the constants stand in the order the
 * program first meets them (reader, entry, mail window, mail state packet), the tag is the ordinal.
 */
public enum ObjectKind {
    SETTINGS,
    COMPOSITE,
    NUMERIC,
    CARD_REWARD,
    CANCELLABLE,
    PAGED;

    public static final ObjectKind[] ALL = values();

    public final int index = ordinal();
}
