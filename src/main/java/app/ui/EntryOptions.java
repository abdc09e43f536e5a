package app.ui;

// claimed by data
/**
 * The options of an entry widget (SchemaReader.readSchema, kind case 4; ActionSubmitTask checks a
 * submission against them). Mode 1 carries the counts and two flags, mode 2 only a label id.
 */
public final class EntryOptions {
    public final byte mode;
    public final short count;
    public final byte flags;
    public final byte cardCount;
    public final byte expectedSlots;
    public final boolean requiresItem;
    public final boolean requiresSlot;
    public final short label;

    public EntryOptions(byte mode, short count, byte flags, byte cardCount, byte expectedSlots, boolean requiresItem,
                        boolean requiresSlot) {
        this.mode = mode;
        this.count = count;
        this.flags = flags;
        this.cardCount = cardCount;
        this.expectedSlots = expectedSlots;
        this.requiresItem = requiresItem;
        this.requiresSlot = requiresSlot;
        this.label = 0;
    }

    public EntryOptions(byte mode, short label) {
        this.mode = mode;
        this.count = 0;
        this.flags = 0;
        this.cardCount = 0;
        this.expectedSlots = 0;
        this.requiresItem = false;
        this.requiresSlot = false;
        this.label = label;
    }
}
