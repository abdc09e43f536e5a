/*
 * A masked view of a text: it has the source's current length, but every character is ch, so "abc"
 * with '*' reads as "***".
 */
package app.ui;

import java.util.Arrays;

public final class RepeatedCharSequence implements CharSequence {
    public final CharSequence source;
    public final char ch;

    public RepeatedCharSequence(final ReplaceableText replaceText, final char ch) {
        this.source = replaceText;
        this.ch = ch;
    }

    @Override
    public final int length() {
        return this.source.length();
    }

    @Override
    public final char charAt(final int index) {
        return this.ch;
    }

    public final String toString() {
        final char[] array = new char[this.source.length()];
        Arrays.fill(array, this.ch);
        return new String(array);
    }

    @Override
    public final CharSequence subSequence(final int start, final int end) {
        // Bounds follow the source's length at call time; subSequence(1, 3) on a three-character
        // source gives "**".
        if (start < 0 || end > this.source.length() || start > end) {
            throw new StringIndexOutOfBoundsException();
        }
        final char[] array = new char[end - start];
        Arrays.fill(array, this.ch);
        return new String(array);
    }
}
