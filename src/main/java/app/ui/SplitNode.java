package app.ui;

/**
 * A branch TrieBuilder splits at a middle unit: units below it go to lessThan, the others to
 * greaterOrEqual. The code doesn't give the class: plainest form from TrieBuilder, written the way
 * SymbolTree and LevelSourceKey write theirs.
 */
public final class SplitNode extends MatchNode {
    public final char unit;
    public final MatchNode lessThan;
    public final MatchNode greaterOrEqual;
    public final int hash;
    /** The edge number this node was first reached with; lessThan is written only outside it. */
    public int firstEdge;

    public SplitNode(char unit, MatchNode lessThan, MatchNode greaterOrEqual) {
        this.unit = unit;
        this.lessThan = lessThan;
        this.greaterOrEqual = greaterOrEqual;
        this.hash = ((206918985 + unit) * 37 + lessThan.hashCode()) * 37 + greaterOrEqual.hashCode();
    }

    @Override
    public int hashCode() {
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!super.equals(obj)) {
            return false;
        }
        SplitNode other = (SplitNode) obj;
        return unit == other.unit && lessThan == other.lessThan && greaterOrEqual == other.greaterOrEqual;
    }

    // The right edge is numbered first, then the left one, as SymbolTree does for its children.
    @Override
    public int initIndex(int index) {
        if (savedIndex == 0) {
            firstEdge = index;
            index = lessThan.initIndex(greaterOrEqual.initIndex(index) - 1);
            savedIndex = index;
        }
        return index;
    }

    /** Writes the lower half, the upper half, the distance back to the lower half and the unit. */
    @Override
    public void execute(TextSegmenter segmenter) {
        lessThan.execIfOutside(firstEdge, greaterOrEqual.savedIndex, segmenter);
        greaterOrEqual.execute(segmenter);
        segmenter.findBreak(greaterOrEqual.savedIndex - lessThan.savedIndex, false);
        savedIndex = segmenter.getBreakAt(unit);
    }
}
