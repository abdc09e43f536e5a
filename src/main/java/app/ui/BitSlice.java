/*
 * Exposes one byte of a ColorSelector's packed color, starting at bit shift, as a value from 0 to
 * 255, and writes it back through setColor.
 */
package app.ui;

public final class BitSlice extends OptionBase implements CountedValue
{
    public final ColorSelector register;
    public final int shift;

    public BitSlice(final int shift, final ColorSelector register)
    {
        this.register = register;
        this.shift = shift;
    }

    @Override
    public int getCount()
    {
        return 0;
    }

    @Override
    public int getSize()
    {
        return 255;
    }

    @Override
    public int getValue()
    {
        return register.color >> shift & 255;
    }

    @Override
    public void setCount(final int count)
    {
        // Clears the eight bits at shift, then ORs in count; shift 8, color 0x123456 and count
        // 0xAB give 0x12AB56.
        register.setColor((register.color & ~(255 << shift)) | (count << shift));
    }
}
