package app.ui;

import java.util.SortedSet;
import java.util.TreeSet;

/**
 * A set of code points kept as an inversion list: ranges[0..rangesLength) holds the ascending
 * start and limit of each range, ending with 0x110000. Frozen sets refuse changes.
 */
public final class UnicodeSetBuilder {
    private static final int HIGH = 0x110000;

    /** The empty set, frozen. */
    public static final UnicodeSetBuilder DEFAULT = new UnicodeSetBuilder().freeze();

    /** The age of an unassigned code point (0.0.0.0), which CodePointFilter never accepts. */
    public static final Version NO_VERSION = Version.of(0, 0, 0, 0);

    public int[] ranges = {HIGH};
    public int rangesLength = 1;
    /** Multi-character elements (UnicodeSets' emoji sequences); iteration sees code points only. */
    public final SortedSet<String> strings = new TreeSet<>();
    private boolean frozen;

    public UnicodeSetBuilder() {
    }

    /** A set of the inclusive ranges given as start and end pairs, e.g. (9, 10, 32, 32). */
    public UnicodeSetBuilder(int... pairs) {
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            addRange(pairs[i], pairs[i + 1]);
        }
    }

    /** A changeable copy of another set. */
    public UnicodeSetBuilder(UnicodeSetBuilder other) {
        ranges = java.util.Arrays.copyOf(other.ranges, other.rangesLength);
        rangesLength = other.rangesLength;
        strings.addAll(other.strings);
    }

    public boolean contains(int c) {
        // The first boundary above c has an odd index when c lies inside a range.
        int lo = 0;
        int hi = rangesLength - 1;
        while (lo < hi) {
            int mid = (lo + hi) >>> 1;
            if (ranges[mid] > c) {
                hi = mid;
            } else {
                lo = mid + 1;
            }
        }
        return (lo & 1) != 0;
    }

    /** ScientificMatcher's form: a text of one code point is that code point, else one of the strings. */
    public boolean contains(CharSequence s) {
        if (s.length() > 0 && Character.charCount(Character.codePointAt(s, 0)) == s.length()) {
            return contains(Character.codePointAt(s, 0));
        }
        return strings.contains(s.toString());
    }

    /** The last code point of range i. */
    public int getEnd(int i) {
        return ranges[i * 2 + 1] - 1;
    }

    // the callers' other names for getEnd and contains
    public int rangeEnd(int i) { return getEnd(i); }
    public int endOf(int i) { return getEnd(i); }
    public boolean matches(int c) { return contains(c); }

    public boolean hasStrings() {
        return !strings.isEmpty();
    }

    /** Empties the set, code points and strings. */
    public UnicodeSetBuilder clear() {
        ensureMutable();
        ranges = new int[] {HIGH};
        rangesLength = 1;
        strings.clear();
        return this;
    }

    /** Adds every code point whose int property (ICU's numbering, from icu4j's data) has the value. */
    public UnicodeSetBuilder applyProperty(int property, int value) {
        com.ibm.icu.text.UnicodeSet set = new com.ibm.icu.text.UnicodeSet().applyIntPropertyValue(property, value);
        for (int i = 0; i < set.getRangeCount(); i++) {
            addRange(set.getRangeStart(i), set.getRangeEnd(i));
        }
        return this;
    }

    public UnicodeSetBuilder add(int c) {
        return addRange(c, c);
    }

    /** A one-code-point string adds that code point; a longer one goes into strings. */
    public UnicodeSetBuilder add(CharSequence s) {
        if (s.length() > 0 && Character.charCount(Character.codePointAt(s, 0)) == s.length()) {
            return add(Character.codePointAt(s, 0));
        }
        ensureMutable();
        strings.add(s.toString());
        return this;
    }

    public UnicodeSetBuilder addRange(int start, int end) {
        if (start <= end) {
            combine(new int[] {start, end + 1, HIGH}, 3, true);
        }
        return this;
    }

    public UnicodeSetBuilder addAll(UnicodeSetBuilder other) {
        combine(other.ranges, other.rangesLength, true);
        strings.addAll(other.strings);
        return this;
    }

    public UnicodeSetBuilder retainAll(UnicodeSetBuilder other) {
        combine(other.ranges, other.rangesLength, false);
        strings.retainAll(other.strings);
        return this;
    }

    /** Swaps the code points in and out of the set; the strings stay. */
    public UnicodeSetBuilder invert() {
        ensureMutable();
        if (ranges[0] == 0) {
            System.arraycopy(ranges, 1, ranges, 0, --rangesLength);
        } else {
            int[] out = new int[rangesLength + 1];
            System.arraycopy(ranges, 0, out, 1, rangesLength);
            ranges = out;
            rangesLength++;
        }
        return this;
    }

    // Walks both boundary lists in order and keeps a boundary wherever the union (or
    // intersection) changes from out to in or back.
    private void combine(int[] other, int otherLength, boolean union) {
        ensureMutable();
        int[] out = new int[rangesLength + otherLength];
        int i = 0;
        int j = 0;
        int n = 0;
        boolean inThis = false;
        boolean inOther = false;
        boolean in = false;
        while (true) {
            int a = ranges[i];
            int b = other[j];
            int x = Math.min(a, b);
            if (x == HIGH) {
                break;
            }
            if (a == x) {
                inThis = !inThis;
                i++;
            }
            if (b == x) {
                inOther = !inOther;
                j++;
            }
            boolean now = union ? inThis || inOther : inThis && inOther;
            if (now != in) {
                out[n++] = x;
                in = now;
            }
        }
        out[n++] = HIGH;
        ranges = out;
        rangesLength = n;
    }

    public UnicodeSetBuilder freeze() {
        frozen = true;
        return this;
    }

    public boolean isFrozen() {
        return frozen;
    }

    /** PatternMatcher2's names: add a string, contains a char, make sure the set can change, add a code point. */
    public UnicodeSetBuilder emit(CharSequence s) {
        return add(s);
    }

    public boolean accepts(char c) {
        return contains(c);
    }

    public void reset() {
        ensureMutable();
    }

    public UnicodeSetBuilder emitCodePoint(int c) {
        return add(c);
    }

    public void ensureMutable() {
        if (frozen) {
            throw new UnsupportedOperationException("Attempt to modify frozen object");
        }
    }

    /**
     * The index where the run from start ends: condition 1 spans code points not in the set, 2
     * (and any other) code points in it.
     */
    public int span(CharSequence s, int start, int condition) {
        boolean inside = condition != 1;
        int i = start;
        while (i < s.length()) {
            int c = Character.codePointAt(s, i);
            if (contains(c) != inside) {
                break;
            }
            i += Character.charCount(c);
        }
        return i;
    }

    /** Like span, backwards from limit: the index where the run ending at limit starts. */
    public int spanBack(CharSequence s, int limit, int condition) {
        boolean inside = condition != 1;
        int i = limit;
        while (i > 0) {
            int c = Character.codePointBefore(s, i);
            if (contains(c) != inside) {
                break;
            }
            i -= Character.charCount(c);
        }
        return i;
    }

    /** The length of the leading run of s that lies in the set. */
    public int spanLength(String s) {
        return span(s, 0, 2);
    }
}
