/*
 * Supplies one sprite bitmap on demand: open reads an item from the loader, decodes it and hands
 * it to the renderer with a palette and duration chosen by mode. All fields are fixed in the
 * constructor, so each open call repeats the read and the decode.
 */
package app.ui;

public final class AnimFrameProvider
 implements ByteSource
{
 public final byte indexA, indexB, mode;

 public final int duration;

 public final PaletteSet[] palettes;

 public final Reader2 source;

 public final SpriteRenderer renderer;

 public final short baseIndex;

 public AnimFrameProvider(final Loader loader, final short baseIndex, final byte mode, final SpriteRenderer renderer, final PaletteSet[] palettes, final byte indexA, final byte indexB, final int duration)
 {
  this.source = loader;
  this.baseIndex = baseIndex;
  this.mode = mode;
  this.renderer = renderer;
  this.palettes = palettes;
  this.indexA = indexA;
  this.indexB = indexB;
  this.duration = duration;
 }

 @Override
 public final Bitmap open()
 {
  // Items come in pairs for each base index, starting at 7; mode 0 picks the first and mode 1 the
  // second, so baseIndex 3 with mode 1 reads item 14.
  ByteSource2 itemData = this.source.getItem(this.baseIndex * 2 + 7 + this.mode);

  // fall back to the base item when the alternate one is empty
  if (itemData.length < 1 && this.mode == 1)
  {
   itemData = this.source.getItem(this.baseIndex * 2 + 7);
  }

  final BitmapDecoder decoder = new BitmapDecoder(itemData, false);

  // Mode 0 takes palette indexA and any other mode takes indexB.
  return this.renderer.renderSprite(decoder, this.palettes[this.mode == 0 ? this.indexA : this.indexB], this.duration, 36, 36, 0);
 }
}
