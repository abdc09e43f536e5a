package app.ui;

public final class EncryptionKeyPacket extends Message2 {
    public CipherKey key;

    @Override
    public final void readKey() {
        // Reads two ints, then exactly 32 key bytes; the buffer must hold at least 40 bytes.
        int firstValue = buffer.getInt();
        int secondValue = buffer.getInt();
        byte[] keyBytes = new byte[32];
        buffer.get(keyBytes);
        this.key = new CipherKey(keyBytes, firstValue, secondValue);
    }

    @Override
    public final void applyKey() {
        // Replaces the global key; later traffic uses it once applied.
        GameGlobals.encryptionKey = this.key;
    }
}
