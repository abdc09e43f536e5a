/*
 * A NumberValue that takes its DecimalQuantity as a Stream3. It derives a lower bound from
 * startIndex and an upper bound from anchor and the stream position, then advances the stream
 * toward one of them by direction. It then picks a count from maxCount or an endIndex scan and
 * passes it to applyCount, floored at 0.
 */
package app.ui;

import com.ibm.icu.impl.number.DecimalQuantity;

public final class RangeConstraint extends NumberValue {
  public final int maxCount;
  public final int startIndex;
  public final int endIndex;
  public final int anchor;
  public final int direction;
  public final boolean unbounded;

  public RangeConstraint(int maxCount, int startIndex, int endIndex, int anchor, int direction, boolean unbounded) {
    this.maxCount = maxCount;
    this.startIndex = startIndex;
    this.endIndex = endIndex;
    this.anchor = anchor;
    this.direction = direction;
    this.unbounded = unbounded;
  }
  
  public void apply(DecimalQuantity input) {
    int min;
    // -1 means no start bound; otherwise the bound is negated, so startIndex 3 gives -3.
    if (this.startIndex == -1) {
      min = Integer.MIN_VALUE;
    } else {
      min = -this.startIndex;
    } 
    int max;
    if (this.anchor == -1) {
      max = Integer.MIN_VALUE;
    } else {
      int start;
      Stream3 s;
      if ((s = (Stream3)input).atEnd()) {
        start = 0;
      } else {
        start = s.position();
      } 
      // An exhausted stream counts as position 0; position 5 with anchor 2 gives max 4.
      max = start - this.anchor + 1;
    } 
    // Direction 1 takes the smaller bound, any other value the larger.
    int compare = (this.direction == 1) ? Math.min(min, max) : Math.max(min, max);
    Stream3 s;
    if (!(s = (Stream3)input).atEnd()) {
      int previous = s.position();
      s.advanceTo(compare, this.step, false);
      // If advancing moved the stream and the bounds were equal, max is raised so the direction
      // checks below see max above min.
      if (!s.atEnd() && 
        s.position() != previous && min == max)
        max++; 
    } 
    int effectiveTarget;
    // maxCount 0 means no cap: MAX_VALUE negates to a negative, so the count is 0 unless endScan
    // replaces it.
    if (this.maxCount == 0) {
      effectiveTarget = Integer.MAX_VALUE;
    } else {
      effectiveTarget = -this.maxCount;
    } 
    int end = this.endIndex;
    // An exhausted stream scans from 0; position 0 with endIndex 4 gives endScan -3, which becomes
    // a count of 3.
    int endScan = (s.atEnd() ? 0 : s.position()) - end + 1;
    if (this.unbounded) {
      effectiveTarget = Math.min(effectiveTarget, endScan);
    } else if (this.direction == 1) {
      if (max <= min)
        effectiveTarget = endScan; 
    } else {
      assert this.direction == 2;
      if (max > min)
        effectiveTarget = endScan; 
    } 
    applyCount(Math.max(0, -effectiveTarget), s);
  }
  
  /**
   * The copy also carries step and base, which the constructor does not take.
   */
  public NumberValue copy() {
    NumberValue copy = new RangeConstraint(this.maxCount, this.startIndex, this.endIndex, this.anchor, this.direction, this.unbounded);
    copy.step = this.step;
    copy.base = this.base;
    return copy;
  }
}
