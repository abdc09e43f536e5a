package app.ui;

// claimed by data
/**
 * The kind of id that a record's owner field holds (PokemonData.gameVersion, read by
 * SchemaReader.readColumnDef): the switches over it (ActionKind.canUse, Card.isCurrentUser,
 * EnumOrdinalMap) compare the owner as a key, as an int id, or not at all. The code on the wire
 * is the ordinal.
 */
public enum ColumnType {
    DEFAULT, NUMERIC, UNOWNED;

    public static final ColumnType[] VALUES = values();
    /** Kind by its byte code. */
    public static final IntMap BY_CODE = new IntMap();

    public final byte code = (byte) ordinal();
    public final int index = ordinal();

    static {
        for (ColumnType type : VALUES) {
            BY_CODE.put(type.code, type);
        }
    }
}
