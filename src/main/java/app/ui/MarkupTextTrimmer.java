/*
 * Measures the visible width of brace-delimited markup and cuts text to a width budget.
 * truncateToVisible follows the same rules as visibleLength but stops at the budget and returns a
 * prefix. Characters inside an open tag are counted only when its closing brace arrives.
 */
package app.ui;

/**
 * Measures and trims text with markup tags. {M:...} and {I:...} tags count as
 * 20 visible characters, other tags as their own length, plain characters as one;
 * an unclosed tag counts up to the end of the text.
 */
public final class MarkupTextTrimmer
        extends TextTrimmer {

    @Override
    public final String truncateToVisible(int maxVisible, String text) {
        if (text == null) return "";

        // vis is the width used so far; byteLen is how many leading characters of text to keep.
        int vis = 0;
        int byteLen = 0;
        int tagStart = -1;

        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '{') {
                tagStart = i;
            } else if (c == '}') {
                if (tagStart >= 0) {
                    String tag = text.subSequence(tagStart, i + 1).toString();
                    if (tag.startsWith("{M:") || tag.startsWith("{I:")) {
                        // An {M:} or {I:} tag is kept whole or not at all. With a budget of 21,
                        // "ab{M:x}cd" reaches width 2; the tag would make 22, so the loop stops
                        // and "ab" is returned.
                        if (vis + 20 <= maxVisible) {
                            byteLen += tag.length();
                            vis += 20;
                        } else {
                            tagStart = -1;
                            break;
                        }
                    } else {
                        // Other tags may be cut mid-tag, one character per unit of budget left.
                        for (int q = 0; q < tag.length(); q++) {
                            if (vis >= maxVisible) break;
                            vis++;
                            byteLen++;
                        }
                    }
                } else {
                    vis++;
                    byteLen++;
                }
                tagStart = -1;
            } else if (tagStart < 0) {
                vis++;
                byteLen++;
            }
            if (vis >= maxVisible) {
                tagStart = -1;
                break;
            }
        }
        // An unclosed tag at the end extends the cut toward the budget; the clamp below keeps it
        // within the text length.
        if (tagStart >= 0) {
            while (vis < maxVisible) {
                byteLen++;
                vis++;
            }
        }
        int safeLen = 0;
        int max = text.length();
        Logger2 l = MathUtils.helper;
        if (byteLen < safeLen) {
            byteLen = safeLen;
        } else if (byteLen > max) {
            byteLen = max;
        }
        return text.substring(safeLen, byteLen);
    }

    @Override
    public final int visibleLength(String text) {
        if (text == null) return 0;

        int vis = 0;
        int tagStart = -1;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '{') {
                tagStart = i;
            } else if (c == '}') {
                if (tagStart >= 0) {
                    String tag = text.subSequence(tagStart, i + 1).toString();
                    if (tag.startsWith("{M:") || tag.startsWith("{I:")) {
                        // Unlike truncateToVisible, nothing here is capped, so the result can
                        // exceed any budget; "x{b}" gives 1 + 3 = 4.
                        vis += 20;
                    } else {
                        vis += tag.length();
                        tagStart = -1;
                        continue;
                    }
                } else {
                    vis++;
                }
                tagStart = -1;
            } else if (tagStart < 0) {
                vis++;
            }
        }
        if (tagStart >= 0) {
            vis += text.length() - tagStart;
        }
        return vis;
    }
}
