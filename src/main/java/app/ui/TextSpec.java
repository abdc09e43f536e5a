/*
 * A layout entry that adds a text label and a flags value to the anchor, grid rows, size, offsets
 * and spacing held by EntryData.
 */
package app.ui;

public final class TextSpec extends EntryData {
  public final String label;
  public final short flags;

  // the first argument is not passed on
  public TextSpec(
      byte type, byte anchorX, byte anchorY, byte gridRows, short width, short height, short offsetX, short offsetY, short spacing, String label, short flags) {
    super(anchorX, anchorY, gridRows, width, height, offsetX, offsetY, spacing);
    this.label = label;
    this.flags = flags;
  }

  public final String getLabel() {
    return this.label;
  }

  public final short getFlags() {
    return this.flags;
  }
}
