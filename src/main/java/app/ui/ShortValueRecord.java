/*
 * read loads one short from the reader, and apply stores it into the attachment, so read must run
 * first.
 */
package app.ui;

public final class ShortValueRecord extends BaseRecord {

    public short shortValue;

    @Override
    public final void read() {
        this.shortValue = this.reader.getShort();
    }

    @Override
    public final void apply() {
    	this.getAttachment().storedValue = this.shortValue;
    }
}
