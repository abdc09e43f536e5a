/*
 * Attribute that holds one tileSet short under a type id registered once when the class loads;
 * duplicating and comparing go by that value.
 */
package app.ui;

public final class TileSetAttribute extends Attribute {
  public static final long TYPE = Attribute.registerAttribute("tileSetAttribute");

  public final short tileSet;

  public TileSetAttribute (final short tileSet) {
    super(TYPE);
    this.tileSet = tileSet;
  }

  public TileSetAttribute (final TileSetAttribute copyFrom) {
    this(copyFrom.tileSet);
  }

  @Override public final Attribute duplicate () {
    return new TileSetAttribute(this);
  }

  /**
   * Orders by flags first, with higher flags sorting after. With equal flags, it casts the other
   * to TileSetAttribute and orders by tileSet in descending order: this 3 against other 5 returns
   * 1, so the larger set sorts first.
   */
  @Override public final int compareTo (Object o) {
    Attribute other = (Attribute)o;
    long f1 = this.flags;
    long f2 = other.flags;
    if (f1 != f2) {
      if (f1 >= f2) {
        return 1;
      }
    } else {
      short s1 = ((TileSetAttribute)other).tileSet;
      final short s0 = this.tileSet;
      if (s1 == s0) {
        return 0;
      }
      if (s1 >= s0) {
        return 1;
      }
    }
    return -1;
  }
}
