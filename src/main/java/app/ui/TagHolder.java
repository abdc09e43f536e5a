/*
 * Wraps an optional Tagged with a level equal to its depth plus one, or 0 when there is none;
 * toString falls back to string 5528 with colons removed.
 */
package app.ui;

public final class TagHolder
{
    public final Tagged tag;
    public final byte level;

    public TagHolder(Tagged tag)
    {
        this.tag = tag;
        if (tag == null)
        {
            this.level = 0;
        }
        else
        {
            this.level = (byte)(tag.depth() + 1);
        }
    }

    @Override
    public final String toString()
    {
        return this.tag != null ? this.tag.toString() : Strings2.getString(5528).replaceAll(":", "");
    }
}
