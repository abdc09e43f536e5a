/*
 * Mutable holder pairing a character sequence with a length and offsets.
 */
package app.ui;

public final class ListBuffer
{
    public int length;
    public int endOffset;
    public int startOffset;
    public CharSequence text;
}
