package app.ui;

/**
 * Record holding one short, read from the buffer and then stored on the attachment.
 */
public final class ShortValueRecord extends BaseRecord {

    public short shortValue;

    @Override
    public final void readFrom() {
        this.shortValue = this.buffer.getShort();
    }

    @Override
    public final void applyTo() {
    	this.getAttachment().storedValue = this.shortValue;
    }
}
