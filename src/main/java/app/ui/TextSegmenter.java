/*
 * Interns MatchNode values so that equal nodes are shared, and builds segment nodes whose text is
 * appended to one shared scratch buffer. Subclasses supply the break and run searches.
 */
package app.ui;

import java.util.HashMap;

public abstract class TextSegmenter {

    /**
     * In mode 2, intern returns its argument without touching the cache; segment uses the cache in
     * every mode.
     */
    public int mode = 1;
    public final StringBuilder scratch = new StringBuilder();
    public MatchNode lastShape;
    public final HashMap cache = new HashMap();
    /**
     * Reused lookup key for segment; only new ValueNode objects are stored in the cache, never
     * this probe.
     */
    public final ValueNode probeKey = new ValueNode();

    public abstract int getBreakAt(int pos);

    public abstract int findBreak(int maxWidth, boolean wordBreak);

    public abstract int scanRun(int fromByte, int toByte, boolean direction);

    public final MatchNode intern(MatchNode value) {
        if (this.mode != 2) {
            MatchNode existing = (MatchNode) this.cache.get(value);
            if (existing != null) {
                return existing;
            } else {
                // put returns the previous mapping, which must be null right after a failed get;
                // the assert checks this only when assertions are enabled.
                existing = (MatchNode) this.cache.put(value, value);
                assert existing == null;

                return value;
            }
        } else {
            return value;
        }
    }

    /**
     * Returns the cached ValueNode for prefixLen or, when the text runs past gapLen, a
     * TrieSegmentNode over the tail copied into scratch. For text "abcdef" and gapLen 2, "cdef" is
     * appended at the old scratch length with length 4.
     */
    public final ValueNode segment(int gapLen, int prefixLen, CharSequence text) {
        ValueNode probe = this.probeKey;
        probe.hasValue = true;
        probe.value = prefixLen;
        MatchNode existing = (MatchNode) this.cache.get(probe);
        ValueNode prefixNode;
        if (existing != null) {
            prefixNode = (ValueNode) existing;
        } else {
            prefixNode = new ValueNode(prefixLen);
            existing = (MatchNode) this.cache.put(prefixNode, prefixNode);
            assert existing == null;
        }

        if (gapLen < text.length()) {
            int start = this.scratch.length();
            this.scratch.append(text, gapLen, text.length());
            prefixNode = new TrieSegmentNode(this.scratch, start, text.length() - gapLen, prefixNode);
        }

        return prefixNode;
    }
}
