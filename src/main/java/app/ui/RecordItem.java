package app.ui;

/**
 * One entry of a ModeRecord list, as SessionState3.readEntry reads it: type 0 holds three shorts,
 * type 1 an id with two bytes, two flags and a value, any other type two shorts. The code doesn't
 * give this class's own behaviour; it holds the values read.
 */
public final class RecordItem {
  public final byte type;
  public final short id;
  public final short[] values;
  public final byte first;
  public final byte second;
  public final boolean firstFlag;
  public final boolean secondFlag;
  public final short value;

  public RecordItem(byte type, short id, short... values) {
    this.type = type;
    this.id = id;
    this.values = values;
    this.first = 0;
    this.second = 0;
    this.firstFlag = false;
    this.secondFlag = false;
    this.value = 0;
  }

  public RecordItem(byte type, short id, byte first, byte second, boolean firstFlag, boolean secondFlag, short value) {
    this.type = type;
    this.id = id;
    this.values = new short[0];
    this.first = first;
    this.second = second;
    this.firstFlag = firstFlag;
    this.secondFlag = secondFlag;
    this.value = value;
  }
}
