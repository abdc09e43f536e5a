/*
 * Appends text entry i and then s to the builder, and returns the same builder.
 */
package app.ui;

public abstract class TextAppender2
{
    public static StringBuilder appendInt(int i, StringBuilder stringbuilder, String s)
    {
        return stringbuilder.append(Text.get(i)).append(s);
    }
}
