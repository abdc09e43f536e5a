package app.ui;

/** Item ids with a meaning of their own: none, an empty equipment slot (BoardState.DEFAULTS' -1). */
public final class ItemIds {
    public static final short none = -1;
}
