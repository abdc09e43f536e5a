package app.ui;

import java.nio.ByteBuffer;

/**
 * Writes a single fixed byte to a buffer.
 */
public final class ByteWriteOp extends MessageHandler
{
    /**
     * The byte value to write.
     */
    public final byte value;

    /**
     * Creates a ByteWriteOp with the specified byte value.
     *
     * @param value the byte to be written
     */
    public ByteWriteOp(byte value)
    {
        // Fixed at construction, so every write emits the same byte.
        this.value = value;
    }

    /**
     * Writes the stored byte value to the buffer.
     *
     * {@inheritDoc}
     */
    @Override
    public final void write(ClientConnection2 client, ByteBuffer srv_w)
    {
        // Advances the buffer position by one and fails if no space remains.
        srv_w.put(value);
    }
}
