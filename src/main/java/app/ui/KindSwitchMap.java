package app.ui;

/**
 * Switch map over an inventory item's kind (TokenKind): the case each kind takes in
 * InventoryItem's name and description switches (1 and 2 look the id up as an item, 3 as a
 * reward). The code doesn't give the table's entries: in order, the kind at index n takes case n + 1.
 */
public final class KindSwitchMap {
    public static final int[] values = new int[TokenKind.VALUES.length];

    static {
        for (TokenKind kind : TokenKind.VALUES) {
            values[kind.index] = kind.index + 1;
        }
    }
}
