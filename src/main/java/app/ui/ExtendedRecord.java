/*
 * Parses a record from a ByteBuffer and keeps header length, weight and data length as fixed-point
 * shorts with four fractional bits.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class ExtendedRecord extends AbstractDataRecord {

    public ExtendedRecord(byte recordType, short indexValue, short subByteValue, ByteBuffer dataStream) {
        super(dataStream);
        this.variantCode = dataStream.getShort();
        dataStream.getShort(); // unused
        this.kind = AbstractDataRecord.remapSlot(dataStream.get());
        this.state = dataStream.get();
        // Index 0x88 with sub value 0 always gets state 2, whatever state byte was read.
        if (indexValue == 0x88 && subByteValue == 0) {
            this.state = 2;
        }
        // A value of 1 marks the record hidden, and the next three shorts then fill padding,
        // spacing and alignment instead of header length, weight and data length.
        this.hidden = dataStream.getShort() == 1;
        if (this.hidden) {
            this.padding = dataStream.getShort();
            this.spacing = dataStream.getShort();
            this.alignment = dataStream.getShort();
        } else {
            this.headerLength = dataStream.getShort();
            this.weight = dataStream.getShort();
            this.dataLength = dataStream.getShort();
        }
        this.scaleX = dataStream.getShort();
        this.scaleY = dataStream.getShort();
        dataStream.getShort();
    }

    @Override
    public final short getHeaderLength() {
        // Shifting right by four drops the fraction: a stored 56 reads back as 3.
        return (short) (this.headerLength >> 4);
    }

    @Override
    public final void setHeaderLength(short v) {
        // Stores v*16+8, which is v plus one half: setting 3 stores 56.
        this.headerLength = (short) (v * 16 + 8);
    }

    @Override
    public final short getDataLength() {
        return (short) (this.dataLength >> 4);
    }

    @Override
    public final void setDataLength(short v) {
        this.dataLength = (short) (v * 16 + 8);
    }

    @Override
    public final float getWeight() {
        // Divides by 16, so a stored 40 gives 2.5. setWeight truncates toward zero, so 2.53 stores
        // 40.
        return this.weight / 16.0f;
    }

    @Override
    public final void setWeight(float v) {
        this.weight = (short) (v * 16.0f);
    }
}
