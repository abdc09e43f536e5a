/*
 * Message carrying a cipher key: read takes two ints and then 32 key bytes from the reader in that
 * order, and apply installs the key globally.
 */
package app.ui;

public final class EncryptionKeyPacket extends Message2 {
    public CipherKey key;

    @Override
    public final void read() {
        int firstValue = reader.getInt();
        int secondValue = reader.getInt();
        byte[] keyBytes = new byte[32];
        reader.get(keyBytes);
        this.key = new CipherKey(keyBytes, firstValue, secondValue);
    }

    @Override
    public final void apply() {
        GameGlobals.encryptionKey = this.key;
    }
}
