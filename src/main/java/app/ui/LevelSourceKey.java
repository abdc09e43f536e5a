/*
 * Segment rule keyed by a level and a source node; applying it runs the source on the segmenter,
 * then scans a run whose start depends on the level.
 */
package app.ui;

public final class LevelSourceKey extends SegmentRule {
  public final int level;
  public final MatchNode source;

  public LevelSourceKey(int level, MatchNode source) {
    this.level = level;
    this.source = source;
  }

  @Override
  public final int hashCode() {
    int result = level + 248302782;
    return result * 37 + source.hashCode();
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    } else if (!super.equals(obj)) {
      return false;
    } else {
      LevelSourceKey other = (LevelSourceKey) obj;
      return level == other.level && source == other.source;
    }
  }

  @Override
  public final int computeValue(int flags) {
    // A zero position is filled once from source.initIndex and returned; later calls return flags
    // unchanged.
    if (position == 0) {
      position = flags = source.initIndex(flags);
    }

    return flags;
  }

  @Override
  public final void applyTo(TextSegmenter segmenter) {
    source.execute(segmenter);
    if (level <= 48) {
      boolean backward = reverse;
      // For example, level 10 scans from 9, while level 60 first takes the break at 59 and then
      // scans from 0.
      position = segmenter.scanRun(ruleSet, level - 1, backward);
    } else {
      segmenter.getBreakAt(level - 1);
      boolean backward = reverse;
      position = segmenter.scanRun(ruleSet, 0, backward);
    }
  }
}
