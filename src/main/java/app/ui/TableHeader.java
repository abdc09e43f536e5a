/*
 * Entity read from a fixed 56-byte record: 28 shorts in the buffer's byte order. The constructor
 * sets layer 2 and takes the direction from its argument. It reads speed, width, height, frame, an
 * active flag, targetId and seven extra shorts. The remaining reads only advance past unused
 * fields.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class TableHeader extends BaseEntity
{
    public short[] extraShorts;
    public TableHeader(final byte b, final ByteBuffer byteBuffer) {
        this.extraShorts = new short[7];
        this.layer = 2;
        this.direction = b;
        this.speed = byteBuffer.getShort();
        // Every unassigned read must stay, because each one moves the buffer position to the next
        // field.
        byteBuffer.getShort();
        this.width = byteBuffer.getShort();
        this.height = byteBuffer.getShort();
        byteBuffer.getShort();
        byteBuffer.getShort();
        byteBuffer.getShort();
        byteBuffer.getShort();
        byteBuffer.getShort();
        byteBuffer.getShort();
        byteBuffer.getShort();
        this.frame = byteBuffer.getShort();
        // Only the exact value 1 counts as active; any other value is false.
        this.active = (byteBuffer.getShort() == 1);
        byteBuffer.getShort();
        byteBuffer.getShort();
        this.targetId = byteBuffer.getShort();
        byteBuffer.getShort();
        for (int i = 0; i < this.extraShorts.length; ++i) {
            this.extraShorts[i] = byteBuffer.getShort();
        }
        byteBuffer.getShort();
        byteBuffer.getShort();
        byteBuffer.getShort();
        // Fewer than 56 remaining bytes make one of these reads throw BufferUnderflowException.
        byteBuffer.getShort();
    }
}
