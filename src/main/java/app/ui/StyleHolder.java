/*
 * Base class holding a required ItemParent style; the constructor throws
 * NullPointerException("style") for null.
 */
package app.ui;

public abstract class StyleHolder
{
    public final ItemParent style;

    public StyleHolder(ItemParent style)
    {
        requireNonNull(style, "style");
        this.style = style;
    }

    public static void requireNonNull(Object value, String name)
    {
        if (value == null)
        {
            throw new NullPointerException(name);
        }
    }
}
