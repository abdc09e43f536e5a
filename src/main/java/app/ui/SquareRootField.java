/*
 * A value adjuster that displays the value with an x suffix and commits the rounded square root of
 * the integer that is entered.
 */
package app.ui;

public final class SquareRootField extends ValueAdjuster
{
    public SquareRootField(final Spinner value)
    {
        super(value);
    }

    @Override
    public final String getText()
    {
        return this.value + "x";
    }

    @Override
    public final boolean commitText(final String textToCommit)
    {
        try
        {
            // Example: "16x" strips to 16, sqrt gives 4.0 and round gives 4. A negative number
            // gives NaN, which rounds to 0. Text that isn't an integer returns false.
            this.setValue((int) Math.round(Math.sqrt(Integer.parseInt(textToCommit.replaceAll("x", "")))));
            return true;
        }
        catch (final NumberFormatException e)
        {
            return false;
        }
    }

    @Override
    public final String formatText(final String displayText)
    {
        return super.formatText(displayText.replaceAll("x", ""));
    }

}
