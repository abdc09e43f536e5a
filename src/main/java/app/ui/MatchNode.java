/*
 * A base class for match nodes whose default matchAt and advance return the node itself; the alias
 * methods forward to matchAt, advance, initIndex and execute. The first nonzero index passed to
 * initIndex stays in savedIndex, which execIfOutside checks before running execute.
 */
package app.ui;

public abstract class MatchNode {
  public int savedIndex = 0;

  @Override
  public abstract int hashCode();

  @Override
  public boolean equals(Object obj) {
    // Any two nodes of the same concrete class are equal whatever their state.
    return this == obj || (obj != null && getClass() == obj.getClass());
  }

  public MatchNode matchAt(TextSegmenter matcher, CharSequence input, int fromIndex, int toIndex) {
    return this;
  }

  public MatchNode advance(TextSegmenter matcher) {
    return this;
  }

  // The trie builder's nodes (TrieSegmentNode, TrieBuilder) call these steps under their own names.
  public MatchNode insert(TextSegmenter matcher, CharSequence input, int fromIndex, int toIndex) {
    return matchAt(matcher, input, fromIndex, toIndex);
  }

  public MatchNode insertKey(TextSegmenter matcher, CharSequence input, int fromIndex, int toIndex) {
    return matchAt(matcher, input, fromIndex, toIndex);
  }

  public MatchNode compact(TextSegmenter matcher) {
    return advance(matcher);
  }

  public MatchNode build(TextSegmenter matcher) {
    return advance(matcher);
  }

  public int size(int index) {
    return initIndex(index);
  }

  public void write(TextSegmenter matcher) {
    execute(matcher);
  }

  public int initIndex(int index) {
    // Only a call made while savedIndex is still 0 sets it, so initIndex(5) followed by
    // initIndex(7) keeps 5.
    if(this.savedIndex == 0) this.savedIndex = index;
    return index;
  }

  public abstract void execute(TextSegmenter matcher);

  public final void execIfOutside(int oldIndex, int newIndex, TextSegmenter matcher) {
    int hash = this.savedIndex;
    // With savedIndex -3, oldIndex 0 and newIndex 10, -3 < 10 holds, so execute runs; a savedIndex
    // of zero or more never runs it.
    if((hash < 0) && ((hash < newIndex) || (oldIndex < hash))) execute(matcher);
  }
}
