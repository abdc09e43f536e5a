package app.ui;

/**
 * MatchNode under the names SymbolTree writes: resultIndex is the node's savedIndex, computeHash its
 * initIndex and encode its execute. The code doesn't give the class.
 */
public abstract class BaseLayout extends MatchNode {
    public int resultIndex;

    public abstract int computeHash(int index);

    public abstract void encode(TextSegmenter segmenter);

    // Keep savedIndex in step, since the parent nodes read it.
    @Override
    public int initIndex(int index) {
        int result = computeHash(index);
        savedIndex = resultIndex;
        return result;
    }

    @Override
    public void execute(TextSegmenter segmenter) {
        encode(segmenter);
        savedIndex = resultIndex;
    }
}
