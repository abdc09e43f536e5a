package app.ui;

/**
 * The kind that items 5548 to 5564 give a card (GameHandler.handleAction asks to confirm with its
 * label). The code names neither the kinds nor their ids: there are none, so forId finds nothing
 * and those items are not offered until the kinds are known.
 */
public enum CardKind {
    ;

    public final short itemId = -1;
    public final int nameId = -1;

    public static CardKind forId(short itemId) {
        for (CardKind kind : values()) {
            if (kind.itemId == itemId) {
                return kind;
            }
        }
        return null;
    }

    public final String getLabel() {
        return nameId < 0 ? name() : Text.get(nameId);
    }
}
