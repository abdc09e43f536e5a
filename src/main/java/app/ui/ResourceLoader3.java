/*
 * Builds a bitmap on each open call from two items of the source. The first item is read as a
 * color table, and the second is decoded as bitmap data at the width and height the decoder reads
 * from it.
 */
package app.ui;

public final class ResourceLoader3 implements ByteSource {

  public final Reader2 source;

  public final int firstIndex;

  public final int secondIndex;

  public ResourceLoader3(Loader source, int firstIndex, int secondIndex) {
    this.source = source;
    this.firstIndex = firstIndex;
    this.secondIndex = secondIndex;
  }

  @Override
  public final Bitmap open() {
    ColorTableReader reader = new ColorTableReader(this.source.getItem(this.firstIndex));
    Decoder2 decoder = new BitmapDecoder(this.source.getItem(this.secondIndex), false);
    return decoder.decodeImage(reader, decoder.width, decoder.height);
  }
}
