/*
 * Decodes one bitmap on demand from the sprite archive, with entry 13018 as the colour table and
 * entry 13002 as the image, at the decoder's own size.
 */
package app.ui;

public final class FrameImageFactory implements ByteSource {
   public final Sprites context;

   @Override
   public final Bitmap open() {
      ColorTableReader palette = new ColorTableReader(this.context.archive.readEntry(13018));
      Decoder2 decoder = new BitmapDecoder(this.context.archive.readEntry(13002), true);
      return decoder.decodeImage(palette, decoder.width, decoder.height);
   }

   public FrameImageFactory(Sprites context) {
      this.context = context;
   }
}
