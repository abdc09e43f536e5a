package app.ui;

/**
 * Sets constant constId to stringValue at slot on the attachment.
 */
public final class ConstSetter extends Packet
{
    public short slot;
    public int constId;
    public String stringValue;

    @Override
    public final void readFields()
    {
        slot = buffer.getShort();
        constId = buffer.getInt();
        stringValue = readString();
    }

    @Override
    public final void applyUpdate()
    {
        FilterWrapper2 drw = getAttachment();
        drw.constants.setCooldown(constId, stringValue, slot);
    }
}
