package app.ui;

/**
 * ValueNode under the names TrieSegmentNode writes: insert is its matchAt, compact its advance, size
 * its initIndex, write its execute and cachedSize its savedIndex. The code doesn't give the class
 * (BaseLayout does the same for SymbolTree).
 */
public abstract class TrieNodeBase extends ValueNode {
    public int cachedSize;

    @Override
    public abstract MatchNode insert(TextSegmenter matcher, CharSequence input, int start, int value);

    @Override
    public abstract MatchNode compact(TextSegmenter matcher);

    @Override
    public abstract int size(int index);

    @Override
    public abstract void write(TextSegmenter matcher);

    @Override
    public final MatchNode matchAt(TextSegmenter matcher, CharSequence input, int start, int value) {
        return insert(matcher, input, start, value);
    }

    @Override
    public final MatchNode insertKey(TextSegmenter matcher, CharSequence input, int start, int value) {
        return insert(matcher, input, start, value);
    }

    @Override
    public final MatchNode advance(TextSegmenter matcher) {
        return compact(matcher);
    }

    @Override
    public final MatchNode build(TextSegmenter matcher) {
        return compact(matcher);
    }

    // Keep savedIndex in step, since the parent nodes read it.
    @Override
    public final int initIndex(int index) {
        int result = size(index);
        savedIndex = cachedSize;
        return result;
    }

    @Override
    public final void execute(TextSegmenter matcher) {
        write(matcher);
        savedIndex = cachedSize;
    }
}
