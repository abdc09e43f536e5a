/*
 * Accepts code points 65–70, 97–102, 65313–65318 and 65345–65350, and otherwise any code point
 * whose CharTable.DEFAULT category is 9.
 */
package app.ui;

public final class IdentifierCharFilter extends FlagChecker
{
    public IdentifierCharFilter(CharTable table)
    {
        super(table, 1);
    }

    @Override
    public final boolean isSet(int ch)
    {
        if (ch <= 102 && ch >= 65 && (ch <= 70 || ch >= 97))
        {
            return true;
        }
        else if (ch >= 65313 && ch <= 65350 && (ch <= 65318 || ch >= 65345))
        {
            return true;
        }
        else
        {
            return CharTable.DEFAULT.category(ch) == 9;
        }
    }
}
