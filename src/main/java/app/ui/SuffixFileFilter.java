/*
 * Accepts files whose names end with any suffix from a fixed list, matched case-sensitively. It
 * prints itself as the class name followed by the suffixes, comma-separated in parentheses, such
 * as SuffixFileFilter(.txt,.md).
 */
package app.ui;

import java.io.File;
import java.io.Serializable;

public final class SuffixFileFilter extends AbstractFileFilter implements Serializable {
    private static final long serialVersionUID = -3389157631240246157L;
    public final String[] suffixes;
    public final CaseSensitivity options;

    /**
     * The array is copied, so later changes to the caller's array do not alter the filter; a null
     * array throws NullPointerException at its length.
     */
    public SuffixFileFilter(final String[] suffixes) {
        final CaseSensitivity sensitivity = CaseSensitivity.SENSITIVE;
        final String[] copy = new String[suffixes.length];
        System.arraycopy(suffixes, 0, copy, 0, suffixes.length);
        this.suffixes = copy;
        this.options = sensitivity;
    }

    @Override
    public final boolean accept(final File file) {
        final String name = file.getName();
        String[] array;
        for (int length = (array = this.suffixes).length, i = 0; i < length; ++i) {
            final String str = array[i];
            // Compares the end of the name with the suffix. For "a.txt" and ".txt" the offset is 1
            // and they match. A suffix longer than the name gives a negative offset, so
            // regionMatches returns false, and an empty suffix matches every name.
            if (name.regionMatches(!this.options.sensitive, name.length() - str.length(), str, 0, str.length())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean accept(final File file, final String str) {
        String[] array;
        for (int length = (array = this.suffixes).length, i = 0; i < length; ++i) {
            final String str2 = array[i];
            if (str.regionMatches(!this.options.sensitive, str.length() - str2.length(), str2, 0, str2.length())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final String toString() {
        final StringBuilder sb;
        (sb = new StringBuilder()).append(SuffixFileFilter.class.getSimpleName());
        sb.append("(");
        if (this.suffixes != null) {
            for (int i = 0; i < this.suffixes.length; ++i) {
                if (i > 0) {
                    sb.append(",");
                }
                sb.append(this.suffixes[i]);
            }
        }
        sb.append(")");
        return sb.toString();
    }
}
