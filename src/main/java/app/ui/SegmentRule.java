package app.ui;

/**
 * A MatchNode that may carry a value, under the names LevelSourceKey writes: position is the node's
 * savedIndex, computeValue its initIndex and applyTo its execute; reverse tells whether ruleSet holds
 * a value. The code doesn't give the class (BaseLayout does the same for SymbolTree).
 */
public abstract class SegmentRule extends MatchNode {
    public int position;
    public boolean reverse;
    public int ruleSet;

    public abstract int computeValue(int index);

    /** TrieBuilder gives a branch head the value of the string that ends at it. */
    public final void setValue(int value) {
        reverse = true;
        ruleSet = value;
    }

    public abstract void applyTo(TextSegmenter segmenter);

    /** Nodes are equal when they hold the same value, or both none. */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!super.equals(obj)) {
            return false;
        }
        SegmentRule other = (SegmentRule) obj;
        return reverse == other.reverse && (!reverse || ruleSet == other.ruleSet);
    }

    // Keep savedIndex in step, since the parent nodes read it.
    @Override
    public int initIndex(int index) {
        int result = computeValue(index);
        savedIndex = position;
        return result;
    }

    @Override
    public void execute(TextSegmenter segmenter) {
        applyTo(segmenter);
        savedIndex = position;
    }
}
