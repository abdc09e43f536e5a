/*
 * Abstract contract for text handling: decide whether a code point is a control or whitespace
 * character, escape or unescape text into a caller's StringBuilder, encode a sequence, count runs
 * and test data.
 */
package app.ui;

/**
 * Text transformer
 */
public abstract class TextTransform {

    public abstract boolean isControl(int codepoint);

    public abstract boolean isWhitespace(int codepoint);

    public abstract EmptyHolderB encode(CharSequence string);

    public abstract StringBuilder appendUnescaped(CharSequence b, StringBuilder sb);

    public abstract StringBuilder appendEscaped(CharSequence b, StringBuilder sb);

    public abstract int countRuns(CharSequence string);

    public abstract boolean isSafe(CharSequence data);
}
