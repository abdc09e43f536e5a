package app.ui;

/**
 * A 32-byte key that the login server hands out (EncryptionKeyPacket), with the two ints sent
 * before it.
 */
public final class CipherKey {
    public final byte[] key;
    public final int first;
    public final int second;

    public CipherKey(byte[] key, int first, int second) {
        this.key = key;
        this.first = first;
        this.second = second;
    }
}
