package app.ui;

import java.nio.ByteBuffer;

/**
 * A piece of BinaryTableLoader's third section: the facing it turns the camera for, and the yaw and
 * pitch codes PieceRotationBehavior maps to angles. The code doesn't give this class nor its byte
 * layout: three shorts in the order the behaviour reads them is the plainest form (the neighbouring
 * records, RecordHeader and TableHeader4, are runs of shorts too).
 */
public final class ConstantRecord {
    public final short direction;
    public final short rotationCode;
    public final short pitchCode;

    public ConstantRecord(ByteBuffer buffer) {
        this.direction = buffer.getShort();
        this.rotationCode = buffer.getShort();
        this.pitchCode = buffer.getShort();
    }
}
