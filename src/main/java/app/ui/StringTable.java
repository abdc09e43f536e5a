package app.ui;

/**
 * Stand-in (see EncryptedBlock): the five built-in sprite blocks TileMapRegistry builds at start,
 * ids 0 to 4 (the code doesn't give them), each without frames.
 */
public final class StringTable {
    public static final EncryptedBlock[] tables = new EncryptedBlock[5];

    static {
        for (short i = 0; i < tables.length; i++) {
            tables[i] = new EncryptedBlock(i, new byte[0][]);
        }
    }
}
