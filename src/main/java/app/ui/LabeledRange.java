/*
 * An immutable labelled record of start, end and length, with shorter constructors filling omitted
 * values with zero.
 */
package app.ui;

public final class LabeledRange implements Tagged4 {
  public final String label;
  public final long start;
  public final long end;
  public final long length;

  public LabeledRange(String label, long start, long end, long length) {
    this.label = label;
    this.start = start;
    this.end = end;
    this.length = length;
  }

  public LabeledRange(String label, long start, long end) {
    this(label, start, end, 0L);
  }

  /**
   * The single long fills length, not start: new LabeledRange("x", 5) gives start 0, end 0 and
   * length 5.
   */
  public LabeledRange(String label, long start) {
    this(label, 0L, 0L, start);
  }

  public LabeledRange(String label) {
    this(label, 0L, 0L);
  }
}
