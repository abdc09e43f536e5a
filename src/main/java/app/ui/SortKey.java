package app.ui;

/**
 * The orders a broker list can be asked for. BrokerPanel sorts the local item list by ordinal (4
 * and 5 by name, 6 shuffled), so ID_ASC, ID_DESC and RANDOM keep places 4 to 6. The byte that the
 * list requests send (code, value and key stand for it) is the ordinal.
 */
public enum SortKey {
    NONE,
    NATURAL,
    NAME_DESC,
    NAME_ASC,
    ID_ASC,
    ID_DESC,
    RANDOM,
    LEVEL_DESC,
    LEVEL_ASC,
    PRICE_DESC,
    PRICE_ASC,
    COUNT_DESC,
    COUNT_ASC,
    TIME_DESC,
    TIME_ASC;

    public final byte code = (byte) ordinal();
    public final byte value = this.code;
    public final byte key = this.code;
}
