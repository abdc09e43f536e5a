/*
 * Builds RGBA bitmaps from tile maps in a ROM buffer, and mirrors or transposes finished bitmaps.
 * Both decode entry points run decodeTileWithPalette2. It reads tile entries at an offset,
 * decompressing them first when Decompressor finds compressed data. For each entry it picks a
 * palette frame and has the TensorReader draw at 8-pixel steps, left to right and then top to
 * bottom. Palette frames come from ReaderFactory's cache unless the caller passes one. The orient
 * and copy helpers work only on pixel data already held in a Bitmap.
 */
package app.ui;

import com.badlogic.gdx.graphics.g2d.Gdx2DPixmap;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public abstract class TileImageTools {
   /**
    * Uses the STANDARD layout and loads the palette frame from paletteOffset.
    */
   public static Bitmap decodeTile(GbaRom rom, TensorReader reader, int offset, int paletteOffset, int width, int height) {
      return decodeTileWithPalette2(rom, reader, offset, paletteOffset, width, height, Layout2.STANDARD, (TileFrame)null);
   }

   /** decodeTileWithPalette2 under BufferTextureFactory's name. */
   public static Bitmap decodeTileWithPalette(GbaRom rom, TensorReader reader, int offset, int paletteOffset, int width, int height, Layout2 layout, TileFrame frame) {
      return decodeTileWithPalette2(rom, reader, offset, paletteOffset, width, height, layout, frame);
   }

   /**
    * Each call reads from its own slice of the ROM buffer, so moving its position never shifts
    * rom.romBuffer.
    */
   public static Bitmap decodeTileWithPalette2(GbaRom rom, TensorReader reader, int offset, int paletteOffset, int width, int height, Layout2 layout, TileFrame frame) {
      ByteOrder order = ByteOrder.LITTLE_ENDIAN;
      ByteBuffer buffer = rom.romBuffer.slice().order(order);
      Bitmap image = new Bitmap(width, height, Bitmap.Format.RGBA8888);
      TileFrame baseFrame;
      if(frame != null) {
         baseFrame = frame;
      } else {
         baseFrame = ReaderFactory.INSTANCE.getOrCreateCached(layout, paletteOffset, rom.romBuffer.slice().order(order), rom.getRevision());
      }

      IntMap2 bankFrames = null;
      // A frame holding more than one palette already covers every bank
      boolean multiBank;
      // When multiBank is true, a bank becomes an offset inside this one palette array instead of
      // a separate frame load.
      if(baseFrame.palette.length > layout.size) {
         multiBank = true;
      } else {
         multiBank = false;
      }

      buffer.position(offset);
      boolean compressed;
      // A positive compressed size replaces the data with its decompressed bytes, which are then
      // read from position 0.
      if(Decompressor.compressedSize(buffer, DataTag.COMPRESSED) > 0) {
         compressed = true;
      } else {
         compressed = false;
      }

      if(compressed) {
         buffer = ByteBuffer.wrap(Decompressor.decompress(offset, buffer)).order(order);
      }

      int x = 0;
      int y = 0;
      TileFrame currentFrame = baseFrame;
      // The loop ends when fewer than two bytes remain, when the last row is filled, or at a zero
      // entry in uncompressed data.
      while(buffer.remaining() > 1) {
         short entry;
         // COMPACT entries are one unsigned byte, so they never set bits 10 to 15 and always have
         // bank 0 and no flips. Other layouts read a little-endian 16-bit entry.
         if(layout == Layout2.COMPACT) {
            entry = (short)(buffer.get() & 255);
         } else {
            entry = buffer.getShort();
         }

         // Only uncompressed maps use a zero entry as a terminator; decompressed data runs until
         // the buffer is used up.
         if(!compressed && entry == 0) {
            break;
         }

         // Bits 0 to 9 hold the tile, bit 10 the horizontal flip, bit 11 the vertical flip and
         // bits 12 to 15 the bank. For example, 0x1C05 gives tile 5, both flips and bank 1.
         int tile = entry & 1023;
         boolean flipX;
         if((entry & 1024) != 0) {
            flipX = true;
         } else {
            flipX = false;
         }

         boolean flipY;
         if((entry & 2048) != 0) {
            flipY = true;
         } else {
            flipY = false;
         }

         int bank = entry >> 12 & 15;
         // With a single-palette frame chosen here, a nonzero bank loads the frame that sits bank
         // steps past paletteOffset: 32 bytes per step for STANDARD, 2048 otherwise. So bank 3
         // under STANDARD reads at paletteOffset + 96. Frames loaded this way are kept per bank in
         // bankFrames for the rest of the call.
         if(!multiBank && frame == null) {
            if(bank == 0) {
               currentFrame = baseFrame;
            } else {
               if(bankFrames == null) {
                  bankFrames = new IntMap2();
               }

               if((currentFrame = (TileFrame)bankFrames.get(bank)) == null) {
                  int bankOffset = (layout == Layout2.STANDARD ? 32 : 2048) * bank + paletteOffset;
                  currentFrame = ReaderFactory.INSTANCE.getOrCreateCached(layout, bankOffset, rom.romBuffer.slice().order(ByteOrder.LITTLE_ENDIAN), rom.getRevision());
                  bankFrames.insert(bankFrames.insertSlot(bank), currentFrame);
               }

               // The bank's own frame already starts at its palette, so the draw offset goes back
               // to 0.
               bank = 0;
            }
         } else if(currentFrame.palette.length <= (bank *= layout.size)) {
            bank = 0;
         }

         reader.drawTile(image, x, y, tile, currentFrame, bank, flipX, flipY);
         // x moves 8 per entry. Reaching width wraps x to 0 and moves y down 8, and decoding stops
         // once y reaches height even if entries remain. A width of 16 draws entries at x = 0 and
         // x = 8, then starts the next row.
         if((x += 8) < width) {
            continue;
         }

         x = 0;
         if((y += 8) >= height) {
            break;
         }
      }

      return image;
   }

   /**
    * Returns a transposed image, whatever the name suggests: width and height swap and source
    * pixel (x, y) lands at (y, x). So a 4x2 source gives a 2x4 result.
    */
   public static Bitmap copyImage(Bitmap source) {
      Gdx2DPixmap pixmap = source.pixmap;
      int width = pixmap.getWidth();
      int height = pixmap.getHeight();
      Bitmap result = new Bitmap(height, width, source.getFormat());

      for(int y = 0; y < height; ++y) {
         for(int x = 0; x < width; ++x) {
            int color = source.pixmap.getPixel(x, y);
            result.pixmap.setPixel(y, x, color);
         }
      }

      return result;
   }

   /**
    * Returns a new mirrored bitmap when either flag is set. With both flags false it returns
    * source itself, so the caller may not hold a separate copy.
    */
   public static Bitmap orientCopy(Bitmap source, boolean flipX, boolean flipY) {
      Gdx2DPixmap pixmap = source.pixmap;
      int height = pixmap.getHeight();
      int width = pixmap.getWidth();
      if(flipX && flipY) {
         Bitmap result = new Bitmap(width, height, source.getFormat());
         result.setBlend(BlendMode.None);

         for(int y = 0; y < height; ++y) {
            for(int x = 0; x < width; ++x) {
               // Reading from (width - 1 - x, height - 1 - y) turns the image by 180 degrees; for
               // width 8, column 0 takes source column 7.
               int color = source.pixmap.getPixel(width - 1 - x, height - 1 - y);
               result.pixmap.setPixel(x, y, color);
            }
         }

         return result;
      }

      if(flipX) {
         Bitmap result = new Bitmap(width, height, source.getFormat());
         result.setBlend(BlendMode.None);

         for(int y = 0; y < height; ++y) {
            for(int x = 0; x < width; ++x) {
               int color = source.pixmap.getPixel(width - 1 - x, y);
               result.pixmap.setPixel(x, y, color);
            }
         }

         return result;
      }

      if(flipY) {
         Bitmap result = new Bitmap(width, height, source.getFormat());
         result.setBlend(BlendMode.None);

         for(int y = 0; y < height; ++y) {
            for(int x = 0; x < width; ++x) {
               int color = source.pixmap.getPixel(x, height - 1 - y);
               result.pixmap.setPixel(x, y, color);
            }
         }

         return result;
      }

      return source;
   }

   /**
    * Writes source mirrored into target with its top-left corner at (left, top). With neither flag
    * set, nothing is written.
    */
   public static void orientInto(Bitmap source, Bitmap target, int left, int top, boolean flipX, boolean flipY) {
      Gdx2DPixmap pixmap = source.pixmap;
      int height = pixmap.getHeight();
      int width = pixmap.getWidth();
      if(flipX && flipY) {
         for(int y = 0; y < height; ++y) {
            for(int x = 0; x < width; ++x) {
               int targetX = left + x;
               int targetY = top + y;
               int color = source.pixmap.getPixel(width - 1 - x, height - 1 - y);
               target.pixmap.setPixel(targetX, targetY, color);
            }
         }
      } else if(flipX) {
         for(int y = 0; y < height; ++y) {
            for(int x = 0; x < width; ++x) {
               int targetX = left + x;
               int targetY = top + y;
               int color = source.pixmap.getPixel(width - 1 - x, y);
               target.pixmap.setPixel(targetX, targetY, color);
            }
         }
      } else if(flipY) {
         for(int y = 0; y < height; ++y) {
            for(int x = 0; x < width; ++x) {
               int targetX = left + x;
               int targetY = top + y;
               int color = source.pixmap.getPixel(x, height - 1 - y);
               target.pixmap.setPixel(targetX, targetY, color);
            }
         }
      }

   }

   /**
    * Gives the same result as orientCopy: a new mirrored bitmap with blending set to None, or
    * source itself when no flag is set.
    */
   public static Bitmap orientImage(Bitmap source, boolean flipX, boolean flipY) {
      Gdx2DPixmap pixmap = source.pixmap;
      int height = pixmap.getHeight();
      int width = pixmap.getWidth();
      if(flipX && flipY) {
         Bitmap result = new Bitmap(width, height, source.getFormat());
         result.setBlend(BlendMode.None);

         for(int y = 0; y < height; ++y) {
            for(int x = 0; x < width; ++x) {
               int color = source.pixmap.getPixel(width - 1 - x, height - 1 - y);
               result.pixmap.setPixel(x, y, color);
            }
         }

         return result;
      }

      if(flipX) {
         Bitmap result = new Bitmap(width, height, source.getFormat());
         result.setBlend(BlendMode.None);

         for(int y = 0; y < height; ++y) {
            for(int x = 0; x < width; ++x) {
               int color = source.pixmap.getPixel(width - 1 - x, y);
               result.pixmap.setPixel(x, y, color);
            }
         }

         return result;
      }

      if(flipY) {
         Bitmap result = new Bitmap(width, height, source.getFormat());
         result.setBlend(BlendMode.None);

         for(int y = 0; y < height; ++y) {
            for(int x = 0; x < width; ++x) {
               int color = source.pixmap.getPixel(x, height - 1 - y);
               result.pixmap.setPixel(x, y, color);
            }
         }

         return result;
      }

      return source;
   }
}
