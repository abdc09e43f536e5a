/*
 * A record that reads a slot, a constant id and a string, in that order, and applies them as a
 * cooldown on the attached client's notifier.
 */
package app.ui;

public final class ConstSetter extends BaseRecord
{
    public short slot;
    public int constId;
    public String stringValue;

    @Override
    public final void read()
    {
        slot = reader.getShort();
        constId = reader.getInt();
        stringValue = readString();
    }

    @Override
    public final void apply()
    {
        GameClient drw = getAttachment();
        drw.notifier.setCooldown(constId, stringValue, slot);
    }
}
