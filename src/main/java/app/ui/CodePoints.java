package app.ui;

public abstract class CodePoints {
    /**
     * Returns 2 for a supplementary code point and 1 otherwise.
     */
    public static int charCount(int codePoint) {
        return codePoint >= Character.MIN_SUPPLEMENTARY_CODE_POINT ? 2 : 1;
    }

    public static boolean isLowSurrogate(int c) {
        // Masking off the low ten bits maps the whole range 0xDC00..0xDFFF onto MIN_LOW_SURROGATE,
        // so any trailing surrogate matches.
        return (c & ~0x3ff) == Character.MIN_LOW_SURROGATE;
    }

    public static boolean isHighSurrogate(int c) {
        // Same mask test for 0xD800..0xDBFF; values above 0xFFFF never match because their upper
        // bits survive the mask.
        return (c & ~0x3ff) == Character.MIN_HIGH_SURROGATE;
    }

    /**
     * Returns the leading surrogate of a supplementary code point,
     * or {@code '\0'} for a value in the Basic Multilingual Plane.
     */
    public static char highSurrogate(int codePoint) {
        // Callers must check charCount or the range first, since '\0' is also a real character.
        if (codePoint < Character.MIN_SUPPLEMENTARY_CODE_POINT) {
            return '\0';
        }
        // The added constant folds the 0x10000 offset into the high-surrogate base; for U+1F600,
        // 0x1F600 >>> 10 is 0x7D, plus 0xD7C0 gives 0xD83D.
        return (char) ((codePoint >>> 10)
                + (Character.MIN_HIGH_SURROGATE - (Character.MIN_SUPPLEMENTARY_CODE_POINT >>> 10)));
    }

    /**
     * Returns the trailing surrogate of a supplementary code point,
     * or the value itself as a {@code char} for a value in the Basic Multilingual Plane.
     */
    public static char lowSurrogate(int codePoint) {
        if (codePoint < Character.MIN_SUPPLEMENTARY_CODE_POINT) {
            return (char) codePoint;
        }
        // The low ten bits go straight into the trailing unit; for U+1F600, 0x200 + 0xDC00 gives
        // 0xDE00.
        return (char) ((codePoint & 0x3ff) + Character.MIN_LOW_SURROGATE);
    }

    /**
     * Converts a code point to its UTF-16 representation.
     *
     * @throws IllegalArgumentException if the value is not a valid code point
     */
    public static String codePointToString(int codePoint) {
        // Range check keeps the surrogate arithmetic below from producing out-of-range units; a
        // lone surrogate value is still accepted and returned as one char.
        if (codePoint < 0 || codePoint > Character.MAX_CODE_POINT) {
            throw new IllegalArgumentException("Illegal codepoint");
        }
        String check;
        if (codePoint < Character.MIN_SUPPLEMENTARY_CODE_POINT) {
            check = String.valueOf((char) codePoint);
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append(highSurrogate(codePoint));
            sb.append(lowSurrogate(codePoint));
            check = sb.toString();
        }
        return check;
    }

    /**
     * Returns the code point at the given index. A surrogate is combined with
     * its partner (the following char for a high surrogate, the preceding char
     * for a low surrogate) when that partner forms a valid pair.
     */
    public static int codePointAt(int index, String s) {
        // Index must lie inside the string, otherwise charAt throws.
        int c1 = s.charAt(index);
        if (c1 >= 0xd800 && c1 <= 0xdfff) {
            if (c1 <= 0xdbff) {
                index += 1;
                // A high surrogate at the end has no partner and is returned unpaired.
                if (s.length() != index) {
                    char c2 = s.charAt(index);
                    if (c2 >= 0xdc00 && c2 <= 0xdfff) {
                        return Character.toCodePoint((char) c1, c2);
                    }
                }
            } else {
                // For a low surrogate the pair is looked up backwards, so an index pointing at
                // either half yields the same code point.
                int j = index - 1;
                if (j >= 0) {
                    char c2 = s.charAt(j);
                    if (c2 >= 0xd800 && c2 <= 0xdbff) {
                        return Character.toCodePoint(c2, (char) c1);
                    }
                }
            }
        }
        // Unpaired surrogates and BMP characters come back as the raw char value.
        return c1;
    }

    public static void appendCodePoint(StringBuffer string, int codePoint) {
        if (codePoint < 0 || codePoint > Character.MAX_CODE_POINT) {
            throw new IllegalArgumentException("Illegal codepoint: " + Integer.toHexString(codePoint));
        } else {
            // Supplementary values take two chars, in high-then-low order as UTF-16 requires.
            if (codePoint >= 0x10000) {
                string.append(highSurrogate(codePoint));
                string.append(lowSurrogate(codePoint));
            } else {
                string.append((char) codePoint);
            }
        }
    }


    /**
     * CompiledPattern walks an affix pattern's tokens with these: the state holds how many tokens were
     * read in its high half and the last one in its low half (a code point, or a symbol type below 0).
     * icu4j's AffixUtils splits the pattern.
     */
    public static boolean hasMore(long state, String pattern) {
        return (int) (state >>> 32) < affixTokens(pattern).length;
    }

    public static long advance(long state, String pattern) {
        int read = (int) (state >>> 32);
        return ((long) (read + 1) << 32) | (affixTokens(pattern)[read] & 0xffffffffL);
    }

    public static int typeOf(long state) {
        return (int) state;
    }

    private static int[] affixTokens(String pattern) {
        final java.util.ArrayList<Integer> tokens = new java.util.ArrayList<Integer>();
        com.ibm.icu.impl.number.AffixUtils.iterateWithConsumer(pattern, tokens::add);
        int[] result = new int[tokens.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = tokens.get(i);
        }
        return result;
    }
}
