/*
 * Pairs a PixelGrid with an index; both are fixed at construction.
 */
package app.ui;

public final class IndexedPair {
  public final PixelGrid source;
  public final int index;

  public IndexedPair(PixelGrid source, int index) {
    this.source = source;
    this.index  = index;
  }
}
