package app.ui;

/**
 * A trie node that may carry a value: the leaf TextSegmenter.segment ends a suffix with, and the base of
 * TrieBuilder and TrieSegmentNode. The code doesn't give the class: plainest form from those callers.
 */
public class ValueNode extends MatchNode {
    public boolean hasValue;
    public int value;

    public ValueNode() {
    }

    public ValueNode(int value) {
        this.hasValue = true;
        this.value = value;
    }

    public final void setValue(int value) {
        this.hasValue = true;
        this.value = value;
    }

    @Override
    public int hashCode() {
        int hash = 1118481;
        if (hasValue) {
            hash = hash * 37 + value;
        }
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!super.equals(obj)) {
            return false;
        }
        ValueNode other = (ValueNode) obj;
        return hasValue == other.hasValue && (!hasValue || value == other.value);
    }

    @Override
    public MatchNode matchAt(TextSegmenter matcher, CharSequence input, int start, int value) {
        return insertKey(matcher, input, start, value);
    }

    /** A string that goes on past this leaf gets a suffix node that keeps this leaf's value. */
    @Override
    public MatchNode insertKey(TextSegmenter matcher, CharSequence input, int start, int value) {
        if (start == input.length()) {
            throw new IllegalArgumentException("Duplicate string.");
        }
        ValueNode node = matcher.segment(start, value, input);
        node.setValue(this.value);
        return node;
    }

    @Override
    public MatchNode advance(TextSegmenter matcher) {
        return build(matcher);
    }

    @Override
    public MatchNode build(TextSegmenter matcher) {
        return this;
    }

    @Override
    public void execute(TextSegmenter matcher) {
        savedIndex = matcher.findBreak(value, true);
    }
}
