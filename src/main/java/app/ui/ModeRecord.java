package app.ui;

/**
 * One record of SessionState3's mode list: the mode, two lists of entries each with a value, and
 * a low/high pair. The code doesn't give this class's own behaviour; it holds what the packet reads,
 * under the names SessionState3 reads them with.
 */
public final class ModeRecord {
  public final StatKind mode;
  public final RecordItem[] firstItems;
  public final int firstValue;
  public final RecordItem[] secondItems;
  public final int secondValue;
  public final short lowValue;
  public final short highValue;

  public ModeRecord(StatKind mode, RecordItem[] firstItems, int firstValue, RecordItem[] secondItems, int secondValue, short lowValue, short highValue) {
    this.mode = mode;
    this.firstItems = firstItems;
    this.firstValue = firstValue;
    this.secondItems = secondItems;
    this.secondValue = secondValue;
    this.lowValue = lowValue;
    this.highValue = highValue;
  }
}
