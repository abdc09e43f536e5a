package app.ui;

/**
 * Stand-in: the program's built-in kind 10 sprites (TileMapRegistry.buildSprite: an id and its
 * frames, each stored XORed with a 15-byte KEY). Their data isn't in the program, so the blocks
 * (StringTable.tables) hold no frames and the key is blank.
 */
public final class EncryptedBlock {
    public static final byte[] KEY = new byte[15];

    public final short id;
    public final byte[][] frames;

    public EncryptedBlock(short id, byte[][] frames) {
        this.id = id;
        this.frames = frames;
    }
}
